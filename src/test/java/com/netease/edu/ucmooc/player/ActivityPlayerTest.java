/*
 * Drives ActivityPlayer under Robolectric against StandInServer, which answers each API path with
 * canned JSON and records every request so tests can assert on what the player sent. open() first
 * saves COURSE into local storage through MocCourseDto.save, then starts the player for one unit
 * and content type. startServer registers answers that all tests share. Individual tests add their
 * own answers before opening the player. Tests wait for asynchronous work with idleUntil and a
 * condition, not a fixed delay.
 */
package com.netease.edu.ucmooc.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivitySimpleVideoPlayer;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.edu.ucmooc.model.db.MocLessonLearnRecord;
import com.netease.edu.ucmooc.player.ui.ActivityPlayer;
import com.netease.edu.ucmooc.player.ui.CustomMediaController;
import com.netease.edu.ucmooc.quiz.fragment.QuizFragment;
import com.netease.edu.ucmooc.recommend.model.RecommendUnitVo;
import com.netease.edu.ucmooc.recommend.widget.RecommendVideoUnitCard;
import com.netease.edu.ucmooc.testutil.StandInServer;
import com.netease.framework.model.JsonMapper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class ActivityPlayerTest {
    private static final String API = StandInServer.API;
    /**
     * One term, 101, holds lesson 11 with four units: 21 with contentType 3 (video), 22 with
     * contentType 1 and a nosDownloadUrl (document), 23 with contentType 4 (rich text) and 25 with
     * contentType 5 (quiz). Each test passes the matching type to open().
     */
    private static final String COURSE = "{\"id\":1,\"name\":\"高等数学\",\"currentTermId\":101,"
            + "\"currentTerm\":{\"id\":101,\"courseId\":1,\"chapters\":[{\"id\":5,\"lessons\":[{\"id\":11,"
            + "\"name\":\"第一课\",\"units\":[{\"id\":21,\"lessonId\":11,\"name\":\"极限\",\"contentType\":3,\"contentId\":31},"
            + "{\"id\":22,\"lessonId\":11,\"name\":\"讲义\",\"contentType\":1,\"contentId\":32,\"nosDownloadUrl\":\"http://nos.example/32.pdf\"},"
            + "{\"id\":23,\"lessonId\":11,\"name\":\"阅读\",\"contentType\":4,\"contentId\":33},"
            + "{\"id\":25,\"lessonId\":11,\"name\":\"测验\",\"contentType\":5,\"contentId\":35}]}]}]}}";
    /** The answer to a call that returns nothing. */
    private static final String DONE = "{\"status\":{\"code\":0,\"message\":\"\"}}";
    /**
     * Has two format slots: the submitted flag and the contents of the answers array.
     * format(PAPER, false, "") gives an open paper with no answers, and format(PAPER, true, one
     * answer) gives the paper as shown after submission.
     */
    private static final String PAPER = "{\"mocPaperDto\":{\"id\":77,\"remainTime\":600,\"submitted\":%s,"
            + "\"questions\":[{\"id\":501,\"type\":1,\"title\":\"一加一\",\"optionDtos\":[{\"id\":1,\"content\":\"2\"}]},"
            + "{\"id\":502,\"type\":1,\"title\":\"二加二\",\"optionDtos\":[{\"id\":3,\"content\":\"4\"}]}],"
            + "\"answers\":[%s]}}";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        // Default post count of 3 for forum 9. The video tests expect this number, and one later
        // test registers a more specific key that overrides it.
        StandInServer.put(API + "/forum/postCount/v1.json",
                StandInServer.ok("{\"postCount\":3,\"forumId\":9,\"forumName\":\"讨论区\",\"forumType\":1}"));
        // Keyed with @unitId=21, so only the learn request for unit 21 gets this 600000 ms video
        // and its single subtitle track with lang 1.
        StandInServer.put(API + "/course/learn/v1@unitId=21.json", StandInServer.ok(
                "{\"videoVo\":{\"mp4SdUrl\":\"http://v.example/31.mp4\",\"duration\":600000},"
                        + "\"srtKeys\":[{\"lang\":1,\"nosUrl\":\"http://nos.example/31_1.srt\"}]}"));
        // Two SRT cues: the first runs from 1 s to 4 s and the second from 5 s to 9 s. A seek to
        // 6000 ms therefore falls inside the second cue.
        StandInServer.put("nos.example/31_1.srt", "1\n00:00:01,000 --> 00:00:04,000\n什么是极限\n\n"
                + "2\n00:00:05,000 --> 00:00:09,000\n极限的定义\n");
        // Empty success answers let the progress reports made on pause complete without error.
        StandInServer.put(API + "/course/saveContentLearn/v1.json", StandInServer.ok("{}"));
        StandInServer.put(API + "/course/syncLatestLearnUnitList/v1.json", StandInServer.ok("{}"));
    }

    @Test
    public void quizShowsItsQuestionsKeepsADraftAndSubmitsTheChosenAnswers() throws Exception {
        // Maps content id 35, the quiz unit's contentId, to paper 77.
        StandInServer.put(API + "/course/quizInfo/v1.json", StandInServer.ok("{\"paperIds\":{\"35\":77}}"));
        StandInServer.put(API + "/course/paperDetail/v1.json", StandInServer.ok(String.format(PAPER, false, "")));
        // Fetched only after submission. The test waits for a paperDetail request that carries
        // useTeacherAnswer=true as proof that the submit flow finished.
        StandInServer.put(API + "/course/paperDetail/v1@useTeacherAnswer=true.json", StandInServer.ok(
                String.format(PAPER, true, "{\"qId\":501,\"optIds\":[1],\"right\":true}")));
        StandInServer.put(API + "/course/savePaper/v1.json", DONE);
        StandInServer.put(API + "/course/submitPaper/v1.json", DONE);
        // Type 5 opens unit 25, the quiz.
        ActivityPlayer activity = open(5, 25, 35).get();
        final TextView title = (TextView) activity.findViewById(R.id.titlebar_title);
        // The title reads question 1 of 2 once paper 77 and its two questions have loaded.
        StandInServer.idleUntil(() -> title.getText().toString().equals("题目 1/2"));
        WebView page = (WebView) activity.findViewById(R.id.quiz_web);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("question.htm?qId=501"));

        // The page's script talks to the fragment through the interface registered as quizBridge.
        // The test calls it directly, as the page would.
        QuizFragment.QuizBridge bridge = (QuizFragment.QuizBridge) shadowOf(page).getJavascriptInterface("quizBridge");
        // getQuestionInfo answers by loading a javascript: URL that calls window.onQuestionInfo
        // with the data of question 501, so the title text appears in that URL.
        bridge.getQuestionInfo("{\"qId\":501}");
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:window.onQuestionInfo("));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("一加一"));
        // Choosing an answer saves a draft at once. The posted answerDtoList holds the answer with
        // right set to false.
        bridge.submitAnswer("{\"answer\":{\"qId\":501,\"optIds\":[1]}}");
        StandInServer.idleUntil(() -> sent("/course/savePaper/v1", "answerDtoList", "[{\"qId\":501,\"optIds\":[1],\"right\":false}]"));

        // Opens the question picker, whose submit button posts the paper.
        activity.findViewById(R.id.quiz_picker_btn).performClick();
        activity.findViewById(R.id.paper_submit).performClick();
        StandInServer.idleUntil(() -> sent("/course/paperDetail/v1", "useTeacherAnswer", "true"));
        // Every submitPaper request must carry the saved draft answer inside paperDto.
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.endsWith("/course/submitPaper/v1")) {
                assertTrue(request.params.get("paperDto").contains("\"answers\":[{\"qId\":501,\"optIds\":[1]"));
            }
        }
        // The loop above also passes when no request matches, so this line checks that a submit
        // was actually sent.
        assertTrue(sent("/course/submitPaper/v1", null, null));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    /**
     * The ids 1, 101 and 11 match the course, term and lesson in COURSE. The plain Activity only
     * issues the start intent; the player is then built from the captured intent and fully set up.
     */
    private ActivityController<ActivityPlayer> open(int type, long unitId, long contentId) {
        new JsonMapper().fromJson(COURSE, MocCourseDto.class).save();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityPlayer.start(from, type, 1, 101, 11, unitId, contentId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityPlayer.class, intent).setup();
    }

    @Test
    public void videoUnitOpensItsForumPlaysShowsItsSubtitlesAndReportsItsProgress() throws Exception {
        ActivityController<ActivityPlayer> controller = open(3, 21, 31);
        ActivityPlayer activity = controller.get();
        assertEquals("极限", ((TextView) activity.findViewById(R.id.titlebar_title)).getText().toString());
        assertNotNull((CustomMediaController) activity.findViewById(R.id.video_controller));
        final TextView postCount = (TextView) activity.findViewById(R.id.titlebar_forum_num);
        // Waits for the post count of 3 that startServer registered.
        StandInServer.idleUntil(() -> "3".contentEquals(postCount.getText()));
        // The forum icon starts the forum screen with forum id 9 from the post-count answer and
        // the name of the current unit.
        activity.findViewById(R.id.titlebar_forum_img).performClick();
        Intent forum = shadowOf(activity).getNextStartedActivity();
        assertEquals(9, forum.getLongExtra("key_forum_id", 0));
        assertEquals("极限", forum.getStringExtra("key_unit_name"));
        // The VideoView is the first child of the video_player container.
        final VideoView video = (VideoView) ((ViewGroup) activity.findViewById(R.id.video_player)).getChildAt(0);
        final ShadowVideoView device = shadowOf(video);
        StandInServer.idleUntil(() -> device.getVideoURIString() != null);
        assertEquals("http://v.example/31.mp4", device.getVideoURIString());

        // The test sets the duration and fires the prepared callback by hand. The player starts
        // playback from that callback.
        device.setDuration(600000);
        device.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(video.isPlaying());
        // 6000 ms lies in the second cue (5 s to 9 s). After the subtitle view turns visible, 400
        // ms more of main-looper time lets its text catch up.
        video.seekTo(6000);
        final TextView subtitle = (TextView) activity.findViewById(R.id.subtitle_chinese);
        StandInServer.idleUntil(() -> subtitle.getVisibility() == View.VISIBLE);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals("极限的定义", subtitle.getText().toString());

        // Pausing at 90000 ms stores progress 90 in the local record for unit 21 and reports
        // lessonLearnedTime 90, so the position is counted in seconds. The player also syncs its
        // latest learned unit.
        video.seekTo(90000);
        controller.pause();
        assertEquals(90, (int) MocLessonLearnRecord.load(21).getProgress());
        StandInServer.idleUntil(() -> sent("/course/saveContentLearn/v1", "lessonLearnedTime", "90"));
        assertTrue(sent("/course/syncLatestLearnUnitList/v1", null, null));
    }

    @Test
    public void theForumEntryCountsThePostsOfTheUnitShown() throws Exception {
        // This answer, keyed by lessonId=22, must be chosen over the plain answer of 3. The count
        // shown then follows unit 22, the document unit opened below.
        StandInServer.put(API + "/forum/postCount/v1@lessonId=22.json",
                StandInServer.ok("{\"postCount\":7,\"forumId\":9,\"forumName\":\"讨论区\",\"forumType\":1}"));
        ActivityPlayer activity = open(1, 22, 32).get();
        final TextView postCount = (TextView) activity.findViewById(R.id.titlebar_forum_num);
        StandInServer.idleUntil(() -> postCount.length() > 0);
        assertEquals("7", postCount.getText().toString());
    }

    /**
     * A dialog open at recreation must not be showing on the new instance. The test checks this
     * for the title menu and then for the player's more menu.
     */
    @Test
    public void menusOpenWhenThePlayerIsRecreatedAreNotShownAgain() throws Exception {
        ActivityController<ActivityPlayer> controller = open(3, 21, 31);
        controller.get().findViewById(R.id.title_menu_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.get().findViewById(R.id.player_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVideoUnitCardOfTheHomeTabPlaysTheUnitOfACourseNotStored() throws Exception {
        // The course answer renames unit 21 to 26, so unit 26 exists only in the courseLearn
        // answer and not in stored data. The player must fetch the course before it can show the
        // unit.
        StandInServer.put(API + "/course/courseLearn/v1.json",
                StandInServer.ok("{\"mocCourseDto\":" + COURSE.replace("\"id\":21,", "\"id\":26,") + "}"));
        StandInServer.put(API + "/course/learn/v1@unitId=26.json", StandInServer.ok("{\"videoVo\":{\"mp4SdUrl\":"
                + "\"http://v.example/26.mp4\"},\"srtKeys\":[{\"lang\":1,\"nosUrl\":\"http://nos.example/26_1.srt\"}]}"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendVideoUnitCard card = new RecommendVideoUnitCard(home);
        card.bindData(new Gson().fromJson("{\"courseId\":1,\"termId\":101,\"lessonId\":11,\"lessonUnitId\":26,"
                + "\"contentId\":31}", RecommendUnitVo.class), "首页");
        card.performClick();

        ActivityPlayer activity = Robolectric.buildActivity(ActivityPlayer.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        final TextView title = (TextView) activity.findViewById(R.id.titlebar_title);
        final TextView postCount = (TextView) activity.findViewById(R.id.titlebar_forum_num);
        final ShadowVideoView device = shadowOf((VideoView) ((ViewGroup) activity.findViewById(R.id.video_player)).getChildAt(0));
        // The title comes from the renamed unit, and the count comes from the default postCount
        // answer.
        StandInServer.idleUntil(() -> "极限".contentEquals(title.getText()) && "3".contentEquals(postCount.getText())
                && device.getVideoURIString() != null);
        assertEquals("http://v.example/26.mp4", device.getVideoURIString());
    }

    @Test
    public void anIntroductionVideoTakesADoubleTap() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the simple player directly from a video URL, without any stored course.
        ActivitySimpleVideoPlayer.startWithUrl(home, 2, "http://v.example/9.mp4", "", "课程介绍");
        ActivitySimpleVideoPlayer activity = Robolectric.buildActivity(ActivitySimpleVideoPlayer.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View player = activity.findViewById(R.id.video_player);
        // Two down and up pairs at the same point, all stamped with time 0, form the double tap.
        // Afterwards the activity must still be running.
        for (int tap = 0; tap < 2; tap++) {
            player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void encryptedVideoIsRefused() throws Exception {
        // This answer has only an FLV URL, encrypt set to true and decrypt data.
        StandInServer.put(API + "/course/learn/v1@unitId=24.json", StandInServer.ok(
                "{\"videoVo\":{\"flvSdUrl\":\"http://v.example/34.flv\",\"encrypt\":true,\"videoDecryptData\":\"a1b2\"}}"));
        ActivityPlayer activity = open(3, 24, 34).get();
        final TextView error = (TextView) activity.findViewById(R.id.video_error);
        // The player shows the error text and never hands a URI to the VideoView.
        StandInServer.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("暂不支持加密视频，请到网页端学习", error.getText().toString());
        assertEquals(null, shadowOf((VideoView) ((ViewGroup) activity.findViewById(R.id.video_player)).getChildAt(0))
                .getVideoURIString());
    }

    @Test
    public void documentAndRichTextUnitsOpenTheirPages() throws Exception {
        // The document unit loads its nosDownloadUrl directly into a WebView inside
        // fragment_container.
        ActivityPlayer doc = open(1, 22, 32).get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WebView docPage = (WebView) ((ViewGroup) doc.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals("http://nos.example/32.pdf", shadowOf(docPage).getLastLoadedUrl());

        // The rich-text unit loads the richText page for content id 33 and shows the unit name as
        // its title.
        ActivityPlayer richText = open(4, 23, 33).get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WebView page = (WebView) ((ViewGroup) richText.findViewById(R.id.fragment_container)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/course/richText.htm?contentId=33"));
        assertEquals("阅读", ((TextView) richText.findViewById(R.id.titlebar_title)).getText().toString());
    }

    /**
     * True when any recorded request has the path "/" + API + path. When param is null, only the
     * path is matched. Otherwise value must be non-null and must equal that parameter.
     */
    private static boolean sent(String path, String param, String value) {
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.equals("/" + API + path)
                    && (param == null || value.equals(request.params.get(param)))) {
                return true;
            }
        }
        return false;
    }
}
