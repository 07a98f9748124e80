package com.netease.edu.ucmooc.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityMessageSettings;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.testutil.StandInServer;
import com.netease.edu.ucmooc.widget.RatioButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class MessageSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        StandInServer.put(StandInServer.API + "/message/settings/switchInfo/v1.json", StandInServer.ok(
                "{\"forumTotalMessageSwitchOn\":true,\"termTotalMessageSwitchOn\":true,"
                + "\"mocTermMobileMessageSwitchDtos\":[{\"termId\":7,\"termName\":\"高等数学\",\"termMessageSwitchOn\":true}]}"));
        StandInServer.put(StandInServer.API + "/message/settings/forum/totalSwitch/v1.json", StandInServer.ok("null"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void sendsASwitchChangeAndRollsBackAFailedOne() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityMessageSettings.start(caller);
        Activity screen = Robolectric.buildActivity(ActivityMessageSettings.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final RatioButton forum = (RatioButton) screen.findViewById(R.id.switch_message_setting_forum);
        final RatioButton total = (RatioButton) screen.findViewById(R.id.switch_message_setting_total_terms);
        // Waits for the switch info to load, so both switches start on.
        StandInServer.idleUntil(() -> forum.getRatioState() && total.getRatioState());

        forum.performClick();
        StandInServer.idleUntil(() -> last("/message/settings/forum/totalSwitch/v1") != null);
        // The request is recorded before its response is handled, so remaining main-looper work is
        // run before the state is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("false", last("/message/settings/forum/totalSwitch/v1").params.get("enabled"));
        assertFalse(forum.getRatioState());

        total.performClick();
        // The switch flips at once on the click, before any reply arrives.
        assertFalse(total.getRatioState());
        // It returns to on only after its request fails, and the failure toast is then the latest
        // one shown.
        StandInServer.idleUntil(() -> total.getRatioState());
        assertEquals("false", last("/message/settings/term/totalSwitch/v1").params.get("enabled"));
        assertEquals("设置失败，请重新尝试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Keeps the last request whose path ends with the suffix, or returns null if there is none.
     */
    private static CourseServer.Request last(String path) {
        CourseServer.Request found = null;
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.endsWith(path)) {
                found = request;
            }
        }
        return found;
    }
}
