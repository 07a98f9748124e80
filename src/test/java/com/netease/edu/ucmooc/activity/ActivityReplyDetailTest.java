/*
 * Drives the reply detail screen, which pages through a list of reply ids, against StandInServer.
 * Class setup registers reply 31 as the plain getReplyDetail response and replies 32 to 34 under
 * @replyId= entries, with 34 answered by a null body. It also registers one page holding one
 * comment, plus the add-comment and vote calls. Each test launches the screen through
 * startReplyDetailAtPosition with its own id list and position 0, then waits on visible text
 * because loading is asynchronous.
 */
package com.netease.edu.ucmooc.activity;

import static com.netease.edu.ucmooc.activity.ForumTestData.findText;
import static com.netease.edu.ucmooc.activity.ForumTestData.lastRequest;
import static com.netease.edu.ucmooc.activity.ForumTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class ActivityReplyDetailTest {
    private static final String REPLY = StandInServer.API + "/forum/getReplyDetail/v1";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        // This unqualified entry serves the request for reply 31; 32, 33 and 34 each have their
        // own @replyId entry.
        StandInServer.put(REPLY + ".json", reply(31, "先画图"));
        StandInServer.put(REPLY + "@replyId=32.json", reply(32, "再列方程"));
        StandInServer.put(REPLY + "@replyId=33.json", reply(33, "最后验算"));
        // Reply 34's body is the JSON null, which the empty-reply test expects to appear as the
        // not-found message.
        StandInServer.put(REPLY + "@replyId=34.json", StandInServer.ok("null"));
        StandInServer.put(StandInServer.API + "/forum/getCommentWithPagination/v1.json", StandInServer.ok(
                "{\"mocCommentDtoList\":[{\"id\":51,\"content\":\"好方法\",\"commentor\":{\"id\":5,"
                + "\"nickName\":\"小明\"}}],\"pagination\":{\"totlePageCount\":1}}"));
        StandInServer.put(StandInServer.API + "/forum/addComment/v1.json", StandInServer.ok("{\"id\":52}"));
        StandInServer.put(StandInServer.API + "/forum/markVote/v1.json", StandInServer.ok("1"));
    }

    /**
     * Wraps a reply as reply.mocReplyDto in an ok response. Each reply has one vote and is by user
     * 6 (小红), so a vote should show 2赞 and a comment is addressed to user 6.
     */
    private static String reply(long id, String content) {
        return StandInServer.ok("{\"reply\":{\"mocReplyDto\":{\"id\":" + id + ",\"content\":\"" + content
                + "\",\"countVote\":1,\"replyer\":{\"id\":6,\"nickName\":\"小红\"}}}}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void aCommentAndAVoteAreSentWithTheRepliesId() throws Exception {
        final ArrayList<Long> replyIds = new ArrayList<Long>(Arrays.asList(31L));
        Intent intent = ForumTestData.startFrom(
                host -> ActivityReplyDetail.startReplyDetailAtPosition(host, replyIds, 21, 0, false));
        final ActivityReplyDetail activity = Robolectric.buildActivity(ActivityReplyDetail.class, intent)
                .setup().get();
        final View page = activity.findViewById(R.id.pullToNext_layout);
        // The comment line joins commentor and content with a full-width colon; seeing it means
        // the comment page has loaded.
        waitFor(() -> findText(page, "小明：好方法") != null);

        activity.findViewById(R.id.reply_likefinger).performClick();
        // Liking raises the reply's count from 1 to 2 once markVote answers 1, and the request
        // carries the reply id 31, not 21.
        waitFor(() -> findText(page, "2赞") != null);
        assertEquals("31", lastRequest("/forum/markVote/v1").params.get("id"));

        ((EditText) activity.findViewById(R.id.reply_comment_text)).setText("学到了");
        activity.findViewById(R.id.reply_comment_send).performClick();
        // The test waits for the request itself rather than a screen change. It then checks the
        // reply id 31, the replier's id 6 taken from the reply body, and the typed text.
        waitFor(() -> lastRequest("/forum/addComment/v1") != null);
        assertEquals("31", lastRequest("/forum/addComment/v1").params.get("replyId"));
        assertEquals("6", lastRequest("/forum/addComment/v1").params.get("replyUserId"));
        assertEquals("学到了", lastRequest("/forum/addComment/v1").params.get("commentContent"));
    }

    @Test
    public void anEmptyReplyShowsTheLoadError() throws Exception {
        Intent intent = ForumTestData.startFrom(host -> ActivityReplyDetail.startReplyDetailAtPosition(
                host, new ArrayList<Long>(Arrays.asList(34L)), 21, 0, false));
        ActivityReplyDetail activity = Robolectric.buildActivity(ActivityReplyDetail.class, intent).setup().get();
        final View page = activity.findViewById(R.id.pullToNext_layout);
        waitFor(() -> findText(page, "该回复不存在或已被删除") != null);
    }

    @Test
    public void pullingUpReachesTheNextReplies() throws Exception {
        Intent intent = ForumTestData.startFrom(host -> ActivityReplyDetail.startReplyDetailAtPosition(
                host, new ArrayList<Long>(Arrays.asList(31L, 32L, 33L)), 21, 0, false));
        ActivityReplyDetail activity = Robolectric.buildActivity(ActivityReplyDetail.class, intent).setup().get();
        final View pager = activity.findViewById(R.id.pullToNext_layout);
        waitFor(() -> findText(pager, "先画图") != null);

        // Each pull-up moves to the next id in the list, so two pulls go from 31 to 32 to 33. Each
        // of those pages is fetched through its @replyId entry.
        ForumTestData.pullUp(pager);
        waitFor(() -> findText(pager, "再列方程") != null);
        ForumTestData.pullUp(pager);
        waitFor(() -> findText(pager, "最后验算") != null);
    }
}
