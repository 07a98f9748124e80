package com.netease.edu.ucmooc.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.s;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.data.MessageCountStore;
import com.netease.edu.ucmooc.event.EventMessage;
import com.netease.edu.ucmooc.message.fragment.CourseMessageFragment;
import com.netease.edu.ucmooc.message.fragment.ForumMessageFragment;
import com.netease.edu.ucmooc.util.ActionLogger;
import com.netease.edu.ucmooc.widget.CustomViewPager;
import com.netease.edu.ucmooc.widget.tab.DefaultStyleTab;
import com.netease.edu.ucmooc.widget.tab.TabSelectionListeners;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Two tabs, course at index 0 and forum at index 1, each backed by a fragment in the pager.
 */
public class ActivityMessageList extends BaseActivity {

    private DefaultStyleTab tabBar;
    private CustomViewPager viewPager;

    private boolean refreshOnResume = false;

    private long scrollTopMessageId = 0;

    private int tabNumber = 0;

    private boolean fromNotification;

    private CourseMessageFragment courseFragment;

    private ForumMessageFragment forumFragment;

    /**
     * Positions 0 and 1 build the course and forum fragments and keep them in fields; any other
     * position yields null. Both read scrollTopMessageId and fromNotification when they are built,
     * so those must be set before the pager asks for fragments.
     */
    private s pagerAdapter = new s(e()) {

        @Override
        public Fragment a(int position) {
            Fragment fragment = null;
            if (position == 0) {
                courseFragment = CourseMessageFragment.newInstance(
                        scrollTopMessageId, fromNotification);
                fragment = courseFragment;
            } else if (position == 1) {
                forumFragment = ForumMessageFragment.newInstance(scrollTopMessageId,
                        fromNotification);
                fragment = forumFragment;
            }
            return fragment;
        }

        @Override
        public int b() {
            return 2;
        }
    };

    public static void start(Context context, int tabNumber) {
        Intent intent = new Intent(context, ActivityMessageList.class);
        // The key is spelled "key_meesage_tab_number" here and in handleIntent; the two must
        // change together.
        intent.putExtra("key_meesage_tab_number", tabNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        titleBar.setDividerLineVisible(false);
        // Sends this handler's messages to this activity's handleMessage.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return ActivityMessageList.this.handleMessage(msg);
            }
        });
        initViews();
        // Set after initViews so the first onResume logs a notification view.
        refreshOnResume = true;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Reads getIntent(), not the intent argument; missing extras become 0, 0 and false.
        scrollTopMessageId = getIntent().getLongExtra("key_message_id_scroll_top", 0);
        tabNumber = getIntent().getIntExtra("key_meesage_tab_number", 0);
        fromNotification = getIntent().getBooleanExtra(
                "key_is_from_notification", false);
    }

    private void initViews() {
        tabBar = (DefaultStyleTab) findViewById(R.id.message_tab);
        viewPager = (CustomViewPager) findViewById(R.id.pager);

        findViewById(R.id.settings_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActivityMessageSettings.start(ActivityMessageList.this);
                        ActionLogger.log(7, "消息设置", "");
                    }
                });
        initTabs();
        initPager();

        // Any tabNumber other than 0 opens the forum tab. The posted EventMessage codes match the
        // pager callback: 1794 for course, 1795 for forum.
        if (tabNumber == 0) {
            selectTab(0);
            EventBus.getDefault().post(new EventMessage(1794));
        } else {
            selectTab(1);
            EventBus.getDefault().post(new EventMessage(1795));
        }

        refreshTabBadges();

    }

    private void initTabs() {
        ArrayList<String> tabNames = new ArrayList<String>();
        tabNames.add("课程");
        tabNames.add("讨论区");

        tabBar.setTabs(tabNames, R.color.color_main_green,
                R.color.color_main_green, R.color.color_333333);
        tabBar.setOnTabListener(new TabSelectionListeners.TabSelectionAdapter() {

            @Override
            public void onTabSelected(int tabId, Object tag, boolean manualTriggered) {
                // Tab selection moves the pager, and the pager callback in initPager moves the
                // tab, so the two stay in step.
                viewPager.setCurrentItem(tabId);
            }

            @Override
            public void onTabReselected(int tabId, Object tag, boolean manualTriggered) {
                tabBar.setDotVisible(false, tabId);
            }
        });
    }

    private void initPager() {
        viewPager.a(new ViewPager.f() {

            @Override
            public void f_(int position) {
                tabBar.setCurrentTab(position, true);
                tabBar.setDotVisible(false, position);

                if (position == 1) {
                    EventBus.getDefault().post(new EventMessage(1795));
                } else if (position == 0) {
                    EventBus.getDefault().post(new EventMessage(1794));
                }
            }

            @Override
            public void c_(int state) {
            }

            @Override
            public void a(int position, float positionOffset,
                    int positionOffsetPixels) {
            }
        });
        viewPager.setAdapter(pagerAdapter);
    }

    public void refreshTabBadges() {
        // On the course tab the forum tab gets a count badge; on the forum tab the course tab gets
        // only a dot. The current tab's own dot is always cleared.
        if (viewPager.getCurrentItem() == 0) {
            if (MessageCountStore.getForumUnreadCount() > 0) {
                tabBar.setBadgeCount(MessageCountStore.getForumUnreadCount(), 1);
            } else {
                tabBar.setDotVisible(false, 1);
            }
            tabBar.setDotVisible(false, 0);
        } else if (viewPager.getCurrentItem() == 1) {
            if (MessageCountStore.getCourseUnreadCount() > 0) {
                tabBar.setDotVisible(true, 0);
            } else {
                tabBar.setDotVisible(false, 0);
            }
            tabBar.setDotVisible(false, 1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            fromNotification = intent.getBooleanExtra(
                    "key_is_from_notification", false);
            refreshOnResume = true;
        }
        // Only fromNotification is read from the new intent, so tabNumber and scrollTopMessageId
        // keep their earlier values. A null intent also leaves refreshOnResume unset.
        tabBar.setCurrentTab(0, false);
    }

    public void selectTab(int tabId) {
        tabBar.setCurrentTab(tabId, true);
        // Moves both the tab bar and the pager; setting only one would leave them out of step.
        viewPager.a(tabId, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs once per setting of the flag, which happens after onCreate and after each non-null
        // onNewIntent.
        if (refreshOnResume) {
            reportNotificationView();
            refreshOnResume = false;
        }
    }

    private void reportNotificationView() {
        if (fromNotification) {
            // Uses tabNumber from the launching intent, not the tab now shown.
            if (tabNumber == 0) {
                ActionLogger.log(5, "查看消息推送", "课程");
            } else if (tabNumber == 1) {
                ActionLogger.log(5, "查看消息推送", "讨论区");
            }
        }
    }
}
