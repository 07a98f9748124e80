package com.netease.edu.ucmooc.activity;

import static com.netease.edu.ucmooc.testutil.StandInServer.API;
import static com.netease.edu.ucmooc.testutil.StandInServer.ok;
import static com.netease.edu.ucmooc.testutil.StandInServer.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.coursedownload.activity.ActivityCourseDownload;
import com.netease.edu.ucmooc.fragment.CourseDownloadFragment;
import com.netease.edu.ucmooc.fragment.CourseIntroFragment;
import com.netease.edu.ucmooc.player.ui.ActivityPlayer;
import com.netease.edu.ucmooc.testutil.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    /**
     * One chapter holding one lesson holding one unit, with ids 1, 11 and 111 and content 1111 of
     * type 3. The flattened list built from it has three rows, and row 2 is the unit.
     */
    private static final String CHAPTERS = "[{\"id\":1,\"name\":\"第一章 极限\",\"lessons\":[{\"id\":11,"
            + "\"name\":\"1.1 数列的极限\",\"units\":[{\"id\":111,\"lessonId\":11,\"name\":\"视频：数列\","
            + "\"contentType\":3,\"contentId\":1111,\"mp4SdUrl\":\"http://v.example/1111.mp4\"}]}]}]";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        // These keys carry no course id, so every test's course gets the same signed agreement,
        // one-chapter outline and 88.5 score.
        put(API + "/course/hasSignAgreement/v1.json", ok("{\"hasSigned\":true}"));
        put(API + "/course/preview/v1.json", ok("{\"chapters\":[{\"name\":\"第一章 极限\"}]}"));
        put(API + "/course/termScore/v1.json", ok("{\"totalScore\":88.5}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    /**
     * The current term's id is always ten times the course id (7 gives 70), which the asserts rely
     * on. The chapters field is left out entirely when chapters is null.
     */
    private static String course(long id, boolean enrolled, String chapters) {
        return ok("{\"mocCourseDto\":{\"id\":" + id + ",\"name\":\"高等数学\",\"schoolId\":5,"
                + "\"schoolName\":\"示例大学\",\"description\":\"从极限讲起\",\"currentTerm\":{\"id\":"
                + id * 10 + ",\"courseId\":" + id + ",\"mode\":0,\"enrolled\":" + enrolled
                + ",\"startTime\":1500000000000,\"endTime\":1600000000000,"
                + "\"chiefLectorDto\":{\"realName\":\"张老师\"}"
                + (chapters == null ? "" : ",\"chapters\":" + chapters) + "}}}");
    }

    private static ActivityCourseDetail open(long courseId, final Class<? extends Fragment> page)
            throws Exception {
        return open(new ActivityCourseDetail.BundleParam(courseId, courseId * 10), page);
    }

    /** Starts the screen the way the course cards do and waits for its page. */
    private static ActivityCourseDetail open(ActivityCourseDetail.BundleParam param,
            final Class<? extends Fragment> page) throws Exception {
        // A plain set-up activity stands in for the card. The intent it fires is read from its
        // shadow, and the detail screen is then built from that intent by hand.
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCourseDetail.start(card, param);
        Intent intent = shadowOf(card).getNextStartedActivity();
        final ActivityCourseDetail activity = Robolectric.buildActivity(ActivityCourseDetail.class, intent)
                .setup().get();
        waitForPage(activity, page);
        return activity;
    }

    private static void waitForPage(final ActivityCourseDetail activity, final Class<? extends Fragment> page)
            throws InterruptedException {
        // Both checks are needed. The container can hold another fragment first, as the intro page
        // is swapped for the chapters after enrolling, and a fragment of the right class has no
        // view until it is created.
        StandInServer.idleUntil(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return page.isInstance(fragment) && fragment.getView() != null;
        });
    }

    private static String text(ActivityCourseDetail activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Request paths arrive with a leading slash and without the .json suffix that answer keys use.
     * Calling equals on value gives false, not an exception, when the parameter is absent.
     */
    private static boolean requested(String path, String param, String value) {
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.equals("/" + API + path) && value.equals(request.params.get(param))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void courseNotJoinedShowsItsIntroduction() throws Exception {
        put(API + "/course/info/v1@courseId=7.json", course(7, false, null));

        final ActivityCourseDetail activity = open(7, CourseIntroFragment.class);
        StandInServer.idleUntil(() -> text(activity, R.id.intro_outline).contains("第一章 极限"));

        assertEquals("高等数学", text(activity, R.id.header_course_name));
        assertEquals("从极限讲起", text(activity, R.id.intro_description));
        assertEquals("授课老师：张老师", text(activity, R.id.intro_teachers));
        // The bar holding the enrol button must end exactly at the bottom of the window: its top
        // in window coordinates plus its height equals the decor view's height.
        View bar = (View) activity.findViewById(R.id.intro_enroll).getParent();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        assertEquals(activity.getWindow().getDecorView().getHeight(), at[1] + bar.getHeight());
    }

    @Test
    public void enrollingFromACardSendsTheEnrolmentAndShowsTheChapters() throws Exception {
        put(API + "/course/info/v1@courseId=8.json", course(8, false, null));
        put(API + "/course/enroll/v1@courseId=8.json", ok("{}"));
        put(API + "/course/courseLearn/v1@courseId=8.json", course(8, true, CHAPTERS));
        ActivityCourseDetail activity = open(new ActivityCourseDetail.BundleParam(8, 80).setMustShowIntro(true),
                CourseIntroFragment.class);

        // Enrolling must replace the intro page with the chapters page, which is built from the
        // courseLearn answer that says enrolled and carries CHAPTERS.
        activity.findViewById(R.id.intro_enroll).performClick();
        waitForPage(activity, CourseDownloadFragment.class);

        assertTrue(requested("/course/enroll/v1", "courseId", "8"));
        ListView chapters = (ListView) activity.findViewById(R.id.learn_chapter_list);
        // Three rows: one each for the chapter, its lesson and its unit.
        assertEquals(3, chapters.getAdapter().getCount());
    }

    @Test
    public void joinedCourseOpensItsTermsForum() throws Exception {
        put(API + "/course/info/v1@courseId=11.json", course(11, true, null));
        put(API + "/course/courseLearn/v1@courseId=11.json", course(11, true, CHAPTERS));
        put(API + "/forum/forumList/v1.json", ok("{\"mocForumDtoList\":[{\"id\":3,\"termId\":110,"
                + "\"name\":\"综合讨论区\",\"type\":1}]}"));
        ActivityCourseDetail activity = open(11, CourseDownloadFragment.class);

        activity.findViewById(R.id.learn_forum).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(ActivitySubForumDetail.class, intent).setup();

        // Waits for the posts request for forum 3, the id in the forum list answer. The list
        // itself must have been asked for with 110, the term id that course(11, ...) gives, sent
        // under the courseId name.
        StandInServer.idleUntil(() -> requested("/forum/allPosts/v1", "forumId", "3"));
        assertTrue(requested("/forum/forumList/v1", "courseId", "110"));
    }

    @Test
    public void joinedCourseOpenedWithoutATermShowsItsChaptersAndAUnitOpensThePlayer() throws Exception {
        put(API + "/course/info/v1@courseId=10.json", course(10, true, null));
        put(API + "/course/courseLearn/v1@courseId=10.json", course(10, true, CHAPTERS));
        // Opened with term id 0, yet the player below must receive 100, the currentTerm id in the
        // answer from course(10, ...).
        final ActivityCourseDetail activity = open(new ActivityCourseDetail.BundleParam(10, 0),
                CourseDownloadFragment.class);
        StandInServer.idleUntil(() -> text(activity, R.id.learn_score).equals("成绩：88.5分"));

        ListView chapters = (ListView) activity.findViewById(R.id.learn_chapter_list);
        // Row 2 is the unit of CHAPTERS (row 0 is the chapter, row 1 the lesson), so the player
        // gets lesson 11, unit 111, content 1111 and type 3.
        chapters.performItemClick(chapters.getAdapter().getView(2, null, chapters), 2, 2);

        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(10, player.getLongExtra("course_id", 0));
        assertEquals(100, player.getLongExtra("term_id", 0));
        assertEquals(11, player.getLongExtra("lesson_id", 0));
        assertEquals(111, player.getLongExtra("unit_id", 0));
        assertEquals(1111, player.getLongExtra("content_id", 0));
        assertEquals(3, player.getIntExtra("content_type", 0));

        activity.findViewById(R.id.btn_download).performClick();
        ActivityCourseDownload downloads = Robolectric.buildActivity(ActivityCourseDownload.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView units = (ListView) downloads.findViewById(R.id.list_view);
        assertEquals(2, units.getAdapter().getCount());
    }

    @Test
    public void refusedEnrolmentShowsTheServersMessage() throws Exception {
        put(API + "/course/info/v1@courseId=9.json", course(9, false, null));
        // Written out in full rather than through ok, so the status carries code 3 and the message
        // the toast must show, with null results.
        put(API + "/course/enroll/v1@courseId=9.json",
                "{\"status\":{\"code\":3,\"message\":\"该课程已停止选课\"},\"results\":null}");
        final ActivityCourseDetail activity = open(9, CourseIntroFragment.class);

        activity.findViewById(R.id.intro_enroll).performClick();
        // The button turning enabled again is taken as the sign that the refusal has been handled.
        StandInServer.idleUntil(() -> activity.findViewById(R.id.intro_enroll).isEnabled());

        assertEquals("该课程已停止选课", ShadowToast.getTextOfLatestToast());
    }
}
