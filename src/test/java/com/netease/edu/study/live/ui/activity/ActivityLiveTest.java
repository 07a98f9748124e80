/*
 * Robolectric tests of the live room, opened through the live module the way the app does. Answers
 * registered on StandInServer before the tests drive three cases. Live 1 starts with no answer, so
 * it reaches the refresh button; after a retry it streams, shows the online count and reports
 * watch time on exit. Live 2 has not started and can be subscribed. Live 3 has ended and plays its
 * recording. Playback is checked by reading the video view's private mUri field.
 */
package com.netease.edu.study.live.ui.activity;

import static com.netease.edu.ucmooc.testutil.StandInServer.API;
import static com.netease.edu.ucmooc.testutil.StandInServer.ok;
import static com.netease.edu.ucmooc.testutil.StandInServer.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.netease.edu.study.live.R;
import com.netease.edu.study.live.ui.widget.VideoView;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.app.module.ModuleManager;
import com.netease.edu.ucmooc.testutil.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class ActivityLiveTest {
    /**
     * Prefix of the live-resource keys; each test appends a course id and .json.
     */
    private static final String LIVE = API + "/live/getLiveResource/v1@courseId=";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        // A start and finish time of Long.MAX_VALUE put live 2 in the future, so its room offers
        // subscribing.
        put(LIVE + "2.json", ok("{\"liveStartTime\":" + Long.MAX_VALUE + ",\"liveFinishedTime\":"
                + Long.MAX_VALUE + "}"));
        put(API + "/live/getSubscribeStatusById/v1.json", ok("{\"subscribed\":false}"));
        put(API + "/live/doSubscribeById/v1.json", ok("{}"));
        // A finish time of 1 is long past, so live 3 counts as ended.
        put(LIVE + "3.json", ok("{\"liveFinishedTime\":1}"));
        // The recording URL that the ended room (live 3) is expected to play.
        put(API + "/j/v1/resourceRpcBean.getVideoResourceByLiveId.rpc.json",
                ok("{\"videoUrl\":\"http://video.example/3.mp4\"}"));
        // Gives the watch report a null answer, so the leaving room gets a response.
        put(API + "/j/v1/mobileMocCourseRPCBean.countWatchDuration.rpc.json", ok("null"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    /** Opens the room the way the home tab's live card does. */
    private static ActivityController<ActivityLive> open(long liveId) {
        // A plain host Activity stands in for the caller, so openLive's started intent, with its
        // extras, can be captured.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleManager.getInstance().getLiveModule().openLive(home, liveId);
        // Builds the room from the intent openLive actually issued rather than a hand-made one.
        return Robolectric.buildActivity(ActivityLive.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private static String videoUrl(Activity room) {
        // Reads the VideoView's private mUri field by reflection; it stays null until a source is
        // set.
        Object uri = ReflectionHelpers.getField(room.findViewById(R.id.video_view), "mUri");
        return uri == null ? null : uri.toString();
    }

    @Test
    public void liveOnPlaysItsStreamWithTheOnlineCountAndReportsTheWatchOnLeaving() throws Exception {
        ActivityController<ActivityLive> controller = open(1);
        ActivityLive room = controller.get();
        View refresh = room.findViewById(R.id.btn_live_video_loading_refresh);
        // No answer is registered for live 1 yet, so its first load ends at the refresh button.
        StandInServer.idleUntil(() -> refresh.getVisibility() == View.VISIBLE);

        // Registering the answer only now lets the retry behind the refresh button succeed.
        put(LIVE + "1.json", ok("{\"liveUrl\":\"http://live.example/1.m3u8\",\"onlineCount\":25,"
                + "\"liveStartTime\":0,\"liveFinishedTime\":" + Long.MAX_VALUE + "}"));
        refresh.performClick();
        StandInServer.idleUntil(() -> videoUrl(room) != null);
        assertEquals("http://live.example/1.m3u8", videoUrl(room));

        // Ten seconds pass before the player reports it is prepared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        VideoView video = (VideoView) room.findViewById(R.id.video_view);
        // The test calls the prepared listener itself, with a null player.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        TextView count = (TextView) room.findViewById(R.id.live_online_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("25人在线", count.getText().toString());

        // Thirty more seconds elapse. The report below expects watchDuration 30, the time since
        // prepared, and totalDuration 40, the time since the room opened (10 + 30).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        controller.pause().stop().destroy();
        // The report is sent as the room goes away; this waits for it to reach the server.
        StandInServer.idleUntil(() -> StandInServer.requests().stream()
                .anyMatch(r -> r.path.endsWith("countWatchDuration.rpc")));
        CourseServer.Request report = StandInServer.requests().stream()
                .filter(r -> r.path.endsWith("countWatchDuration.rpc")).findFirst().get();
        assertEquals("1", report.params.get("courseId"));
        assertEquals("30", report.params.get("watchDuration"));
        assertEquals("40", report.params.get("totalDuration"));
    }

    @Test
    public void aLiveNotStartedCanBeSubscribedAndAnEndedOnePlaysItsRecording() throws Exception {
        ActivityLive soon = open(2).get();
        View subscribe = soon.findViewById(R.id.live_subscribe_button);
        Button label = (Button) soon.findViewById(R.id.send_button);
        StandInServer.idleUntil(() -> subscribe.getVisibility() == View.VISIBLE);
        assertEquals("预约直播", label.getText().toString());
        subscribe.performClick();
        assertFalse(subscribe.isEnabled());
        // Right after the click, before any answer, the button is disabled and send_wait is
        // visible.
        assertEquals(View.VISIBLE, soon.findViewById(R.id.send_wait).getVisibility());
        StandInServer.idleUntil(() -> "已预约".equals(label.getText().toString()));
        // The button stays disabled once subscribed, so a second subscription cannot be sent.
        assertFalse(subscribe.isEnabled());
        assertEquals("2", StandInServer.requests().stream().filter(r -> r.path.endsWith("doSubscribeById/v1"))
                .findFirst().get().params.get("courseId"));

        // Because live 3 has ended, the room fetches the recording by live id and plays it instead
        // of a stream.
        ActivityLive ended = open(3).get();
        StandInServer.idleUntil(() -> videoUrl(ended) != null);
        assertEquals("http://video.example/3.mp4", videoUrl(ended));
    }
}
