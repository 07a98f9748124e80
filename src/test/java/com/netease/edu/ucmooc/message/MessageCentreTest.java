package com.netease.edu.ucmooc.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityCourseAnnouncementDetail;
import com.netease.edu.ucmooc.activity.ActivityMessageList;
import com.netease.edu.ucmooc.activity.ActivityPostDetail;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.fragment.CourseMessageFragment;
import com.netease.edu.ucmooc.fragment.ForumMessageFragment;
import com.netease.edu.ucmooc.model.db.MobMessageDto;
import com.netease.edu.ucmooc.testutil.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class MessageCentreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        // Both course messages have status 0. Their linkType values are 21 and 22, and they select
        // which screen a click opens.
        StandInServer.put(StandInServer.API + "/message/list/v2.json", StandInServer.ok("{\"list\":["
                + "{\"id\":11,\"title\":\"课程公告\",\"content\":\"第一周开课\",\"linkType\":21,\"status\":0},"
                + "{\"id\":12,\"title\":\"作业提醒\",\"content\":\"周五截止\",\"linkType\":22,\"status\":0}]}"));
        // The forum message's linkContent is itself a JSON string, which is why its quotes are
        // escaped twice. It carries the nickname, the post id and the reply id.
        StandInServer.put(StandInServer.API + "/message/forum/list/v1.json", StandInServer.ok("{\"list\":["
                + "{\"id\":21,\"type\":1151,\"status\":0,\"linkContent\":\"{\\\"nickName\\\":\\\"小明\\\","
                + "\\\"postId\\\":30,\\\"replyId\\\":31}\"}]}"));
        StandInServer.put(StandInServer.API + "/message/forum/unReadMessageCount/v1.json", StandInServer.ok("3"));
        StandInServer.put(StandInServer.API + "/message/mark/v1.json", StandInServer.ok("1"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void listsCourseAndForumMessagesAndMarksOneRead() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The started Intent is captured from the caller and replayed into a controller, so the
        // extras are those that launch writes.
        ActivityMessageList.launch(caller, 0, 2);
        final Activity screen = Robolectric.buildActivity(ActivityMessageList.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final ListView courses = list(screen, CourseMessageFragment.class);
        StandInServer.idleUntil(() -> courses.getCount() == 2);
        assertEquals("课程公告", title(courses, 0));
        // Tab 1's badge reads 2 while both course messages are unread, and it is GONE once both
        // have been read.
        assertEquals("2", ((TextView) badge(screen, 1)).getText().toString());

        // Rows exist as child views only after measure and layout, so layout() must run before
        // getChildAt.
        layout(courses);
        View unread = courses.getChildAt(0).findViewById(R.id.message_unread_dot);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // Clicking the first message hides its unread dot, opens the announcement screen with the
        // content in key_content, and sends a mark request with messageId 11.
        courses.performItemClick(courses.getChildAt(0), 0, 0);
        StandInServer.idleUntil(() -> {
            layout(courses);
            return courses.getChildAt(0).findViewById(R.id.message_unread_dot).getVisibility() == View.GONE;
        });
        Intent announcement = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityCourseAnnouncementDetail.class.getName(), announcement.getComponent().getClassName());
        assertEquals("第一周开课", announcement.getStringExtra("key_content"));
        CourseServer.Request mark = last("/message/mark/v1");
        assertEquals("11", mark.params.get("messageId"));
        assertTrue(MobMessageDto.doLoad(11).isReaded());
        // a course message without link content still opens and is marked read
        courses.performItemClick(courses.getChildAt(1), 1, 1);
        StandInServer.idleUntil(() -> MobMessageDto.doLoad(12).isReaded());
        // The screen opened for message 12 receives term_id 0.
        assertEquals(0, shadowOf(screen).getNextStartedActivity().getLongExtra("term_id", -1));

        ((ActivityMessageList) screen).selectPage(1);
        ListView forum = list(screen, ForumMessageFragment.class);
        StandInServer.idleUntil(() -> forum.getCount() == 1);
        // The title is built from the nickname found inside linkContent.
        assertEquals("小明回复了你的主题", title(forum, 0));
        forum.performItemClick(forum.getChildAt(0), 0, 0);
        Intent thread = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPostDetail.class.getName(), thread.getComponent().getClassName());
        // Reply id 31 from linkContent is passed on as key_reply_id.
        assertEquals(31, thread.getLongExtra("key_reply_id", 0));
        StandInServer.idleUntil(() -> badge(screen, 0).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, badge(screen, 1).getVisibility());
    }

    private static View badge(Activity screen, int tab) {
        return ((android.view.ViewGroup) screen.findViewById(R.id.message_tab)).getChildAt(tab)
                .findViewById(R.id.tab_badge);
    }

    /**
     * Only a fragment of exactly that class matches, because getClass is compared with ==. Its
     * root view is cast to a ListView, and null is returned if no such fragment is attached.
     */
    private static ListView list(Activity screen, Class<?> fragmentClass) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return (ListView) fragment.getView();
            }
        }
        return null;
    }

    private static String title(ListView list, int position) {
        layout(list);
        return ((TextView) list.getChildAt(position).findViewById(R.id.message_title)).getText().toString();
    }

    /**
     * A fixed exact size of 480 by 800 makes the list lay out its rows as child views.
     */
    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Scans every recorded request and keeps the last one whose path ends with the given suffix,
     * or returns null if there is none.
     */
    private static CourseServer.Request last(String path) {
        CourseServer.Request found = null;
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.endsWith(path)) {
                found = request;
            }
        }
        return found;
    }
}
