/*
 * Exercises the search screen's hot-words, suggestion and result pages against StandInServer, with
 * responses tied to the keyword 数学. Setup opens the screen through ActivitySearch.start and waits
 * until both hot words are in the grid, so each test starts on the hot-words page. Typing fetches
 * suggestions and the search action fetches results. The results are spread over four tabs, whose
 * lists are read back through their pager fragments. Request checks go through this class's own
 * lastRequest over StandInServer's request log.
 */
package com.netease.edu.ucmooc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.edu.ucmooc.testutil.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class ActivitySearchTest {
    /**
     * A course whose term runs from time 0 to the instant at which UPCOMING's term starts. The
     * tests expect tab 1 to list only this course.
     */
    private static final String ONGOING = "{\"id\":7,\"name\":\"高等数学\",\"schoolName\":\"示例大学\",\"currentTermId\":701,"
            + "\"termPanel\":{\"id\":701,\"startTime\":0,\"endTime\":4102444800000}}";
    /**
     * Its term starts where ONGOING's ends. It is expected alone in tab 2 and is the course opened
     * from there, so its ids 8 and 801 are the extras checked.
     */
    private static final String UPCOMING = "{\"id\":8,\"name\":\"数学分析\",\"schoolName\":\"示例学院\",\"currentTermId\":801,"
            + "\"termPanel\":{\"id\":801,\"startTime\":4102444800000,\"endTime\":4133980800000}}";

    private ActivitySearch activity;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        StandInServer.put(StandInServer.API + "/course/getHotQueryDatas/v1.json",
                StandInServer.ok("{\"list\":[{\"hotQueryItem\":\"线性代数\"},{\"hotQueryItem\":\"数据结构\"}]}"));
        // The @keyword=数学 suffix ties the response to that keyword. A suggestion carries a
        // highlightName alongside the course card.
        StandInServer.put(StandInServer.API + "/course/suggest/v1@keyword=数学.json",
                StandInServer.ok("{\"result\":[{\"highlightName\":\"高等数学\",\"mocCourseCardDto\":" + ONGOING + "}]}"));
        StandInServer.put(StandInServer.API + "/course/search/v1@keyword=数学.json",
                StandInServer.ok("{\"result\":[" + ONGOING + "," + UPCOMING + "]}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Before
    public void openSearch() throws Exception {
        // A plain Activity hosts the launch, so the Intent that ActivitySearch.start builds can be
        // captured and replayed into a real ActivitySearch.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySearch.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
        // Both hot words from the list response must be in the grid before any test runs.
        StandInServer.idleUntil(() -> ((GridView) activity.findViewById(R.id.hot_words_grid_view)).getCount() == 2);
    }

    @Test
    public void showsHotWordsThenSuggestionsThenResultsInTheTabs() throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_hot_words).getVisibility());
        assertEquals("线性代数", hotWord(0));

        searchText().setText("数学");
        // Setting the text alone is expected to bring up the suggestion page; no search action has
        // been sent yet.
        StandInServer.idleUntil(() -> activity.findViewById(R.id.page_suggestion).getVisibility() == View.VISIBLE);
        ListView suggestions = (ListView) activity.findViewById(R.id.suggestion_list_view);
        assertEquals("高等数学", ((TextView) suggestions.getAdapter().getView(0, null, suggestions)
                .findViewById(R.id.suggest_text)).getText().toString());
        assertEquals("数学", lastRequest("/course/suggest/v1").params.get("keyword"));

        searchText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInServer.idleUntil(() -> activity.findViewById(R.id.page_result).getVisibility() == View.VISIBLE);
        // An extra 100 ms of main-looper time lets the tab fragments fill their lists after the
        // result page shows and before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("数学", lastRequest("/course/search/v1").params.get("keyword"));
        // Tab 0 holds both results, tab 1 only ONGOING, tab 2 only UPCOMING and tab 3 none.
        assertEquals(names("高等数学", "数学分析"), resultNames(0));
        assertEquals(names("高等数学"), resultNames(1));
        assertEquals(names("数学分析"), resultNames(2));
        assertEquals(names(), resultNames(3));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        searchText().setText("   ");
        // Counting requests before the action lets the test show that the blank keyword sent none,
        // whatever setup had already sent.
        int sent = StandInServer.requests().size();

        searchText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Whitespace counts as empty: the hot-words page stays and the search_keyword_empty toast
        // shows.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(sent, StandInServer.requests().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_hot_words).getVisibility());
        assertEquals(activity.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResultOpensTheCourseDetailWithItsIds() throws Exception {
        searchText().setText("数学");
        searchText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInServer.idleUntil(() -> activity.findViewById(R.id.page_result).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ListView list = resultList(2);
        // Tab 2 holds only UPCOMING, so clicking its first row must open course 8 in term 801. A
        // row built by getView is passed as the clicked view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCourseDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(8L, detail.getLongExtra(ActivityCourseDetail.BundleParam.KEY_COURSE_ID, 0));
        assertEquals(801L, detail.getLongExtra(ActivityCourseDetail.BundleParam.KEY_TERM_ID, 0));
    }

    private EditText searchText() {
        return (EditText) activity.findViewById(R.id.search_edit_text);
    }

    private String hotWord(int position) {
        GridView grid = (GridView) activity.findViewById(R.id.hot_words_grid_view);
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
    }

    /**
     * Relies on the tag FragmentPagerAdapter gives its fragments, android:switcher:<pager
     * id>:<position>, to find a tab by position. The fragment's root view is then cast to the
     * tab's ListView.
     */
    private ListView resultList(int tab) {
        return (ListView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.result_pager + ":" + tab).getView();
    }

    /**
     * Reads course names from the adapter's items, so it counts every item rather than only the
     * rows on screen.
     */
    private List<String> resultNames(int tab) {
        ListView list = resultList(tab);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((MocCourseCardDto) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static List<String> names(String... names) {
        List<String> list = new ArrayList<String>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }

    /**
     * Scans every recorded request and keeps the last one whose path matches, returning null if
     * none does. For example, "/course/search/v1" matches "/" + API + "/course/search/v1".
     */
    private static CourseServer.Request lastRequest(String path) {
        CourseServer.Request last = null;
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.equals("/" + StandInServer.API + path)) {
                last = request;
            }
        }
        return last;
    }
}
