/*
 * Tests the discussion list opened from a lesson in the player. It runs against StandInServer with
 * ForumTestData's forum responses and a one-page list of threads 61 and 62. The first test checks
 * the lesson header, the lessonId and forumId sent with allPosts, and the add-post button. The
 * second opens a thread from the list, votes in it and expects the list row to show the new count.
 * The second test registers its own post detail, empty reply list and vote responses, and these
 * stay registered until the server stops.
 */
package com.netease.edu.ucmooc.activity;

import static com.netease.edu.ucmooc.activity.ForumTestData.POSTS;
import static com.netease.edu.ucmooc.activity.ForumTestData.findText;
import static com.netease.edu.ucmooc.activity.ForumTestData.lastRequest;
import static com.netease.edu.ucmooc.activity.ForumTestData.page;
import static com.netease.edu.ucmooc.activity.ForumTestData.post;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class ActivitySubForumDetailFromPlayerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        ForumTestData.putForums();
        StandInServer.put(POSTS + ".json", page(1, post(61, "这一讲的例题"), post(62, "公式推导")));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void aLessonsDiscussionListsItsThreadsAndOffersToAsk() throws Exception {
        Intent intent = ForumTestData.startFrom(
                host -> ActivitySubForumDetailFromPlayer.start(host, 7, 40, "课件讨论", 2, 3, 101, "第一讲"));
        final ActivitySubForumDetailFromPlayer activity = Robolectric
                .buildActivity(ActivitySubForumDetailFromPlayer.class, intent).setup().get();
        final View list = activity.findViewById(R.id.list_view);
        waitFor(() -> findText(list, "公式推导") != null);

        // The header quotes the lesson name and the number 2.
        assertEquals("与课时\"第一讲\"相关的2个主题", findText(list, "与课时").getText().toString());
        assertEquals("101", lastRequest("/forum/allPosts/v1").params.get("lessonId"));
        assertEquals("40", lastRequest("/forum/allPosts/v1").params.get("forumId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.forum_detail_add_post_btn).getVisibility());
    }

    @Test
    public void aVoteInAThreadShowsInTheList() throws Exception {
        // Post 61 has three votes, so the thread's vote button reads 赞 3 before the vote.
        StandInServer.put(StandInServer.API + "/forum/getMocPostDetail/v1.json", StandInServer.ok(
                "{\"mocPostDto\":{\"id\":61,\"title\":\"这一讲的例题\",\"countVote\":3}}"));
        StandInServer.put(StandInServer.API + "/forum/getNewReplyWithPagination/v1.json",
                StandInServer.ok("{\"mocReplyDtoList\":[],\"pagination\":{\"totlePageCount\":1}}"));
        StandInServer.put(StandInServer.API + "/forum/markVote/v1.json", StandInServer.ok("1"));
        Intent intent = ForumTestData.startFrom(
                host -> ActivitySubForumDetailFromPlayer.start(host, 7, 40, "课件讨论", 2, 3, 101, "第一讲"));
        final ActivitySubForumDetailFromPlayer activity = Robolectric
                .buildActivity(ActivitySubForumDetailFromPlayer.class, intent).setup().get();
        final View list = activity.findViewById(R.id.list_view);
        waitFor(() -> findText(list, "这一讲的例题") != null);

        ((View) findText(list, "这一讲的例题").getParent()).performClick();
        ActivityPostDetail thread = Robolectric.buildActivity(ActivityPostDetail.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        final View page = thread.findViewById(R.id.fragment_container);
        waitFor(() -> findText(page, "赞 3") != null);
        findText(page, "赞 3").performClick();
        // The row joins author, reply count and vote count. After a vote on a thread whose detail
        // showed 3, the list is expected to show 4赞 without being reopened.
        waitFor(() -> findText(list, "小明  2回复  4赞") != null);
    }
}
