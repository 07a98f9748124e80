package com.netease.edu.ucmooc.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.edu.ucmooc.testutil.StandInServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.CourseServer;

/** What the forum tests share: the stand-in's forum answers, opening a screen, waiting, look-ups. */
final class ForumTestData {
    static final String FORUMS = StandInServer.API + "/forum/forumList/v1.json";
    static final String POSTS = StandInServer.API + "/forum/allPosts/v1";

    private ForumTestData() {
    }

    static String post(long id, String title) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"countReply\":2,\"countVote\":3,"
                + "\"poster\":{\"id\":5,\"nickName\":\"小明\"}}";
    }

    static String page(int totlePageCount, String... posts) {
        return StandInServer.ok("{\"mocPostDtoList\":[" + String.join(",", posts)
                + "],\"pagination\":{\"totlePageCount\":" + totlePageCount + "}}");
    }

    /**
     * Forum 1 (the term's default type) with sub-forums 11 to 15 (第1周 to 第5周) open to learners;
     * forum 30 where only teachers post; forum 40, a lesson's discussion.
     */
    static final String HOME = "{\"mocForumDtoList\":["
            + "{\"id\":1,\"termId\":7,\"name\":\"综合讨论区\",\"type\":1,\"allowLearnerPost\":true,\"childrens\":["
            + week(1) + "," + week(2) + "," + week(3) + "," + week(4) + "," + week(5) + "]},"
            + "{\"id\":30,\"termId\":7,\"name\":\"老师答疑区\"},"
            + "{\"id\":40,\"termId\":7,\"name\":\"课件讨论\",\"type\":3}]}";

    private static String week(int n) {
        return "{\"id\":1" + n + ",\"parentId\":1,\"termId\":7,\"name\":\"第" + n
                + "周\",\"allowLearnerPost\":true}";
    }

    static void putForums() throws IOException {
        StandInServer.put(FORUMS, StandInServer.ok(HOME));
    }

    /** A screen to open the forum screens from, as the app's screens do; its intent comes back. */
    static Intent startFrom(Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Lets the stand-in answer and the screens lay out (frames) until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        StandInServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    /** A finger on the screen pulls the page of a PullToNextLayout up from its bottom by 300 px. */
    static void pullUp(View pager) {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        int bottom = at[1] + pager.getHeight() - 20;
        int[][] moves = {{MotionEvent.ACTION_DOWN, bottom}, {MotionEvent.ACTION_MOVE, bottom - 50},
                {MotionEvent.ACTION_MOVE, bottom - 300}, {MotionEvent.ACTION_UP, bottom - 300}};
        for (int[] move : moves) {
            pager.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], at[0] + 100, move[1], 0));
        }
    }

    static CourseServer.Request lastRequest(String path) {
        CourseServer.Request last = null;
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.endsWith(path)) {
                last = request;
            }
        }
        return last;
    }

    /** The first shown TextView under root whose text starts with prefix, or null. */
    static TextView findText(View root, String prefix) {
        if (root instanceof TextView && root.isShown()
                && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
