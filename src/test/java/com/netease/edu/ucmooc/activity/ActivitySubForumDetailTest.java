/*
 * Tests one board's thread list against StandInServer, using ForumTestData's forum list and two
 * pages of threads. Page 1 holds 21 and 22 and page 2 holds 23, and both say there are 2 pages.
 * openBoard launches the board through ActivitySubForumDetail.start with term 7 and a forum id,
 * and list unwraps the pull-to-refresh view to its inner ListView. The tests cover paging, a
 * teacher-only board, posting a thread through the editor, and the 更多 link to the sub-forum list.
 */
package com.netease.edu.ucmooc.activity;

import static com.netease.edu.ucmooc.activity.ForumTestData.POSTS;
import static com.netease.edu.ucmooc.activity.ForumTestData.findText;
import static com.netease.edu.ucmooc.activity.ForumTestData.lastRequest;
import static com.netease.edu.ucmooc.activity.ForumTestData.page;
import static com.netease.edu.ucmooc.activity.ForumTestData.post;
import static com.netease.edu.ucmooc.activity.ForumTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
public class ActivitySubForumDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        ForumTestData.putForums();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Before
    public void twoPagesOfThreads() throws Exception {
        // Registered again before every test because the posting test overwrites page 1 with its
        // own response.
        StandInServer.put(POSTS + "@pageIndex=1.json", page(2, post(21, "第一题怎么做"), post(22, "作业截止时间")));
        StandInServer.put(POSTS + "@pageIndex=2.json", page(2, post(23, "期末考试范围")));
    }

    /**
     * The tests use forum id 11 for an ordinary board, 30 for a teacher-only one and 0 for the
     * term id alone. How each behaves comes from ForumTestData's forum list.
     */
    private ActivitySubForumDetail openBoard(long forumId) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_term_id", 7);
        bundle.putLong("key_forum_id", forumId);
        Intent intent = ForumTestData.startFrom(host -> ActivitySubForumDetail.start(host, bundle));
        return Robolectric.buildActivity(ActivitySubForumDetail.class, intent).setup().get();
    }

    private static ListView list(ActivitySubForumDetail board) {
        // The inner ListView's adapter includes header and footer rows as well as threads.
        return ((PullToRefreshListView) board.findViewById(R.id.list_view)).getRefreshableView();
    }

    @Test
    public void theBoardListsItsThreadsAndPagesOn() throws Exception {
        final ActivitySubForumDetail board = openBoard(11);
        // Header and footer rows are subtracted from the adapter count. A count of 3 threads means
        // both pages (2 + 1) have loaded.
        waitFor(() -> list(board).getAdapter().getCount() - list(board).getHeaderViewsCount()
                - list(board).getFooterViewsCount() == 3);

        // The forum list call carries the term id 7 as courseId.
        assertEquals("7", lastRequest("/forum/forumList/v1").params.get("courseId"));
        assertEquals("11", lastRequest("/forum/allPosts/v1").params.get("forumId"));
        // The last allPosts call is for page 2, so the board fetched the second page by itself.
        assertEquals("2", lastRequest("/forum/allPosts/v1").params.get("pageIndex"));
        assertNotNull(findText(list(board), "期末考试范围"));
        // The row's line joins author, reply count and vote count with two spaces.
        assertEquals("小明  2回复  3赞", findText(list(board), "小明").getText().toString());
        assertEquals(View.VISIBLE, board.findViewById(R.id.pose_button_small).getVisibility());
    }

    @Test
    public void aBoardOnlyTeachersPostInSaysSoAndHasNoPostButton() throws Exception {
        final ActivitySubForumDetail board = openBoard(30);
        waitFor(() -> findText(list(board), "期末考试范围") != null);

        assertNotNull(findText(list(board), "该讨论区仅老师和助教可以发帖"));
        assertEquals(View.GONE, board.findViewById(R.id.pose_button_small).getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.pose_button_big).getVisibility());
    }

    @Test
    public void aNewThreadIsSentToTheBoardAndShowsAfterItReloads() throws Exception {
        final ActivitySubForumDetail board = openBoard(11);
        waitFor(() -> findText(list(board), "期末考试范围") != null);

        board.findViewById(R.id.pose_button_small).performClick();
        Intent intent = shadowOf(board).getNextStartedActivity();
        ActivityEditPostAndReply editor = Robolectric.buildActivity(ActivityEditPostAndReply.class, intent)
                .setup().get();
        ((EditText) editor.findViewById(R.id.edit_page_post_title_editor)).setText("求助：第二题");
        ((EditText) editor.findViewById(R.id.edit_page_content_editor)).setText("第二题的条件看不懂");
        // The addPost answer and a new page 1 with thread 41 first are registered before sending.
        // That way the reload after posting finds the new thread.
        StandInServer.put(StandInServer.API + "/forum/addPost/v1.json", StandInServer.ok("41"));
        StandInServer.put(POSTS + "@pageIndex=1.json", page(1, post(41, "求助：第二题"), post(21, "第一题怎么做")));
        editor.findViewById(R.id.edit_page_send_btn).performClick();

        waitFor(() -> findText(list(board), "求助：第二题") != null);
        // The post is sent to the board it was started from, forum 11, with the typed title and
        // content.
        assertEquals("11", lastRequest("/forum/addPost/v1").params.get("forumId"));
        assertEquals("第二题的条件看不懂", lastRequest("/forum/addPost/v1").params.get("content"));
        assertEquals("求助：第二题", lastRequest("/forum/addPost/v1").params.get("title"));
    }

    @Test
    public void moreOpensTheListOfTheBoardsSubForums() throws Exception {
        final ActivitySubForumDetail board = openBoard(0); // as the course page does: the term id alone
        // Opened with forum id 0, the list shows a 更多 entry but not 第5周.
        waitFor(() -> findText(list(board), "更多") != null);
        assertEquals(null, findText(list(board), "第5周"));

        findText(list(board), "更多").performClick();
        Intent intent = shadowOf(board).getNextStartedActivity();
        ActivitySubForumList forums = Robolectric.buildActivity(ActivitySubForumList.class, intent).setup().get();
        ListView forumList = (ListView) forums.findViewById(R.id.list_view);
        // The sub-forum list holds all five weeks, with 第5周 at position 4.
        assertEquals(5, forumList.getAdapter().getCount());
        assertEquals("第5周", ((TextView) forumList.getAdapter().getView(4, null, forumList)
                .findViewById(R.id.title)).getText().toString());
    }
}
