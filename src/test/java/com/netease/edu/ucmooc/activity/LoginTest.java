package com.netease.edu.ucmooc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;
import com.netease.edu.ucmooc.testutil.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.CourseServer;

/**
 * Runs under the app's own application class, so UcmoocApplication.getInstance() in the asserts is
 * the running application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class LoginTest {
    /**
     * Kept without the .json suffix: the answer key adds it, while request paths lack it and
     * arrive with a leading slash.
     */
    private static final String LOGON = StandInServer.API + "/logon";

    private Activity app;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        StandInServer.put(LOGON + ".json", StandInServer.ok(
                "{\"mob_token\":\"T1\",\"mob_p_token\":\"P1\",\"member\":{\"id\":\"7\",\"nickName\":\"Ann\"}}"));
        // QQ's token answer is raw form-encoded text, so it is not wrapped by ok; the Weibo answer
        // is JSON and is wrapped.
        StandInServer.put("graph.qq.com/oauth2.0/token.json", "access_token=QT&expires_in=7776000");
        StandInServer.put("open.weibo.cn/2/oauth2/access_token.json",
                StandInServer.ok("{\"access_token\":\"WT\",\"uid\":\"99\"}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Before
    public void setUp() {
        app = Robolectric.setupActivity(Activity.class);
        // Requests pile up across tests, so clearing them leaves logon() to find only this test's
        // request.
        StandInServer.requests().clear();
    }

    /**
     * Fails unless the host's next fired intent targets type, then builds and sets up that screen
     * from the intent.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private CourseServer.Request logon() throws InterruptedException {
        // The login completes asynchronously, so the requests are read only once the application
        // reports a login.
        StandInServer.idleUntil(() -> UcmoocApplication.getInstance().isLoggedIn());
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.equals("/" + LOGON)) {
                return request;
            }
        }
        throw new AssertionError("no logon request");
    }

    @Test
    public void mailSignInStoresTheAccount() throws Exception {
        ActivityLoginNetease.start(app, null, false);
        ActivityLoginNetease screen = next(ActivityLoginNetease.class);
        ((EditText) screen.findViewById(R.id.username)).setText("ann@mail.example");
        ((EditText) screen.findViewById(R.id.password)).setText("secret");
        screen.findViewById(R.id.login).performClick();

        CourseServer.Request request = logon();
        // Mail sign-in sends type -1 and a token that carries the address. Uid 7 and token T1 come
        // from the logon answer.
        assertEquals("-1", request.params.get("type"));
        assertTrue(request.params.get("token").contains("ann@mail.example"));
        assertEquals("7", UcmoocApplication.getInstance().getAccount().getUid());
        assertEquals("ann@mail.example", UcmoocApplication.getInstance().getAccount().getEmail());
        assertEquals("T1", UcmoocRequestBase.MOB_TOKEN);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hubOpensTheICourseSignIn() {
        ActivityLogin.start(app, false, false);
        ActivityLogin hub = next(ActivityLogin.class);
        hub.findViewById(R.id.login_icourses).performClick();
        assertEquals(ActivityLoginICourses.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheMessage() {
        ActivityLoginNetease.start(app, "ann@mail.example", false);
        // Feeds error 460 straight into the screen's callback with no server call, then idles the
        // main looper so the toast it posts is shown.
        next(ActivityLoginNetease.class).onLoginError(460, "");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("帐号或密码错误！", ShadowToast.getTextOfLatestToast());
        assertFalse(UcmoocApplication.getInstance().isLoggedIn());
    }

    @Test
    public void qqWebCodeSignsInAndReloginRepeatsQq() throws Exception {
        ActivityLoginQQWeb.start(app, false);
        ActivityLoginQQWeb screen = next(ActivityLoginQQWeb.class);
        WebView web = (WebView) screen.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://www.learning.example?code=C1&state=x", null);

        CourseServer.Request request = logon();
        assertEquals("4", request.params.get("type"));
        assertEquals("QT", request.params.get("id"));
        assertEquals("7", UcmoocApplication.getInstance().getAccount().getUid());

        ActivityRelogin.start(app);
        ActivityRelogin relogin = next(ActivityRelogin.class);
        // After a QQ sign-in, the relogin button must reopen the QQ web screen with key_relogin
        // set.
        relogin.findViewById(R.id.login_button).performClick();
        Intent again = shadowOf(relogin).getNextStartedActivity();
        assertEquals(ActivityLoginQQWeb.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("key_relogin", false));
    }

    @Test
    public void weiboWebCodeSignsIn() throws Exception {
        ActivityLoginWeibo.start(app, false);
        ActivityLoginWeibo screen = next(ActivityLoginWeibo.class);
        WebView web = (WebView) screen.findViewById(R.id.webView);
        // Same flow for Weibo: code W1 yields token WT, sent with type 2.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://www.portal.example/?code=W1", null);

        CourseServer.Request request = logon();
        assertEquals("2", request.params.get("type"));
        assertEquals("WT", request.params.get("id"));
        assertEquals("7", UcmoocApplication.getInstance().getAccount().getUid());
    }
}
