package com.netease.edu.ucmooc.coursedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.activity.ActivityDownload;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.coursedownload.activity.ActivityCourseDownload;
import com.netease.edu.ucmooc.coursedownload.manager.CourseDownloadManager;
import com.netease.edu.ucmooc.model.db.CourseDownloadItem;
import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.edu.ucmooc.model.db.MocLessonLearnRecord;
import com.netease.edu.ucmooc.player.ui.ActivityPlayer;
import com.netease.edu.ucmooc.testutil.StandInServer;
import com.netease.edu.xdownload.task.DownloadTaskManager;
import com.netease.framework.model.JsonMapper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class CourseDownloadTest {
    /**
     * Term saved before each test and opened by most tests. saveTerm builds the lesson id by
     * putting 1 in front of it, which gives 122.
     */
    private static final long TERM = 22;
    private static final String FILES = "v.example/course/";
    /**
     * Two million 'x' characters: new char[2000000] is all '\0', and each '\0' is replaced by 'x'.
     * It is served as big.mp4, so the pause test can find the file only partly written.
     */
    private static final String BIG = new String(new char[2000000]).replace('\0', 'x');
    /**
     * Endpoint that lists which terms' downloads are deletable. A test appends the termIds query
     * part and .json to register a reply for term 33.
     */
    private static final String DELETABLE = StandInServer.API
            + "/j/v1/mobileMocTermRPCBean.getTermDownloadDeletableMobVos.rpc";

    /**
     * Controllers of every activity a test opens, kept so that closeScreens can pause, stop and
     * destroy each one afterwards.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        StandInServer.put(FILES + "u1.mp4", "video of unit 1");
        StandInServer.put(FILES + "u2.pdf", "slides of unit 2");
        StandInServer.put(FILES + "big.mp4", BIG);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Before
    public void storeTerm() {
        // Wi-Fi is set first because on a mobile network downloads wait for the mobile-download
        // setting.
        network(ConnectivityManager.TYPE_WIFI);
        saveTerm(TERM);
    }

    @After
    public void closeScreens() {
        // Runs after each test, in the order the screens were opened.
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void choosingTwoUnitsDownloadsBothFilesToTheStoragePathAndShowsThemDone() throws Exception {
        final ActivityCourseDownload screen = open(TERM);
        assertEquals("数据结构", ((TextView) screen.findViewById(R.id.titlebar_title)).getText().toString());

        // Each click on a row that is not downloaded starts that unit's download.
        click(screen, "单元1");
        click(screen, "单元2");

        // Both rows must read 已下载, and only then are the database records and files checked.
        StandInServer.idleUntil(() -> "已下载".equals(state(screen, "单元1")) && "已下载".equals(state(screen, "单元2")));
        List<CourseDownloadItem> stored = CourseDownloadItem.doQueryAll();
        assertEquals(2, stored.size());
        for (CourseDownloadItem item : stored) {
            // Both finished records hold status 8.
            assertEquals(8, (int) item.getStatus());
            assertTrue(item.getAbsoluteFilePath().startsWith(AccountHelper.getStoragePath()));
        }
        // item() takes its records from the manager's in-memory list, so the file content is
        // matched to unit ids 101 and 102.
        assertEquals("video of unit 1", content(item(101)));
        assertEquals("slides of unit 2", content(item(102)));
    }

    @Test
    public void aDownloadedUnitPlaysFromItsFileAndItsProgressIsSentAsOfflineLearning() throws Exception {
        // The offline-learning endpoint is registered before the screen opens, because pausing the
        // player posts progress to it.
        StandInServer.put(StandInServer.API + "/course/saveOfflineContentLearn/v1.json", StandInServer.ok("{}"));
        final ActivityCourseDownload screen = open(TERM);
        click(screen, "单元1");
        StandInServer.idleUntil(() -> "已下载".equals(state(screen, "单元1")));
        // A second click on a row that is already downloaded starts the player rather than a
        // download. The player's Intent is taken from the shadow of the course screen.
        click(screen, "单元1");

        ActivityController<ActivityPlayer> player = Robolectric.buildActivity(ActivityPlayer.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        screens.add(player);
        assertEquals("单元1", ((TextView) player.get().findViewById(R.id.titlebar_title)).getText().toString());
        VideoView video = (VideoView) ((ViewGroup) player.get().findViewById(R.id.video_player)).getChildAt(0);
        assertEquals(item(101).getAbsoluteFilePath(), shadowOf(video).getVideoURIString());
        // The duration is 600000 ms and the seek is to 90000 ms, and the posted record carries
        // progress 90, so the progress equals the position in seconds.
        shadowOf(video).setDuration(600000);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        video.seekTo(90000);
        // Pausing the player triggers the upload, and the test checks the last request the server
        // recorded.
        player.pause();
        StandInServer.idleUntil(() -> requested(StandInServer.API + "/course/saveOfflineContentLearn/v1"));
        CourseServer.Request sent = StandInServer.requests().get(StandInServer.requests().size() - 1);
        assertTrue(sent.params.get("videoLearnRecordDtos").contains("\"progress\":90"));
        // Once the server accepts the record, the local record of unit 101 must lose its dirty
        // flag.
        StandInServer.idleUntil(() -> !MocLessonLearnRecord.load(101).isDirty());
    }

    @Test
    public void pausingStopsTheDownloadAndResumingCompletesIt() throws Exception {
        final ActivityCourseDownload screen = open(TERM);
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        int row = position(list, "大视频");
        // The first click starts the big download and the second pauses it. No idle runs between
        // the two clicks, so the pause lands before the transfer can finish.
        list.performItemClick(null, row, 0);
        list.performItemClick(null, row, 0);
        idle();

        assertEquals("已暂停", state(screen, "大视频"));
        // Lets work run for 300 ms of wall time, then checks that the row is still paused and that
        // the partial file is shorter than BIG.
        long end = System.currentTimeMillis() + 300;
        StandInServer.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals("已暂停", state(screen, "大视频"));
        assertTrue(new File(item(103).getAbsoluteFilePath()).length() < BIG.length());

        // A click on a paused row resumes it, and the whole content must then arrive.
        click(screen, "大视频");
        StandInServer.idleUntil(() -> "已下载".equals(state(screen, "大视频")));
        assertEquals(BIG, content(item(103)));
    }

    @Test
    public void deletingRemovesTheFileAndItsRecord() throws Exception {
        final ActivityCourseDownload screen = open(TERM);
        click(screen, "单元1");
        StandInServer.idleUntil(() -> "已下载".equals(state(screen, "单元1")));
        File file = new File(item(101).getAbsoluteFilePath());
        assertTrue(file.exists());

        // In edit mode the button reads 取消, and a click on a row then selects it for deletion
        // instead of downloading it.
        screen.findViewById(R.id.titlebar_edit).performClick();
        assertEquals("取消", ((TextView) screen.findViewById(R.id.titlebar_edit)).getText().toString());
        click(screen, "单元1");
        // Deleting removes the file and the record, sets the row back to 下载 and leaves edit mode,
        // so the button reads 编辑 again.
        screen.findViewById(R.id.delete_button).performClick();
        idle();

        assertFalse(file.exists());
        assertTrue(CourseDownloadItem.doQueryAll().isEmpty());
        assertEquals("下载", state(screen, "单元1"));
        assertEquals("编辑", ((TextView) screen.findViewById(R.id.titlebar_edit)).getText().toString());
    }

    @Test
    public void aFileMissingOnTheServerShowsTheFailedState() throws Exception {
        final ActivityCourseDownload screen = open(TERM);
        // Unit 104 points at missing.mp4, which the server was never given, so its row must show
        // 下载失败 and no file may remain.
        click(screen, "缺失的单元");

        StandInServer.idleUntil(() -> "下载失败".equals(state(screen, "缺失的单元")));
        assertFalse(new File(item(104).getAbsoluteFilePath()).exists());
    }

    @Test
    public void onAMobileNetworkDownloadsWaitUntilTheSettingAllowsThem() throws Exception {
        // On a mobile network the row shows 等待WiFi, and the file is never requested.
        network(ConnectivityManager.TYPE_MOBILE);
        final ActivityCourseDownload screen = open(TERM);
        click(screen, "单元2");

        StandInServer.idleUntil(() -> "等待WiFi".equals(state(screen, "单元2")));
        assertFalse(requested(FILES + "u2.pdf"));

        // what the settings' switch for mobile downloads does
        AccountHelper.setAllow2GDownload(true);
        DownloadTaskManager.getInstance().setAllow2GDownload(true);
        // Once both flags are set, the waiting unit 2 finishes without another click.
        StandInServer.idleUntil(() -> "已下载".equals(state(screen, "单元2")));
    }

    @Test
    public void downloadsAreRestoredAfterARestartOfTheApp() throws Exception {
        // Leaves unit 1 finished and unit 2 waiting for Wi-Fi, then imitates a restart.
        final ActivityCourseDownload before = open(TERM);
        click(before, "单元1");
        StandInServer.idleUntil(() -> "已下载".equals(state(before, "单元1")));
        network(ConnectivityManager.TYPE_MOBILE);
        click(before, "单元2");
        StandInServer.idleUntil(() -> "等待WiFi".equals(state(before, "单元2")));

        // the app starts again on Wi-Fi: nothing of the downloads is left in memory
        network(ConnectivityManager.TYPE_WIFI);
        // clearRecords drops what the manager holds. initDownload is private, so it is called by
        // reflection on the application, as start-up would run it. After this the waiting unit 2
        // must resume on Wi-Fi and unit 1 must still show as done.
        CourseDownloadManager.getInstance().clearRecords();
        Method initDownload = UcmoocApplication.class.getDeclaredMethod("initDownload");
        initDownload.setAccessible(true);
        initDownload.invoke(RuntimeEnvironment.getApplication());

        final ActivityCourseDownload after = open(TERM);
        StandInServer.idleUntil(() -> "已下载".equals(state(after, "单元2")));
        assertEquals("已下载", state(after, "单元1"));
        assertEquals("slides of unit 2", content(item(102)));
    }

    @Test
    public void aTermWhoseDownloadsTheServerWithdrawsLosesThem() throws Exception {
        // Uses term 33 so that the deletable reply, keyed by termIds=[33], only ever concerns this
        // term. The first opening happens before that reply is registered, so the download is
        // kept.
        saveTerm(33);
        final ActivityCourseDownload first = open(33);
        click(first, "单元1");
        StandInServer.idleUntil(() -> "已下载".equals(state(first, "单元1")));
        File file = new File(CourseDownloadItem.doQueryAll().get(0).getAbsoluteFilePath());

        // Once the server marks term 33 for deletion, reopening its screen removes the downloaded
        // file and the record and sets the row back to 下载.
        StandInServer.put(DELETABLE + "@termIds=[33].json",
                StandInServer.ok("[{\"termId\":33,\"isNeedDelete\":true,\"deleteReason\":1}]"));
        final ActivityCourseDownload again = open(33);
        StandInServer.idleUntil(() -> "下载".equals(state(again, "单元1")));

        assertFalse(file.exists());
        assertTrue(CourseDownloadItem.doQueryAll().isEmpty());
    }

    @Test
    public void theDownloadsScreenShowsEachTermWithItsUnits() throws Exception {
        final ActivityCourseDownload course = open(TERM);
        click(course, "单元1");
        StandInServer.idleUntil(() -> "已下载".equals(state(course, "单元1")));

        // ActivityDownload is launched from a throwaway caller activity through its start method,
        // and the Intent it started is replayed into a controller.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityDownload.start(caller);
        ActivityController<ActivityDownload> controller = Robolectric.buildActivity(ActivityDownload.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        screens.add(controller);
        idle();

        ExpandableListView list = (ExpandableListView) controller.get().findViewById(R.id.list_view);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.page_data).getVisibility());
        // One group is expected for the single term that has a download. Its title joins the
        // course name and the term's duration, and its action text is empty.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertEquals("数据结构 2024春", text(group, R.id.title_text));
        assertEquals("", text(group, R.id.action_text));
        // The unit is the group's child and carries the same 已下载 state as on the course screen.
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("单元1", text(child, R.id.unit_name));
        assertEquals("已下载", text(child, R.id.unit_state));
    }

    /**
     * The term as the course screen stores it: chapter 1 with one lesson and its units.
     */
    private static void saveTerm(long termId) {
        // Units 101, 103 and 104 have type 3 with mp4SdUrl, 102 has type 1 with nosDownloadUrl,
        // and 105 has type 5 with no file address.
        String units = unit(101, "单元1", 3, "mp4SdUrl", "u1.mp4") + "," + unit(102, "单元2", 1, "nosDownloadUrl", "u2.pdf")
                + "," + unit(103, "大视频", 3, "mp4SdUrl", "big.mp4") + "," + unit(104, "缺失的单元", 3, "mp4SdUrl", "missing.mp4")
                + ",{\"id\":105,\"name\":\"测验\",\"contentType\":5,\"contentId\":105}";
        // The lesson id is the text "1" followed by the term id, so term 22 gives 122 and term 33
        // gives 133.
        MocCourseDto course = new JsonMapper().fromJson("{\"id\":11,\"name\":\"数据结构\",\"currentTerm\":{\"id\":" + termId
                + ",\"courseId\":11,\"duration\":\"2024春\",\"mode\":0,\"chapters\":[{\"id\":1,\"name\":\"第一章\",\"lessons\":"
                + "[{\"id\":1" + termId + ",\"name\":\"第一课\",\"units\":[" + units + "]}]}]}}", MocCourseDto.class);
        course.getCurrentTerm().setCustomInfo();
        course.save();
    }

    /**
     * Builds one unit's JSON with contentId equal to the unit id, and with the file address stored
     * under the given field name. The name is inserted without escaping, so it must not contain
     * quotes.
     */
    private static String unit(long id, String name, int type, String urlField, String file) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"contentType\":" + type + ",\"contentId\":" + id
                + ",\"" + urlField + "\":\"http://" + FILES + file + "\"}";
    }

    /**
     * Opens the screen the way the app does: launch() is called from a throwaway caller, the
     * Intent it started is captured, and a controller is built from it, so the extras are exactly
     * those that launch writes. The controller is kept for teardown, and the main looper is idled
     * before the activity is returned.
     */
    private ActivityCourseDownload open(long termId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCourseDownload.launch(caller, termId);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<ActivityCourseDownload> controller = Robolectric.buildActivity(ActivityCourseDownload.class,
                intent).setup();
        screens.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Clicks the matching row with a null view, then runs pending main-thread work so that the
     * row's handler has taken effect before the caller checks anything.
     */
    private static void click(ActivityCourseDownload screen, String unit) {
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        list.performItemClick(null, position(list, unit), 0);
        idle();
    }

    /**
     * Reads the state text from a fresh view built by the adapter, so it reflects the adapter's
     * current data without the list being laid out.
     */
    private static String state(ActivityCourseDownload screen, String unit) {
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        return text(list.getAdapter().getView(position(list, unit), null, list), R.id.unit_state);
    }

    /**
     * Builds each row's view in turn and skips rows that have no unit_name. The first row with the
     * name wins, and if no row has it the test fails with an AssertionError.
     */
    private static int position(ListView list, String unit) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView name = (TextView) adapter.getView(i, null, list).findViewById(R.id.unit_name);
            if (name != null && unit.equals(name.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + unit);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the manager's in-memory download list, not the database. The first match wins, and
     * a unit with no download fails the test.
     */
    private static CourseDownloadItem item(long unitId) {
        for (CourseDownloadItem item : CourseDownloadManager.getInstance().getDownloadList()) {
            if (item.getUnitId() == unitId) {
                return item;
            }
        }
        throw new AssertionError("no download of unit " + unitId);
    }

    /**
     * Reads the whole file into memory, which is about 2 MB for big.mp4, and decodes it as UTF-8.
     */
    private static String content(CourseDownloadItem item) throws Exception {
        return new String(Files.readAllBytes(new File(item.getAbsoluteFilePath()).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Recorded paths start with a slash and carry no scheme, so the path is compared with "/" in
     * front. A match among any of the recorded requests counts.
     */
    private static boolean requested(String path) {
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.equals("/" + path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets, through the ConnectivityManager shadow, a connected network of the given type as the
     * active one, which is what later connectivity queries report.
     */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Runs the tasks queued on the main looper. It does not wait for work on other threads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
