/*
 * Drives the settings and feedback screens through Robolectric against a local StandInServer whose
 * answers are registered once for the whole class. Each test starts a screen from a plain host
 * activity. It then calls open, which takes the intent the host fired and builds the target screen
 * from it, so every open must follow a start call. Recorded requests are cleared before every
 * test, so posted only sees a feedback post made in the current test. The tests also read shared
 * state kept in AccountHelper, the application instance and UcmoocRequestBase.
 */
package com.netease.edu.ucmooc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.model.MemberVo;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;
import com.netease.edu.ucmooc.testutil.StandInServer;
import com.netease.edu.ucmooc.widget.CustomInputBox;
import com.netease.edu.ucmooc.widget.RatioButton;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class SettingsTest {
    /**
     * Recorded request paths are compared with a leading slash and without the ".json" ending that
     * the registered answer keys carry.
     */
    private static final String FEEDBACK = "/" + StandInServer.API + "/feedback/v1";

    private Activity host;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server and its answers live for the whole class; stopServer ends it after the last
        // test.
        StandInServer.start();
        StandInServer.put(StandInServer.API + "/logout.json", StandInServer.ok("0"));
        StandInServer.put(StandInServer.API + "/feedback/v1.json", StandInServer.ok("null"));
        // Answers this upload path with the file id "F1".
        StandInServer.put("feedback.portal.example/ft/file.fb.json", StandInServer.ok("{\"fileId\":\"F1\"}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(Activity.class);
        // Without clearing, requests left over from an earlier test could make posted return an
        // old feedback post.
        StandInServer.requests().clear();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two start-then-open pairs in one
     * test each get their own intent. The class check fails early if the host started a different
     * screen.
     */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void mobileNetworkSwitchesAreStoredAndReadBack() {
        // Reads the value before the click, so the test passes whichever way the switch began.
        boolean play = AccountHelper.isAllow2GPlay();
        ActivitySettings.start(host);
        ActivitySettings settings = open(host, ActivitySettings.class);
        settings.findViewById(R.id.swicth_group_video_allow_2G_play).performClick();
        assertEquals(!play, AccountHelper.isAllow2GPlay());

        // A fresh screen must read the flipped value back from storage into its switch.
        ActivitySettings.start(host);
        RatioButton again = (RatioButton) open(host, ActivitySettings.class)
                .findViewById(R.id.swicth_group_video_allow_2G_play);
        assertEquals(!play, again.getRatioState());
    }

    @Test
    public void signOutClearsTheTokenAndTheAccount() throws Exception {
        LoginData login = new LoginData();
        login.mob_token = "T1";
        login.mob_p_token = "P1";
        login.member = new MemberVo();
        login.member.id = "7";
        // Logs in directly through the application, so the test does not depend on the login
        // screen.
        UcmoocApplication.getInstance().onLogin(login, "ann@mail.example", "", "7", -1);
        assertTrue(UcmoocApplication.getInstance().isLoggedIn());

        ActivitySettings.start(host);
        ActivitySettings settings = open(host, ActivitySettings.class);
        settings.findViewById(R.id.btn_logout).performClick();
        // Idles so the confirmation dialog is shown before its positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Logout goes through the server, which answers "0", so the test waits for the logged-out
        // state instead of checking at once.
        StandInServer.idleUntil(() -> !UcmoocApplication.getInstance().isLoggedIn());
        assertEquals("", UcmoocRequestBase.MOB_TOKEN);
        assertTrue(settings.isFinishing());
        assertEquals(ActivityLogin.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDialogOpenWhenTheScreenIsRecreatedIsNotShownAgainEmpty() {
        ActivitySettings.start(host);
        ActivityController<ActivitySettings> controller = Robolectric.buildActivity(ActivitySettings.class,
                shadowOf(host).getNextStartedActivity()).setup();
        // Opens a dialog and then recreates the activity; afterwards the latest dialog must not be
        // showing. The same check is then made for the video rate dialog.
        controller.get().findViewById(R.id.btn_clear_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.get().findViewById(R.id.video_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackTooShortIsRefused() throws Exception {
        // "short" fails the length check, so the tip under the content box shows the error and no
        // post is made.
        ActivityFeedback screen = feedback("short", "ann@mail.example");
        final TextView tip = (TextView) screen.findViewById(R.id.feedback_content).findViewById(R.id.input_box_tip);
        // The tip text may be set after a delay, hence the wait.
        StandInServer.idleUntil(() -> tip.getText().length() > 0);
        assertEquals(screen.getString(R.string.feedback_err_contenttooshort), tip.getText().toString());
        assertEquals(null, posted());
        assertFalse(screen.isFinishing());
    }

    /**
     * Returns the last recorded request to the feedback path, or null when none was made since
     * setUp.
     */
    private CourseServer.Request posted() {
        CourseServer.Request post = null;
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.equals(FEEDBACK)) {
                post = request;
            }
        }
        return post;
    }

    @Test
    public void feedbackIsPosted() throws Exception {
        ActivityFeedback screen = feedback("the player stops after a minute", "ann@mail.example");
        // Submitting finishes the screen once the post completes.
        StandInServer.idleUntil(screen::isFinishing);
        CourseServer.Request post = posted();
        // The entered text has 31 characters, but only the first 15, "the player stop", are
        // expected in content. The email is expected inside the type parameter.
        assertEquals("the player stop", post.params.get("content"));
        assertTrue(post.params.get("type").contains("ann@mail.example"));
    }

    /**
     * Opens the feedback screen, fills both input boxes and presses submit; the caller waits for
     * the outcome.
     */
    private ActivityFeedback feedback(String content, String email) {
        ActivityFeedback.start(host);
        ActivityFeedback screen = open(host, ActivityFeedback.class);
        ((CustomInputBox) screen.findViewById(R.id.feedback_content)).setText(content);
        ((CustomInputBox) screen.findViewById(R.id.feedback_email)).setText(email);
        screen.findViewById(R.id.titlebar_submit).performClick();
        return screen;
    }
}
