package com.netease.edu.ucmooc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.category.activity.ActivityCategory;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.model.MemberVo;
import com.netease.edu.ucmooc.model.db.MyCourseData;
import com.netease.edu.ucmooc.testutil.StandInServer;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.pushservice.core.e;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Prefix shared by the RPC endpoints; each answer key appends the method name and .rpc.json.
     */
    private static final String RPC = StandInServer.API + "/j/v1/mobileMocCourseRPCBean.";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        StandInServer.put(RPC + "getHomePageForMobile.rpc.json", StandInServer.ok("{\"courses\":{"
                + "\"mobRecommendCourseCardBigVos\":[{\"mocCourseCardDto\":{\"id\":1,\"name\":\"线性代数\"}}],"
                + "\"mobRecommendCourseCardSmallVos\":[{\"mocCourseCardDto\":{\"id\":2,\"name\":\"概率论\"}}]}}"));
        // One root category (parentId -1) with one child; the test below clicks row 1 for the
        // child 数学.
        StandInServer.put(RPC + "getCategByType.rpc.json", StandInServer.ok("{\"categoryList\":["
                + "{\"id\":1,\"name\":\"理学\",\"parentId\":-1,\"children\":[{\"id\":11,\"name\":\"数学\",\"parentId\":1}]}]}"));
        StandInServer.put(StandInServer.API + "/course/getAllMyCourseList/v1.json",
                StandInServer.ok("{\"result\":[{\"id\":5,\"name\":\"离散数学\",\"currentTermId\":50}]}"));
        StandInServer.put(StandInServer.API + "/message/list/v2.json", StandInServer.ok("{\"list\":["
                + "{\"id\":1,\"title\":\"公告一\",\"status\":0},{\"id\":2,\"title\":\"公告二\",\"status\":0},"
                + "{\"id\":3,\"title\":\"公告三\",\"status\":0}]}"));
        // The unread forum count, 2, which the badge must show and the message centre must
        // receive.
        StandInServer.put(StandInServer.API + "/message/forum/unReadMessageCount/v1.json", StandInServer.ok("2"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void startUpOpenedTheDatabaseAndTheMainScreenRegistersPush() throws Exception {
        ActivityMain main = Robolectric.setupActivity(ActivityMain.class);
        // Runs the work that start-up posted to the main looper before the database file and the
        // push registration are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getDatabasePath("netease_edu_ucmooc.db").exists());
        assertEquals(CommonUtils.getDeviceId(main), e.a().deviceId);
        assertTrue(e.a().listening);
    }

    @Test
    public void theHomeTabShowsTheCoursesOfTheHomePage() throws Exception {
        ActivityMain main = Robolectric.setupActivity(ActivityMain.class);
        View home = page(main, 0);
        settle(() -> find(home, "线性代数") != null && find(home, "概率论") != null);
    }

    @Test
    public void theCategoriesTabListsTheCategoriesAndOpensOne() throws Exception {
        ActivityMain main = Robolectric.setupActivity(ActivityMain.class);
        main.selectTab(1);
        View categories = page(main, 1);
        settle(() -> find(categories, "理学") != null && find(categories, "数学") != null);

        ListView list = (ListView) categories.findViewById(R.id.category_list);
        // Clicks row 1, the child 数学, which must open the category screen with its id 11.
        list.performItemClick(find(categories, "数学"), 1, list.getItemIdAtPosition(1));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityCategory.class.getName(), opened.getComponent().getClassName());
        assertEquals(11L, opened.getLongExtra("category_id", 0));
    }

    @Test
    public void myCoursesShowsTheSignedInUsersCoursesAndStoresThem() throws Exception {
        signIn();
        ActivityMain main = Robolectric.setupActivity(ActivityMain.class);
        main.selectTab(2);
        View myCourses = page(main, 2);
        settle(() -> find(myCourses, "离散数学") != null);
        // With an account present the sign-in prompt stays hidden, and the loaded list is also
        // stored in MyCourseData.
        assertEquals(View.GONE, myCourses.findViewById(R.id.no_login_page).getVisibility());
        assertEquals("离散数学", MyCourseData.loadInfo().getResult().get(0).getName());
    }

    @Test
    public void myCoursesBadgesUnreadMessagesAndOpensTheMessageCentreWhichClearsTheBadge() throws Exception {
        signIn();
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        main.selectTab(2);
        View myCourses = page(main, 2);
        // The my-courses tab view in the bottom bar; its child 1 holds the count badge.
        ViewGroup tab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bar_content)).getChildAt(2);
        settle(() -> tab.getChildAt(1).isShown() && main.hasNewNotice);
        assertEquals("2", ((TextView) tab.getChildAt(1)).getText().toString());

        myCourses.findViewById(R.id.message_button).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMessageList.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("key_meesage_tab_number", -1));
        assertEquals(2, opened.getIntExtra("key_forum_message_number", 0));
        View centre = Robolectric.buildActivity(ActivityMessageList.class, opened).setup().get()
                .getWindow().getDecorView();
        // 公告三 is the last of the three messages, so its appearance shows the centre has loaded.
        settle(() -> find(centre, "公告三") != null);
        // Pausing and resuming the main screen after the centre has shown its messages must hide
        // both badge views.
        controller.pause().resume();
        assertEquals(View.GONE, tab.getChildAt(1).getVisibility());
        assertEquals(View.GONE, tab.getChildAt(2).getVisibility());
    }

    @Test
    public void myCoursesAsksToSignInWithoutAnAccount() throws Exception {
        ActivityMain main = Robolectric.setupActivity(ActivityMain.class);
        main.selectTab(2);
        View myCourses = page(main, 2);
        settle(() -> myCourses.findViewById(R.id.no_login_page).isShown());

        myCourses.findViewById(R.id.login_button).performClick();
        // The login screen is started for a result, so it is read with
        // getNextStartedActivityForResult.
        assertEquals(ActivityLogin.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    private static void signIn() {
        LoginData login = new LoginData();
        login.mob_token = "token";
        login.member = new MemberVo();
        login.member.id = "7";
        // Signs in directly through onLogin with member id 7 and type -1, the type the mail
        // sign-in sends, so no logon request is made.
        UcmoocApplication.getInstance().onLogin(login, "user@example.com", "secret", "7", -1);
    }

    /** The page of the main screen's pager at position. */
    private static View page(ActivityMain main, int position) {
        // Idles first so the pager has created the fragment for this position.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page fragment as android:switcher: plus the pager's id
        // and the position.
        String tag = "android:switcher:" + R.id.pager + ":" + position;
        View page = main.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertNotNull(page);
        return page;
    }

    /** Lets answers arrive and the screen lay out until done holds. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        StandInServer.idleUntil(() -> {
            // Each poll advances the main looper's clock by 50 ms, so delayed posts and layout run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private static View find(View view, String text) {
        // Matches only the whole text and only shown views, searching depth first and returning
        // the first hit.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
