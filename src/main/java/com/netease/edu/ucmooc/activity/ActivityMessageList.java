package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.fragment.CourseMessageFragment;
import com.netease.edu.ucmooc.fragment.ForumMessageFragment;
import com.netease.edu.ucmooc.presenter.MessagePresenter;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.widget.CustomViewPager;
import com.netease.edu.ucmooc.widget.tab.BaseTabLayout;
import com.netease.edu.ucmooc.widget.tab.DefaultStyleTab;
import com.netease.framework.fragment.BaseFragment;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 消息中心
 */
public class ActivityMessageList extends BaseActivity implements NetworkMonitor.NetworkListener {

    private DefaultStyleTab tabBar;
    private CustomViewPager viewPager;
    private CourseMessageFragment courseFragment;
    private ForumMessageFragment forumFragment;
    private MessagePresenter messagePresenter;

    /**
     * The default 0 is passed unchanged to both fragments.
     */
    private long scrollToMessageId = 0;

    /**
     * 0 opens the course tab, and any other value opens the forum tab (index 1).
     */
    private int tabNumber = 0;
    private int forumCount;
    private boolean fromNotification;

    private boolean needsReload = false;

    public static void launch(Context context, int tabNumber, int forumCount) {
        Intent intent = new Intent(context, ActivityMessageList.class);
        intent.putExtra("key_meesage_tab_number", tabNumber);
        intent.putExtra("key_forum_message_number", forumCount);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_list);

        titleBar.setDividerLineVisible(false);

        scrollToMessageId = getIntent().getLongExtra("key_message_id_scroll_top", 0);
        tabNumber = getIntent().getIntExtra("key_meesage_tab_number", 0);
        forumCount = getIntent().getIntExtra("key_forum_message_number", 0);
        fromNotification = getIntent().getBooleanExtra("key_is_from_notification", false);

        // Routes the presenter's messages to handleMessage on this activity.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                return ActivityMessageList.this.handleMessage(msg);
            }
        });

        messagePresenter = new MessagePresenter(this, handler);

        initViews();

        if (tabNumber == 0) {
            selectPage(0);
        } else {
            selectPage(1);
        }

        refreshIfFromNotification();
        // Posted on every creation, whichever tab opens.
        EventBus.getDefault().post(new BusEvent(1794));

        needsReload = true;
    }

    private void initViews() {
        tabBar = (DefaultStyleTab) findViewById(R.id.message_tab);
        viewPager = (CustomViewPager) findViewById(R.id.pager);

        initTabs();
        initPager();
    }

    private void initTabs() {
        ArrayList<String> items = new ArrayList<String>();
        items.add("课程");
        items.add("讨论区");

        tabBar.setItems(items, R.color.color_main_green, R.color.color_main_green,
                R.color.color_333333);
        tabBar.setOnTabListener(new BaseTabLayout.OnTabChangeListener() {
            @Override
            public void onTabSelected(int position, Object tag, boolean shouldTriggerCallback) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(int position, Object tag, boolean shouldTriggerCallback) {
                // A tab's badge is hidden when the user leaves it.
                tabBar.setBadgeVisible(false, position);
            }
        });

        // The badge of the tab being opened is hidden. On the course tab, the forum tab shows the
        // count passed in.
        if (tabNumber == 0) {
            tabBar.setBadgeVisible(false, 0);
            tabBar.setBadgeCount(forumCount, 1);
        } else {
            EventBus.getDefault().post(new BusEvent(1795));
            tabBar.setBadgeVisible(false, 0);
            tabBar.setBadgeVisible(false, 1);
        }
    }

    private void initPager() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tabBar.selectTab(position, true);
                tabBar.setBadgeVisible(false, position);
                // Entering the forum tab reloads messages and posts event 1795.
                if (position == 1) {
                    messagePresenter.refresh();
                    EventBus.getDefault().post(new BusEvent(1795));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;

            if (position == 0) {
                courseFragment = CourseMessageFragment.newInstance(scrollToMessageId);
                fragment = courseFragment;
            } else if (position == 1) {
                forumFragment = ForumMessageFragment.newInstance(scrollToMessageId);
                fragment = forumFragment;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the two items added in initTabs.
            return 2;
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            fromNotification = intent.getBooleanExtra("key_is_from_notification", false);
            needsReload = true;
        }

        // Always returns to the course tab. tabNumber is not re-read from the new intent.
        tabBar.selectTab(0, false);
    }

    public void selectPage(int index) {
        tabBar.selectTab(index, true);
        viewPager.setCurrentItem(index, false);

        if (index == 1) {
            messagePresenter.refresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recreated if missing, since refreshIfFromNotification below dereferences it.
        if (messagePresenter == null) {
            messagePresenter = new MessagePresenter(this, handler);
        }

        refreshIfFromNotification();

        // Registered here and unregistered in onPause, so the listener is held only while resumed.
        UcmoocApplication.getInstance().registerListener(this);

        // Tracks the notification click once per creation or new intent, not on every resume.
        if (needsReload) {
            trackNotificationClick();
            needsReload = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UcmoocApplication.getInstance().unregisterListener(this);
    }

    @Override
    public void onNetworkChanged(Intent intent, NetworkInfo info) {
        Logger.info("ActivityMessageList", "onNetworkChange");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                // Badges use the fresh count, which is then cached for message 8.
                updateTabBadges(messagePresenter.getUnreadCount());
                forumCount = messagePresenter.getUnreadCount();

                break;

            case 8:
                // Clears badges only when the cached count has no unread messages.
                if (forumCount <= 0) {
                    updateTabBadges(0);
                }
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * On the course page the forum tab shows the count as a number. On the forum page the course
     * tab only toggles visibility.
     */
    public void updateTabBadges(int count) {
        if (viewPager.getCurrentItem() == 0) {
            EventBus.getDefault().post(new BusEvent(1794));
            tabBar.setBadgeVisible(false, 0);

            if (count > 0) {
                tabBar.setBadgeVisible(true, 1);
                tabBar.setBadgeCount(count, 1);
            } else {
                tabBar.setBadgeVisible(false, 1);
            }
        } else {
            EventBus.getDefault().post(new BusEvent(1795));

            tabBar.setBadgeVisible(false, 1);

            if (count > 0) {
                tabBar.setBadgeVisible(true, 0);
            } else {
                tabBar.setBadgeVisible(false, 0);
            }
        }
    }

    private void refreshIfFromNotification() {
        if (fromNotification) {
            messagePresenter.refreshFromNotification();
        }
    }

    private void trackNotificationClick() {
        if (fromNotification) {
            // Any tabNumber other than 0 or 1 records nothing here, even though the forum tab
            // opened.
            if (tabNumber == 0) {
                Analytics.record(5, "查看消息推送", "课程");
            } else if (tabNumber == 1) {
                Analytics.record(5, "查看消息推送", "讨论区");
            }
        }
    }
}
