/*
 * Passes broadcast intents built by broadcast() to PushNotificationReceiver and uses the shadow
 * NotificationManager to check whether a notification is posted and which screen it opens. The
 * tests rely on the application starting with no user logged in. The only input that changes
 * between tests is the content JSON, the mt field, and whether the topic extra is present.
 */
package com.netease.edu.ucmooc.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.app.UcmoocApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class PushNotificationReceiverTest {

    /**
     * The message extra is a JSON array with one entry, and its content field holds JSON inside a
     * string. Quotes are escaped with a backslash, so {"lt":21,"lc":99} is sent as
     * {\"lt\":21,\"lc\":99}. Content must not already contain backslashes.
     */
    private static Intent broadcast(String content) {
        return new Intent().putExtra("topic", "broadcast").putExtra("message",
                "[{\"user\":\"u1\",\"type\":1,\"message\":{\"title\":\"课程更新\",\"alert\":\"新内容\",\"content\":\""
                + content.replace("\"", "\\\"") + "\"}}]");
    }

    @Test
    public void courseLinkOpensThatCourse() {
        Application app = RuntimeEnvironment.getApplication();
        // The logged-out state is asserted here because a message without mt is expected to be
        // shown even then.
        assertFalse(UcmoocApplication.getInstance().isLoggedIn());
        new PushNotificationReceiver().onReceive(app, broadcast("{\"lt\":21,\"lc\":99}"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        // contentIntent is a PendingIntent. Its shadow returns the saved intent, which targets the
        // course detail screen with term_id 99 taken from lc, on tab 0.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityCourseDetail.class.getName(), opens.getComponent().getClassName());
        assertEquals(99L, opens.getLongExtra("term_id", 0));
        assertEquals(0, opens.getIntExtra("tab", -1));
    }

    @Test
    public void aBroadcastWithoutTopicIsStillShown() {
        Application app = RuntimeEnvironment.getApplication();
        Intent noTopic = broadcast("{\"lt\":21,\"lc\":99}");
        // With the topic extra removed, the message is still handled as a broadcast and one
        // notification is posted.
        noTopic.removeExtra("topic");
        new PushNotificationReceiver().onReceive(app, noTopic);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void userBoundMessageIsNotShownWithoutLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // Adding mt "1051" to the same content makes the message one that is held back while no
        // one is logged in.
        new PushNotificationReceiver().onReceive(app, broadcast("{\"lt\":21,\"lc\":99,\"mt\":\"1051\"}"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
