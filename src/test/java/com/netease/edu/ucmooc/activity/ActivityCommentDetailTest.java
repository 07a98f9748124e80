/*
 * Robolectric tests of ActivityCommentDetail against answers registered on StandInServer. A
 * comment loads from getCommentDetail, and tapping the like control sends markVote and shows the
 * higher count. Pulling up on the page moves to the next id in the list the activity was launched
 * with. Intents come from the activity's own launchList, and checks read the shown texts and
 * recorded requests through ForumTestData.
 */
package com.netease.edu.ucmooc.activity;

import static com.netease.edu.ucmooc.activity.ForumTestData.findText;
import static com.netease.edu.ucmooc.activity.ForumTestData.lastRequest;
import static com.netease.edu.ucmooc.activity.ForumTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
public class ActivityCommentDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        // The unkeyed answer serves comment 51, with countVote 2 and a reply; the test expects it
        // for the first id.
        StandInServer.put(StandInServer.API + "/forum/getCommentDetail/v1.json", StandInServer.ok(
                "{\"mocComment\":{\"id\":51,\"content\":\"好方法\",\"countVote\":2,\"commentor\":{\"id\":5,"
                + "\"nickName\":\"小明\"}},\"mocReply\":{\"id\":31,\"content\":\"先画图\"}}"));
        // markVote answers 1; after voting, the test expects 3 likes, one above countVote 2.
        StandInServer.put(StandInServer.API + "/forum/markVote/v1.json", StandInServer.ok("1"));
        // The @commentId=52 key gives the second comment its own answer, so the pull-up test can
        // tell the pages apart.
        StandInServer.put(StandInServer.API + "/forum/getCommentDetail/v1@commentId=52.json", StandInServer.ok(
                "{\"mocComment\":{\"id\":52,\"content\":\"再想想\",\"commentor\":{\"id\":6}}}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void aCommentOpensAndItsVoteIsSent() throws Exception {
        // The intent comes from launchList itself, with a one-id list and starting index 0.
        Intent intent = ForumTestData.startFrom(
                host -> ActivityCommentDetail.launchList(host, new ArrayList<Long>(Arrays.asList(51L)), 0));
        ActivityCommentDetail activity = Robolectric.buildActivity(ActivityCommentDetail.class, intent).setup().get();
        final View page = activity.findViewById(R.id.pullToNext_layout);
        waitFor(() -> findText(page, "好方法") != null);
        // The first detail request must ask for the id at index 0.
        assertEquals("51", lastRequest("/forum/getCommentDetail/v1").params.get("commentId"));

        activity.findViewById(R.id.comment_likefinger).performClick();
        waitFor(() -> findText(page, "3赞") != null);
        // The vote is sent for the shown comment's id, 51.
        assertEquals("51", lastRequest("/forum/markVote/v1").params.get("id"));
    }

    @Test
    public void pullingUpReachesTheNextComment() throws Exception {
        Intent intent = ForumTestData.startFrom(
                host -> ActivityCommentDetail.launchList(host, new ArrayList<Long>(Arrays.asList(51L, 52L)), 0));
        ActivityCommentDetail activity = Robolectric.buildActivity(ActivityCommentDetail.class, intent).setup().get();
        final View pager = activity.findViewById(R.id.pullToNext_layout);
        waitFor(() -> findText(pager, "好方法") != null);

        // Pulling up should load the second id, 52, whose content differs from the first.
        ForumTestData.pullUp(pager);
        waitFor(() -> findText(pager, "再想想") != null);
    }
}
