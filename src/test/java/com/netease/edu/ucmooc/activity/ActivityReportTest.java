/*
 * Checks the report screen's length rule and its send path against a StandInServer that answers
 * reportPost with a null body. The single test first types a four-character reason and expects a
 * refusal toast with no request sent. It then types a nine-character reason and expects the
 * request, the success toast and the activity finishing.
 */
package com.netease.edu.ucmooc.activity;

import static com.netease.edu.ucmooc.activity.ForumTestData.lastRequest;
import static com.netease.edu.ucmooc.activity.ForumTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.testutil.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class ActivityReportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        StandInServer.put(StandInServer.API + "/forum/reportPost/v1.json", StandInServer.ok("null"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void aReasonUnderSixCharactersIsRefusedAndALongerOneIsSent() throws Exception {
        Intent intent = ForumTestData.startFrom(
                host -> ActivityReport.start(host, 21, 5, "第一题怎么做", "", "求解题思路", 0));
        final ActivityReport activity = Robolectric.buildActivity(ActivityReport.class, intent).setup().get();
        EditText reason = (EditText) activity.findViewById(R.id.report_page_post_title_editor);

        reason.setText("广告内容");
        activity.findViewById(R.id.report_page_send_btn).performClick();
        // Idling the main looper is all the test does before asserting the refusal; a null
        // lastRequest shows that nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("举报内容至少六个字", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("/forum/reportPost/v1"));

        reason.setText("这是广告内容请删除");
        activity.findViewById(R.id.report_page_send_btn).performClick();
        // Success is awaited through isFinishing, because the screen closes once the report is
        // accepted.
        waitFor(activity::isFinishing);
        assertEquals("举报成功，等待管理员审核。", ShadowToast.getTextOfLatestToast());
        assertEquals("21", lastRequest("/forum/reportPost/v1").params.get("postId"));
        // The typed reason travels inside the checked parameter, which may carry more than the
        // reason, so only containment is asserted.
        assertTrue(lastRequest("/forum/reportPost/v1").params.get("checked").contains("这是广告内容请删除"));
    }
}
