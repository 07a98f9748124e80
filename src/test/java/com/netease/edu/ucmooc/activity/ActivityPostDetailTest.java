/*
 * Drives the post detail screen under Robolectric against StandInServer and checks what it shows
 * and which parameters reach the server. Class setup registers responses for post 21, its reply
 * list, a vote and a new reply. Each test opens post 21 afresh and waits for the reply list. The
 * reply-list response is shared across tests, so a test that replaces it through putReplies puts
 * the one-reply list back once it has seen the reload.
 */
package com.netease.edu.ucmooc.activity;

import static com.netease.edu.ucmooc.activity.ForumTestData.findText;
import static com.netease.edu.ucmooc.activity.ForumTestData.lastRequest;
import static com.netease.edu.ucmooc.activity.ForumTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.testutil.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class ActivityPostDetailTest {

    /**
     * One reply, id 31, by 小红 with one vote. Setup waits for 小红 to appear, so every test starts
     * with this reply on screen.
     */
    private static final String REPLY = "{\"id\":31,\"content\":\"先画图\",\"countVote\":1,"
            + "\"replyer\":{\"id\":6,\"nickName\":\"小红\"}}";

    private View page;
    private ActivityPostDetail activity;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        StandInServer.put(StandInServer.API + "/forum/getMocPostDetail/v1.json", StandInServer.ok(
                "{\"mocPostDto\":{\"id\":21,\"title\":\"第一题怎么做\",\"content\":\"<p>求解题思路</p>\","
                + "\"countVote\":3,\"poster\":{\"id\":5,\"nickName\":\"小明\"}}}"));
        putReplies(REPLY);
        StandInServer.put(StandInServer.API + "/forum/markVote/v1.json", StandInServer.ok("1"));
        StandInServer.put(StandInServer.API + "/forum/addReply/v1.json", StandInServer.ok("{\"id\":32}"));
    }

    /**
     * Replaces the reply-list response with a single page (totlePageCount 1) holding the given
     * reply objects, which callers join with commas.
     */
    private static void putReplies(String replies) throws Exception {
        StandInServer.put(StandInServer.API + "/forum/getNewReplyWithPagination/v1.json", StandInServer.ok(
                "{\"mocReplyDtoList\":[" + replies + "],\"pagination\":{\"totlePageCount\":1}}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Before
    public void openThread() throws Exception {
        // startFrom runs the launcher on a host and returns the Intent it started. Building the
        // activity from that Intent sends the test through ActivityPostDetail.start with post id
        // 21, as the app would.
        Intent intent = ForumTestData.startFrom(host -> ActivityPostDetail.start(host, 21));
        activity = Robolectric.buildActivity(ActivityPostDetail.class, intent).setup().get();
        page = activity.findViewById(R.id.fragment_container);
        // Loading is asynchronous, so setup blocks until the reply author shows; the tests may
        // then assume both the post and its replies have loaded.
        waitFor(() -> findText(page, "小红") != null);
    }

    @Test
    public void aThreadOpensWithItsReplies() {
        assertNotNull(findText(page, "第一题怎么做"));
        assertNotNull(findText(page, "求解题思路"));
        assertEquals("21", lastRequest("/forum/getMocPostDetail/v1").params.get("postId"));
        // The reply list is requested with the post id under the parameter name courseId, so both
        // requests carry 21.
        assertEquals("21", lastRequest("/forum/getNewReplyWithPagination/v1").params.get("courseId"));
    }

    @Test
    public void aVoteIsSentAndShown() throws Exception {
        // The vote button reads 赞 followed by the post's countVote of 3. After markVote answers,
        // it is expected to read 已赞 4, one more.
        findText(page, "赞 3").performClick();

        waitFor(() -> findText(page, "已赞 4") != null);
        assertEquals("21", lastRequest("/forum/markVote/v1").params.get("id"));
        // The vote goes out against the post id 21 with voteType 0.
        assertEquals("0", lastRequest("/forum/markVote/v1").params.get("voteType"));
    }

    @Test
    public void aReplyIsSentWithTheThreadsId() throws Exception {
        // The reply button starts the editor activity, which the test then builds from the Intent
        // the post page started.
        findText(page, "回复").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityEditPostAndReply editor = Robolectric.buildActivity(ActivityEditPostAndReply.class, intent)
                .setup().get();
        ((EditText) editor.findViewById(R.id.edit_page_content_editor)).setText("谢谢，明白了");
        // Before sending, the reply list is swapped for one with the new reply 32 ahead of reply
        // 31, so the reload that follows the send shows it first.
        putReplies("{\"id\":32,\"content\":\"谢谢，明白了\",\"replyer\":{\"id\":5,\"nickName\":\"小明\"}}," + REPLY);
        editor.findViewById(R.id.edit_page_send_btn).performClick();

        // the thread reloads once the reply is in (newest first)
        waitFor(() -> findText(page, "小明：谢谢，明白了") != null);
        // Restores the one-reply list so later tests see only REPLY again. It runs after the wait,
        // once the reload has already fetched the two-reply list.
        putReplies(REPLY);
        assertEquals("21", lastRequest("/forum/addReply/v1").params.get("postId"));
        assertEquals("谢谢，明白了", lastRequest("/forum/addReply/v1").params.get("replyContent"));
    }
}
