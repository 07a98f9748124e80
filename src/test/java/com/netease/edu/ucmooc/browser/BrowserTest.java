/*
 * Exercises the in-app browser. openBrowser starts it with a URL and a title from a throwaway
 * activity and sets it up. Tests then act as the loaded page by calling the Java objects the web
 * view exposes to JavaScript. Messages go through the jsBridge interface's postMessage, and each
 * call is followed by idling the main looper so the work it posts runs before the assertions.
 * Started screens are read from the application's shadow, and share images are served by
 * StandInServer.
 */
package com.netease.edu.ucmooc.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityBrowser;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.activity.ActivityGallery;
import com.netease.edu.ucmooc.activity.ActivityLogin;
import com.netease.edu.ucmooc.browser.jsinterface.FetchShareInfo;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.fragment.AnnouncementFragment;
import com.netease.edu.ucmooc.testutil.StandInServer;
import com.netease.framework.util.DisplayUtil;
import de.greenrobot.event.EventBus;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private Application app;
    /**
     * Kept so tests can recreate the activity; browser must then be fetched from it again.
     */
    private ActivityController<ActivityBrowser> controller;
    private ActivityBrowser browser;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Before
    public void openBrowser() {
        app = RuntimeEnvironment.getApplication();
        Bundle b = new Bundle();
        b.putString("key_url", "http://www.learning.example/notice.htm");
        b.putString("key_title", "公告");
        // The browser is started from a plain set-up activity, and the next line reads the started
        // intent from the application's shadow.
        ActivityBrowser.start(Robolectric.setupActivity(Activity.class), b);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(ActivityBrowser.class, intent).setup();
        browser = controller.get();
        // Idles so the web view fragment is attached and the first URL load has run before any
        // test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment placed in fragment_webview_context has the WebView as its root view.
     */
    private WebView webView() {
        return (WebView) browser.getSupportFragmentManager().findFragmentById(R.id.fragment_webview_context).getView();
    }

    /**
     * Calls postMessage as page script would, then idles so the UI work it triggers runs.
     */
    private void send(String name, String body) {
        ((AnnouncementFragment.JsBridge) shadowOf(webView()).getJavascriptInterface("jsBridge")).postMessage(name, body);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensUrlWithTitle() {
        assertEquals("http://www.learning.example/notice.htm", shadowOf(webView()).getLastLoadedUrl());
        assertEquals("公告", ((TextView) browser.findViewById(R.id.titlebar_title)).getText().toString());
    }

    @Test
    public void pageFillsTheScreenBelowTheTitleBar() {
        View bar = (View) browser.findViewById(R.id.titlebar_title).getParent();
        View page = browser.findViewById(R.id.fragment_webview_context);
        // The title bar is 48dp converted to pixels for the test display; the page takes the rest
        // of the bar's parent.
        assertEquals(DisplayUtil.dip2px(browser, 48), bar.getHeight());
        assertEquals(((View) bar.getParent()).getHeight() - bar.getHeight(), page.getHeight());
    }

    @Test
    public void openLoginViewSignsInThenLoadsReturnUrl() {
        // The login screen must be started, and posting BusEvent 256 afterwards must make the page
        // load returnUrl.
        send("openLoginView", "{\"returnUrl\":\"http://www.learning.example/mine.htm\"}");
        assertEquals(ActivityLogin.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new BusEvent(256));
        assertEquals("http://www.learning.example/mine.htm", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void openCourseDetailsOpensTheCourse() {
        send("openCourseDetails", "{\"type\":1,\"data\":{\"courseId\":21,\"termId\":34}}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityCourseDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals(21L, intent.getLongExtra("course_id", 0));
        assertEquals(34L, intent.getLongExtra("term_id", 0));
    }

    @Test
    public void badMessagesAreIgnored() {
        // Malformed JSON, a course id of 0 and closeWindow must each start no screen.
        send("openCourseDetails", "{not json");
        send("openCourseDetails", "{\"type\":1,\"data\":{\"courseId\":0,\"termId\":3}}");
        send("closeWindow", "{}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void viewImagesOpensGalleryAtPicture() {
        // current is the second of two images, so the gallery indicator reads "2/2".
        send("viewImages", "{\"current\":\"http://127.0.0.1:1/b.png\",\"list\":[\"http://127.0.0.1:1/a.png\",\"http://127.0.0.1:1/b.png\"]}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityGallery.class.getName(), intent.getComponent().getClassName());
        ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class, intent).setup().get();
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.indicator)).getText().toString());
    }

    @Test
    public void shareOpensDialogWithTitleAndLink() throws Exception {
        // Serves fixed image bytes at the pic URL so the share flow can load the picture before it
        // shows its dialog.
        StandInServer.put("img.learning.example/share.png", java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        String pic = "http://img.learning.example/share.png";
        send("share", "{\"title\":\"好课\",\"pic\":\"" + pic + "\",\"type\":1,\"data\":{\"courseId\":5,\"url\":\"http://www.learning.example/course/5\"}}");
        // The dialog appears only after the picture is fetched, so the test waits for it.
        StandInServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("好课", shadowOf(dialog).getTitle().toString());
        // The item at index 3 is expected to copy data.url to the clipboard.
        shadowOf(dialog).clickOnItem(3);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.learning.example/course/5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareDialogsOpenWhenTheScreenIsRecreatedAreNotShownAgain() throws Exception {
        // First path: the title-bar share button asks the page through fetchShareInfo, and the
        // callback shows a dialog. That dialog must not be showing after recreate.
        browser.findViewById(R.id.titlebar_share).performClick();
        ((FetchShareInfo) shadowOf(webView()).getJavascriptInterface("fetchShareInfo")).callback("{\"title\":\"好课\"}");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // recreate replaces the activity instance, so the old reference would point at the
        // destroyed one.
        browser = controller.get();
        StandInServer.put("img.learning.example/share.png", java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        // Second path: a share message from the page shows a dialog, which likewise must not be
        // showing after recreate.
        send("share", "{\"title\":\"好课\",\"pic\":\"http://img.learning.example/share.png\",\"type\":1}");
        StandInServer.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
