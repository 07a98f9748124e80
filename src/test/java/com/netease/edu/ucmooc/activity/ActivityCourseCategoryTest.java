/*
 * Robolectric test of ActivityCourseCategory, started through its own launch for category 2. The
 * activity must list that category's two courses from StandInServer and enable its title once the
 * category list arrives. It must send categoryId 2. Its adapter must redraw a reused row with the
 * new course's own status. Helpers read the course names shown in the list rows and pick the last
 * course-list request the server recorded.
 */
package com.netease.edu.ucmooc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class ActivityCourseCategoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        // Two categories, including id 2, fill the pop-up grid; their arrival enables the title.
        StandInServer.put(StandInServer.API + "/j/v1/mobileMocCourseRPCBean.getCategByType.rpc.json",
                StandInServer.ok("{\"categoryList\":[{\"id\":1,\"name\":\"理学\",\"parentId\":-1},"
                        + "{\"id\":2,\"name\":\"工学\",\"parentId\":-1}]}"));
        // Only the categoryId=2 list is answered. Course 21 has a termPanel and 22 has none, which
        // the row-reuse check below depends on.
        StandInServer.put(StandInServer.API + "/course/list/v1@categoryId=2.json", StandInServer.ok(
                "{\"pagination\":{\"pageIndex\":1,\"pageSize\":20,\"totleCount\":2},\"result\":["
                        + "{\"id\":21,\"name\":\"程序设计\",\"schoolName\":\"示例大学\","
                        + "\"termPanel\":{\"startTime\":32503651201000}},"
                        + "{\"id\":22,\"name\":\"电路原理\",\"schoolName\":\"示例学院\"}]}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void listsTheCoursesOfTheCategoryItWasStartedWith() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is then built from the intent launch actually started, with category 2 and
        // its title.
        ActivityCourseCategory.launch(host, 2, "工学", 1);
        ActivityCourseCategory activity = Robolectric.buildActivity(ActivityCourseCategory.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        TextView title = (TextView) activity.findViewById(R.id.category_title);
        // the courses and the categories of the pop-up grid come in either order; the title is
        // enabled once the categories are in
        StandInServer.idleUntil(() -> {
            // Advances the looper 20 ms on each poll, so posted UI work runs between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Names must match exactly and in list order.
            return Arrays.asList("程序设计", "电路原理").equals(shownCourses(activity)) && title.isEnabled();
        });
        assertEquals("工学", title.getText().toString());
        assertTrue(title.isEnabled());
        // Uses the last course-list request, so a repeated load still reports its own parameter.
        assertEquals("2", lastListRequest().params.get("categoryId"));

        // a row reused for a course without a term panel shows that course's own status
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.course_category_course_list))
                .getRefreshableView();
        // The pull-to-refresh list wraps the course adapter with headers; the wrapped adapter is
        // indexed without the header offset.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Binds position 1 fresh and again into position 0's row. If course 21's term status
        // lingered in the reused row, the two texts would differ.
        assertEquals(status(adapter.getView(1, null, list)), status(adapter.getView(1, adapter.getView(0, null, list), list)));
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.term_status)).getText().toString();
    }

    private static List<String> shownCourses(ActivityCourseCategory activity) {
        ViewGroup list = ((PullToRefreshListView) activity.findViewById(R.id.course_category_course_list))
                .getRefreshableView();
        List<String> names = new ArrayList<String>();
        // Only children with a course_name view count, which skips header and footer rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.course_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Keeps the last match, so the newest parameters win; returns null if no request matched.
     */
    private static CourseServer.Request lastListRequest() {
        CourseServer.Request last = null;
        for (CourseServer.Request request : StandInServer.requests()) {
            // Recorded paths carry a leading slash and no .json suffix, unlike the keys passed to
            // put.
            if (request.path.equals("/" + StandInServer.API + "/course/list/v1")) {
                last = request;
            }
        }
        return last;
    }
}
