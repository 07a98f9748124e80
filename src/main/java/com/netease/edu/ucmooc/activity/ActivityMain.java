package com.netease.edu.ucmooc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.category.fragment.CategoryFragment;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.fragment.HomeFragment;
import com.netease.edu.ucmooc.fragment.MyCoursesFragment;
import com.netease.edu.ucmooc.test.ActivityTest;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.widget.CustomViewPager;
import com.netease.edu.ucmooc.widget.bottombar.BadgeDotItem;
import com.netease.edu.ucmooc.widget.bottombar.BadgeTextItem;
import com.netease.edu.ucmooc.widget.bottombar.BottomBar;
import com.netease.edu.ucmooc.widget.bottombar.BottomBarTab;
import com.netease.edu.xdownload.task.DownloadTaskManager;
import com.netease.framework.fragment.BaseFragment;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.util.DisplayUtil;

/**
 * Hosts three tabs. Index 0 is home, 1 is category and 2 is my courses. The bottom bar, the pager
 * adapter and the analytics calls all rely on this same order.
 */
public class ActivityMain extends BaseActivity implements View.OnClickListener {
    private CustomViewPager viewPager;
    private BottomBar bottomBar;
    private BadgeTextItem messageBadge;
    private BadgeDotItem forumBadge;
    private View testButton;

    private int openFrom;
    private MyCoursesFragment myCoursesFragment;
    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;

    /**
     * Set on creation and on every new intent. The next onResume then records network state and
     * launch source once and clears the flag.
     */
    private boolean needsRefresh = false;
    public boolean hasNewNotice = false;
    /**
     * unreadCount takes precedence over hasNewNotice in updateBadges.
     */
    public int unreadCount = 0;


    /**
     * onCreate applies only tab 2 from this extra, while onNewIntent selects whatever tab it
     * carries.
     */
    public static void startWithTab(Context context, int launchTab) {
        Intent intent = new Intent(context, ActivityMain.class);
        intent.putExtra("key_launch_tab", launchTab);

        context.startActivity(intent);
    }

    public static void startFromSource(Context context, int openFrom) {
        Intent intent = new Intent(context, ActivityMain.class);
        // With CLEAR_TASK, the existing task is cleared, so this becomes the only activity in it.
        // NEW_TASK also lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("key_open_from", openFrom);

        context.startActivity(intent);
    }

    private void initViews() {
        viewPager = (CustomViewPager) findViewById(R.id.pager);
        bottomBar = (BottomBar) findViewById(R.id.main_bottom_bar);
        testButton = findViewById(R.id.test_btn);

        initBottomBar();

        initViewPager();
        initTestButton();
    }

    private void initBottomBar() {
        bottomBar.clearTabs();

        messageBadge = new BadgeTextItem()
                .setTextColor(R.color.color_ffffff)
                .setBackgroundColor(R.color.color_ff0000)
                .setBorderColor(R.color.color_ff0000)
                .setBorderWidth(1)
                .setHideOnSelect(false);

        forumBadge = new BadgeDotItem()
                .setColor(R.color.color_ff0000)
                .setSize(DisplayUtil.dipToPx(this, 9.0F))
                .setHideOnSelect(false);

        // The order in which tabs are added defines their positions 0, 1 and 2.
        bottomBar.addItem(new BottomBarTab(R.drawable.tab_recommend_green, "首页")
                .setInactiveIcon(R.drawable.tab_recommend_gray)
                .setActiveColor(R.color.color_main_green)
                .setInactiveColor(R.color.color_888888));
        bottomBar.addItem(new BottomBarTab(R.drawable.tab_all_category_green, "全部课程")
                .setInactiveIcon(R.drawable.tab_all_category_gray)
                .setActiveColor(R.color.color_main_green)
                .setInactiveColor(R.color.color_888888));
        bottomBar.addItem(new BottomBarTab(R.drawable.tab_my_course_green, "我的学习")
                .setInactiveIcon(R.drawable.tab_my_course_gray)
                .setActiveColor(R.color.color_main_green)
                .setInactiveColor(R.color.color_888888)
                .setTextBadge(messageBadge)
                .setDotBadge(forumBadge));

        bottomBar.setOnTabSelectListener(new BottomBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
                updateBadges();

                if (position == 0) {
                    Analytics.record(10, "发现课程页", "-");
                } else if (position == 1) {
                    Analytics.record(42, "全部课程", "-");
                } else if (position == 2) {
                    Analytics.record(4, "我的学习页", "-");
                }
            }

            @Override
            public void onTabDeselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });

        bottomBar.buildTabs();
    }

    private void initViewPager() {
        viewPager.setAdapter(pagerAdapter);
        // With three pages, this limit keeps every page alive, so the fragment fields keep
        // pointing at live fragments.
        viewPager.setOffscreenPageLimit(3);
        // Swiping is disabled. Pages change only through the bottom bar or selectTab.
        viewPager.setAllowedScrolling(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step when the pager changes page.
                bottomBar.selectTab(position, false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    private void initTestButton() {
        testButton.setOnClickListener(this);
        testButton.setVisibility(View.GONE);
    }

    /**
     * Creates a fresh fragment on each call to getItem() and stores it in the matching field. Positions
     * other than 0 to 2 return null.
     */
    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            if (position == 0) {
                homeFragment = HomeFragment.newInstance();
                fragment = homeFragment;
            } else if (position == 1) {
                categoryFragment = CategoryFragment.newInstance();
                fragment = categoryFragment;
            } else if (position == 2) {
                myCoursesFragment = MyCoursesFragment.newInstance();
                fragment = myCoursesFragment;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the number of tabs added in initBottomBar.
            return 3;
        }
    };

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isStartupPending is false while this activity exists and is set back to true in
        // onDestroy.
        UcmoocApplication.getInstance().isStartupPending = false;

        setContentView(R.layout.activity_main);

        initViews();

        openFrom = getIntent().getIntExtra("key_open_from", 0);

        int launchTab = getIntent().getIntExtra("key_launch_tab", 0);
        // Tab 0 is the default, so only tab 2 needs selecting at creation.
        if (launchTab == 2 && bottomBar != null) {
            bottomBar.selectTab(2);
        }

        handler = new Handler();
        // Runs bindUserRunnable after onCreate returns. onDestroy removes it so it cannot run
        // after destruction.
        handler.post(UcmoocApplication.getInstance().bindUserRunnable);

        needsRefresh = true;

        CommonUtils.refreshSession();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        needsRefresh = true;

        int launchTab = intent.getIntExtra("key_launch_tab", 0);
        bottomBar.selectTab(launchTab);

        openFrom = intent.getIntExtra("key_open_from", 0);
    }

    @Override
    protected void onResume() {
        UcmoocApplication.getInstance().isStartupPending = false;

        super.onResume();

        int position = viewPager.getCurrentItem();
        if (position == 0) {
            Analytics.record(10, "发现课程页", "-");
        } else if (position == 1) {
            Analytics.record(42, "全部课程", "-");
        } else if (position == 2) {
            Analytics.record(4, "我的学习页", "-");
        }

        if (needsRefresh) {
            String param = "";
            if (NetworkMonitor.getInstance().isNetworkAvailable()) {
                param = "在线";
            } else {
                param = "离线";
            }

            Analytics.record(18, "网络状态", param);

            if (openFrom == 1) {
                Analytics.record(24, "APP唤起", "首页");
            }

            needsRefresh = false;
        }

        updateBadges();
    }



    private long lastBackPressTime = 0;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A back press more than 1500 ms after the last shown toast only shows the toast and
            // is consumed. A second press within 1500 ms falls through. For example, presses at 0
            // and 1000 ms exit, while a press at 2000 ms shows the toast again.
            if ((currentTime - lastBackPressTime) > 1500) {
                ToastUtil.show(R.string.main_exit_toast);
                lastBackPressTime = currentTime;

                return true;
            }
        }

        // Reached by every key other than a consumed back press, so other keys post event 260 too.
        eventBus.post(new BusEvent(260));

        return super.onKeyDown(keyCode, event);
    }

    public void selectTab(int position) {
        bottomBar.selectTab(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.test_btn:
                ActivityTest.start(this);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        UcmoocApplication.getInstance().isStartupPending = true;

        super.onDestroy();

        handler.removeCallbacks(UcmoocApplication.getInstance().bindUserRunnable);

        // Leaving the main screen clears the image cache and stops all downloads.
        ImageLoader.getInstance().clearCache();
        DownloadTaskManager.getInstance().stopAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                Logger.info("ActivityMain", "received ActivitySettings result");
                // Request 0: the fragment is switched only if login was lost. It may be null if
                // tab 2 was never created.
                if (!UcmoocApplication.getInstance().isLoggedIn()) {
                    Logger.info("ActivityMain", "no longer login");
                    if (myCoursesFragment != null) {
                        Logger.info("ActivityMain", "show no login page");
                        myCoursesFragment.showNoLoginPage();
                    }
                }
                break;

            case 1:
                // 从Login页面返回
                Logger.info("ActivityMain", "received ActivityLogin result");
                if (UcmoocApplication.getInstance().isLoggedIn()) {
                    Logger.info("ActivityMain", "still login");
                    if (myCoursesFragment != null) {
                        Logger.info("ActivityMain", "show loginned page");
                        myCoursesFragment.showLoggedInPage();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);

        // Events 257 and 1794 clear both the count and the flag, while 1795 clears only the count.
        switch (event.type) {
            case 257:
            case 1794:
                unreadCount = 0;
                hasNewNotice = false;
                updateBadges();
                break;

            case 1795:
                unreadCount = 0;
                updateBadges();
                break;

            default:
                break;
        }
    }

    public void updateUnread(boolean hasNotice, int count) {
        // A true hasNotice only raises the flag and leaves the count unchanged. The flag is
        // cleared only by events 257 and 1794.
        if (hasNotice) {
            hasNewNotice = hasNotice;
        } else {
            unreadCount = count;
        }

        updateBadges();
    }

    /**
     * The text badge and the dot are never shown together. Above 99 the badge shows "99+" (150
     * gives "99+"), 1 to 99 shows the number, otherwise the dot appears if there is a notice.
     */
    private void updateBadges() {
        if (unreadCount > 99) {
            messageBadge.setText("99+");
            messageBadge.show();
            forumBadge.hide();
        } else if (unreadCount > 0) {
            messageBadge.setText(unreadCount + "");
            messageBadge.show();
            forumBadge.hide();
        } else if(hasNewNotice) {
            messageBadge.hide();
            forumBadge.show();
        } else {
            messageBadge.hide();
            forumBadge.hide();
        }
    }
}
