package com.netease.edu.ucmooc.activity;

import static com.netease.edu.ucmooc.testutil.StandInServer.API;
import static com.netease.edu.ucmooc.testutil.StandInServer.ok;
import static com.netease.edu.ucmooc.testutil.StandInServer.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.adapter.SchoolCourseAdapter;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.model.MemberVo;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.testutil.StandInServer;
import com.netease.edu.ucmooc.widget.CustomInputBox;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
public class SchoolTest {
    /**
     * Compared with request paths, which start with a slash and drop the .json suffix of the
     * answer key.
     */
    private static final String VERIFY = "/" + API + "/user/verifyStudent/v1";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        put(API + "/course/schoolInfoForMobile/v1@schoolId=5.json",
                ok("{\"mocSchoolDto\":{\"id\":5,\"name\":\"示例大学\",\"description\":\"百年老校\"}}"));
        put(API + "/course/coursePanelListForMobile/v1@schoolId=5.json", ok("{\"pagination\":{\"pageIndex\":1,"
                + "\"totlePageCount\":1},\"result\":[{\"id\":7,\"name\":\"高等数学\",\"currentTermId\":70}]}"));
        put(API + "/course/lectorPanelListForMobile/v1@schoolId=5.json",
                ok("{\"result\":[{\"realName\":\"张老师\",\"lectorTitle\":\"教授\"}]}"));
        // A verify result that names school 5, and a member answer marking the user as verified at
        // school 5.
        put(API + "/user/verifyStudent/v1.json", ok("{\"result\":1,\"schoolId\":5}"));
        put(API + "/user/info/v1.json", ok("{\"member\":{\"id\":\"7\",\"verified\":1,\"mocSchoolDto\":{\"id\":5}}}"));
        put(API + "/course/list/v1@schoolId=5.json", ok("{\"pagination\":{\"pageIndex\":1,\"totlePageCount\":1},"
                + "\"result\":[{\"id\":8,\"name\":\"线性代数\",\"currentTermId\":80}]}"));
        // School 6 has a different name, so the switch made by the new intent can be seen.
        put(API + "/course/schoolInfoForMobile/v1@schoolId=6.json", ok("{\"mocSchoolDto\":{\"id\":6,\"name\":\"理工学院\"}}"));
        put(API + "/course/coursePanelListForMobile/v1@schoolId=6.json",
                ok("{\"result\":[{\"id\":9,\"name\":\"大学物理\",\"currentTermId\":90}]}"));
        put(API + "/course/lectorPanelListForMobile/v1@schoolId=6.json",
                ok("{\"result\":[{\"realName\":\"王老师\",\"lectorTitle\":\"讲师\"}]}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    /** The screen that opens the page under test. */
    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Every page of the pager has a list with the same id, so the course list is told apart by the
     * adapter wrapped inside its header adapter. Returns null when no page holds one.
     */
    private static ListView courseList(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.school_page_list);
            if (((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof SchoolCourseAdapter) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void schoolPageShowsTheSchoolsCourses() throws Exception {
        Activity settings = caller();
        ActivitySchool.start(settings, 5);
        final ActivitySchool activity = Robolectric.buildActivity(ActivitySchool.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The detail page turning visible is the sign that the school's answers have been applied.
        StandInServer.idleUntil(() -> activity.findViewById(R.id.school_detail_page).getVisibility() == View.VISIBLE);

        assertEquals("示例大学", ((TextView) activity.findViewById(R.id.text_school_name)).getText().toString());
        ListView courses = courseList((ViewPager) activity.findViewById(R.id.pager_school));
        // The list wraps its adapter for header views, so the item is read from the wrapped
        // SchoolCourseAdapter.
        assertEquals("高等数学", ((SchoolCourseAdapter.class.cast(((HeaderViewListAdapter) courses.getAdapter())
                .getWrappedAdapter())).getItem(0)).getName());
        // Clicking the first row must open the detail screen for course 7, the id in the course
        // panel answer.
        courses.getAdapter().getView(0, null, courses).performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCourseDetail.class.getName(), course.getComponent().getClassName());
        assertEquals(7, course.getLongExtra("course_id", 0));
    }

    @Test
    public void aNewIntentForAnotherSchoolShowsThatSchool() throws Exception {
        LoginData login = new LoginData();
        login.mob_token = "T1";
        new AccountData(login, "li@mail.example", "", "", "7").save();
        // This member is verified at school 5, so the identified mark shows on school 5's page and
        // not on school 6's.
        UcmoocApplication.getInstance().getAccount().setMemberVo(new Gson().fromJson(
                "{\"id\":\"7\",\"verified\":1,\"mocSchoolDto\":{\"id\":5}}", MemberVo.class));
        Activity settings = caller();
        ActivitySchool.start(settings, 5);
        ActivityController<ActivitySchool> controller = Robolectric.buildActivity(ActivitySchool.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        final ActivitySchool activity = controller.get();
        final TextView name = (TextView) activity.findViewById(R.id.text_school_name);
        StandInServer.idleUntil(() -> activity.findViewById(R.id.school_detail_page).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_identified).getVisibility());

        // A new intent for school 6 reaches the same activity, which must reload and show 理工学院.
        controller.newIntent(new Intent(activity, ActivitySchool.class).putExtra("school_id", 6L));
        StandInServer.idleUntil(() -> name.getText().toString().equals("理工学院"));
        assertEquals(View.GONE, activity.findViewById(R.id.text_identified).getVisibility());
    }

    private static ActivityIdentify openIdentify() {
        Activity settings = caller();
        ActivityIdentify.start(settings);
        ActivityIdentify activity = Robolectric.buildActivity(ActivityIdentify.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Fills every field except the auth code, which each test sets or leaves empty.
        type(activity, R.id.identify_school_name, "示例大学");
        type(activity, R.id.identify_name, "李明");
        type(activity, R.id.identify_student_id, "2016001");
        return activity;
    }

    private static void type(ActivityIdentify activity, int box, String text) {
        ((CustomInputBox) activity.findViewById(box)).getEditText().setText(text);
    }

    @Test
    public void verificationWithAnEmptyFieldIsRefused() {
        ActivityIdentify activity = openIdentify();

        // With the auth code still empty, the submit button stays disabled.
        assertFalse(activity.findViewById(R.id.identify_btn_layout).isEnabled());
    }

    @Test
    public void verifiedStudentIsTakenToTheSchoolAsItsOwn() throws Exception {
        LoginData login = new LoginData();
        login.mob_token = "T1";
        new AccountData(login, "li@mail.example", "", "", "7").save();
        final ActivityIdentify activity = openIdentify();
        type(activity, R.id.identify_auth, "A1B2");

        activity.findViewById(R.id.identify_btn_layout).performClick();
        // A dialog appearing marks the verify answer as handled.
        StandInServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        Map<String, String> sent = null;
        // Keeps the last verify request, so the newest parameters are the ones checked.
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.equals(VERIFY)) {
                sent = request.params;
            }
        }
        // Each form box maps to one parameter: the name to realName, the school to college, the
        // student id to studentId and the auth code to validateCode.
        assertEquals("李明", sent.get("realName"));
        assertEquals("示例大学", sent.get("college"));
        assertEquals("2016001", sent.get("studentId"));
        assertEquals("A1B2", sent.get("validateCode"));
        Dialog result = ShadowDialog.getLatestDialog();
        ((AlertDialog) result).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the dialog button's handler runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent school = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySchool.class.getName(), school.getComponent().getClassName());
        // School 5 is the schoolId in the verify answer; the identify screen finishes once it has
        // opened the school.
        assertEquals(5, school.getLongExtra("school_id", 0));
        assertTrue(activity.isFinishing());
        final ActivitySchool page = Robolectric.buildActivity(ActivitySchool.class, school).setup().get();
        StandInServer.idleUntil(() -> page.findViewById(R.id.school_detail_page).getVisibility() == View.VISIBLE);
        // For the student's own school, the pager holds three pages and the identified mark shows.
        assertEquals(3, ((ViewPager) page.findViewById(R.id.pager_school)).getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.text_identified).getVisibility());
    }
}
