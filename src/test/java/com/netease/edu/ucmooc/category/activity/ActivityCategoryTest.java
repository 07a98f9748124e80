/*
 * Tests the course list of a category screen against StandInServer answers: the category tree, an
 * empty specific list, and list pages built by page. The list answers are registered under
 * different keys. A request carrying userType 10 is expected to get the "线性代数" page, a request for
 * pageNumber 2 the "普通化学" page, and each test registers its own first page. Assertions read only
 * course cards laid out as RecyclerView children, so waitUntil keeps moving the main looper clock
 * until the expected cards show. lastRequest then checks the parameters of the latest list
 * request.
 */
package com.netease.edu.ucmooc.category.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
import java.util.function.BooleanSupplier;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class ActivityCategoryTest {
    /**
     * lastRequest compares recorded paths against this value with a leading slash added.
     */
    private static final String LIST = StandInServer.API + "/course/list/v1";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        StandInServer.put(StandInServer.API + "/j/v1/mobileMocCourseRPCBean.getCategByType.rpc.json",
                StandInServer.ok("{\"categoryList\":[{\"id\":1,\"name\":\"理学\",\"parentId\":-1,"
                        + "\"children\":[{\"id\":11,\"name\":\"数学\",\"parentId\":1}]}]}"));
        StandInServer.put(StandInServer.API + "/j/v1/mobileMocCourseRPCBean.getSpecificByCategoryId.rpc.json",
                StandInServer.ok("{\"specificList\":[]}"));
        StandInServer.put(LIST + "@userType=10.json", page(1, "线性代数"));
        StandInServer.put(LIST + "@pageNumber=2.json", page(21, "普通化学"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    /**
     * Builds a list answer with totleCount (the JSON key is spelled this way) and one card per
     * name. For example, page(2, "A", "B") gives two cards separated by a comma, because only the
     * first card is written without a leading comma.
     */
    private static String page(int total, String... names) {
        StringBuilder cards = new StringBuilder();
        for (String name : names) {
            // Masking the hash with 0xffff gives a non-negative id from 0 to 65535 that stays the
            // same for the same name.
            cards.append(cards.length() == 0 ? "" : ",").append("{\"id\":").append(name.hashCode() & 0xffff)
                    .append(",\"name\":\"").append(name).append("\",\"schoolName\":\"示例大学\"}");
        }
        return StandInServer.ok("{\"pagination\":{\"pageIndex\":1,\"pageSize\":20,\"totleCount\":" + total
                + "},\"result\":[" + cards + "]}");
    }

    private ActivityCategory open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens category 1, the parent "理学" in the registered tree; the started intent is then
        // used to build the screen.
        ActivityCategory.launch(host, 1);
        ActivityCategory activity = Robolectric.buildActivity(ActivityCategory.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        return activity;
    }

    @Test
    public void listsTheCoursesOfTheCategoryAndFiltersThemByStatus() throws Exception {
        StandInServer.put(LIST + ".json", page(2, "高等数学", "大学物理"));
        ActivityCategory activity = open();
        waitForCourses(activity, "高等数学", "大学物理");
        assertEquals("理学", ((TextView) activity.findViewById(R.id.category_choose_btn)).getText().toString());
        // The list request must name the category the screen was opened with.
        assertEquals("1", lastRequest().params.get("categoryId"));

        activity.findViewById(R.id.category_filter_btn).performClick();
        // Choosing the ongoing status sends a new list request that must carry userType 10.
        activity.findViewById(R.id.status_ongoing).performClick();

        waitForCourses(activity, "线性代数");
        assertEquals("10", lastRequest().params.get("userType"));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        // Twenty cards fill the first page, and a total of 21 tells the screen that another page
        // exists.
        String[] first = new String[20];
        for (int i = 0; i < first.length; i++) {
            first[i] = "课程" + i;
        }
        StandInServer.put(LIST + ".json", page(21, first));
        ActivityCategory activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.category_term_recycler_view);
        waitUntil(() -> shownCourses(activity).contains("课程0"));

        // header, 20 courses, then the load-more row
        list.scrollToPosition(21);
        // Scrolling the load-more row into view fetches page 2, and its one extra course raises
        // the item count from 22 to 23.
        waitUntil(() -> list.getAdapter().getItemCount() == 23);
        // Scrolling again lays out position 21, now the first course of page 2, so its card
        // becomes a child.
        list.scrollToPosition(21);
        waitUntil(() -> shownCourses(activity).contains("普通化学"));
        assertEquals("2", lastRequest().params.get("pageNumber"));
    }

    @Test
    public void aReusedCardShowsItsOwnCoursesStatus() throws Exception {
        StandInServer.put(LIST + ".json", StandInServer.ok("{\"pagination\":{\"pageIndex\":1,\"pageSize\":20,"
                + "\"totleCount\":2},\"result\":[{\"id\":1,\"name\":\"高等数学\",\"termPanel\":{\"startTime\":"
                + "32503651201000}},{\"id\":2,\"name\":\"大学物理\"}]}"));
        ActivityCategory activity = open();
        waitForCourses(activity, "高等数学", "大学物理");
        // Only the first course has a termPanel start time. A holder bound to that course and then
        // to the second one must show the same status as a holder bound to the second course
        // alone.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.category_term_recycler_view);

        // position 0 is the header
        assertEquals(statusShown(list, 2, -1), statusShown(list, 2, 1));
    }

    /** The status that a card shows for position, bound first to the course at before when it is not -1. */
    @SuppressWarnings("unchecked")
    private static String statusShown(RecyclerView list, int position, int before) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates a holder of the view type at position, so it can also take the earlier binding
        // in the reuse test.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        if (before != -1) {
            adapter.bindViewHolder(holder, before);
        }
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.term_status)).getText().toString();
    }

    private static void waitForCourses(ActivityCategory activity, String... names) throws Exception {
        waitUntil(() -> Arrays.asList(names).equals(shownCourses(activity)));
    }

    /** Lets the screen lay out (frames run as the looper clock moves) until done holds. */
    private static void waitUntil(BooleanSupplier done) throws Exception {
        // Each poll moves the main looper clock forward 20 ms before checking done.
        StandInServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    /**
     * Counts only attached children that have a course_name view, so the header, the load-more row
     * and cards not yet laid out are skipped.
     */
    private static List<String> shownCourses(ActivityCategory activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.category_term_recycler_view);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.course_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Returns the last recorded request to the list path, or null if none was made.
     */
    private static CourseServer.Request lastRequest() {
        CourseServer.Request last = null;
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.equals("/" + LIST)) {
                last = request;
            }
        }
        return last;
    }
}
