/*
 * Plays a course introduction video full screen, with a title bar showing the title, the time and
 * the battery level, and a button that locks the screen orientation. The launcher opens it only
 * for content type 1, and onCreate and onNewIntent read the intent, create a VideoPlayerPresenter
 * for the content and place the player fragment. handleMessage refreshes the clock once a second
 * through a self-rescheduling message and hands every other message to the fragment, and network
 * changes are forwarded to the fragment as well. The presenter is released whenever it is replaced
 * and in onDestroy, where the battery receiver is also unregistered.
 */
package com.netease.edu.ucmooc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.logic.VideoPlayerPresenter;
import com.netease.edu.ucmooc.player.ui.PlayerFragment;
import com.netease.edu.ucmooc.player.ui.PlayerFragmentFactory;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.widget.BatteryAndTimeView;
import com.netease.framework.log.AppLogger;
import com.netease.framework.network.NetworkStateMonitor;

public class ActivityCourseIntroducePlayer extends BaseActivity implements
        View.OnClickListener, NetworkStateMonitor.NetworkChangeListener {

    private RelativeLayout titleBar;

    BatteryAndTimeView batteryView;

    private TextView titleView;

    private ImageView lockButton;

    private long contentId;

    private int contentType;

    private String contentTitle;

    private VideoPlayerPresenter playerPresenter;

    private PlayerFragment playerFragment;

    private boolean screenLocked = false;

    /**
     * Any other content type is ignored and nothing is started.
     */
    public static void launch(Context context, int contentType, long contentId, String contentTitle) {
        if (contentType == 1) {
            Intent intent = new Intent(context, ActivityCourseIntroducePlayer.class);
            intent.putExtra("content_id", contentId);
            intent.putExtra("content_type", contentType);
            intent.putExtra("content_title", contentTitle);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rotation follows the sensor until the user locks it in toggleScreenLock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registered here and unregistered in onDestroy; this sticky battery broadcast fills in
        // the battery level.
        registerReceiver(batteryReceiver, ifilter);
        initTitleBar();
        readIntent();
        playerPresenter = new VideoPlayerPresenter(this, handler, contentId, contentType);
        updateContent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The intent is stored first because readIntent reads getIntent(); the old presenter is
        // released before a new one is made for the new content.
        setIntent(intent);
        readIntent();
        playerPresenter.release();
        playerPresenter = new VideoPlayerPresenter(this, handler, contentId, contentType);
        updateContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UcmoocApplication.getInstance().addNetworkListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UcmoocApplication.getInstance().removeNetworkListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppLogger.debug("ActivityPlayer", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The presenter and receiver are released before the base teardown.
        playerPresenter.release();
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    private void initTitleBar() {
        titleBar = (RelativeLayout) findViewById(R.id.title_bar_player);
        titleView = (TextView) titleBar.findViewById(R.id.titlebar_title);
        batteryView = (BatteryAndTimeView) titleBar
                .findViewById(R.id.battery_title);
        titleBar.findViewById(R.id.titlebar_back).setOnClickListener(this);
        lockButton = (ImageView) titleBar.findViewById(R.id.title_screen_lock);
        RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) lockButton
                .getLayoutParams();
        // The menu button is hidden below, and the lock button is pinned to the parent's right
        // edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lockButton.setOnClickListener(this);
        titleBar.findViewById(R.id.title_menu_button).setVisibility(View.GONE);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Missing extras give id 0, type 1 and an empty title.
        contentId = intent.getLongExtra("content_id", 0);
        contentType = intent.getIntExtra("content_type", 1);
        contentTitle = intent.getStringExtra("content_title") == null ? ""
                : intent.getStringExtra("content_title");
    }

    private void updateContent() {
        if (titleView != null && playerPresenter != null) {
            titleView.setText(contentTitle);
            titleView.setTextColor(getResources().getColor(R.color.course_player_title_text));
            batteryView.setTime(playerPresenter.getCurrentTime());
            // Starts the once-a-second clock refresh that handleMessage keeps rescheduling.
            handler.sendEmptyMessageDelayed(2, 1000);
        }
        // Unsupported types close the screen and show a toast instead of playing.
        if (contentType == 1) {
            showPlayerFragment(contentType);
        } else {
            this.finish();
            ToastUtil.show("暂不支持此类视频");
        }
    }

    private void showPlayerFragment(int videoType) {
        // playerFragment is only created for type 1; the transaction then replaces whatever is in
        // the container.
        if (videoType == 1) {
            playerFragment = PlayerFragmentFactory.create();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, playerFragment).commit();
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = true;
        switch (msg.what) {
            // periodic clock refresh in the title bar
            case 2:
                batteryView.setTime(playerPresenter.getCurrentTime());
                handler.sendEmptyMessageDelayed(2, 1000);
                break;
            default:
                // Codes other than 2 are left to the fragment, which decides whether they were
                // handled.
                ret = playerFragment.handleMessage(msg);
                break;
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                onBackPressed();
                break;
            case R.id.title_screen_lock:
                // The flag is flipped before toggleScreenLock, which reads it to choose lock or
                // unlock.
                this.screenLocked = !screenLocked;
                toggleScreenLock();
                break;
            default:
                break;
        }
    }

    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void showTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);
            // Multiplying before dividing keeps the percentage from truncating to 0; for example
            // level 3 with scale 5 gives 300 / 5 = 60%.
            batteryView.setBattery(level * 100 / scale + "%");
        }
    };

    @Override
    public void onNetworkChanged(Intent intent, NetworkInfo info) {
        if (playerFragment != null) {
            playerFragment.onNetworkChanged(intent, info);
        }
    }

    public VideoPlayerPresenter getPresenter() {
        return playerPresenter;
    }

    private void toggleScreenLock() {
        if (screenLocked) {
            AppLogger.debug("ActivityPlayer", "OnScreenLocked");
            lockButton.setImageResource(R.drawable.btn_player_lock_selector);
            // Toasts are turned off while locked and turned back on when unlocking.
            ToastUtil.setToastEnabled(false);
            // Lock to the orientation matching the current display rotation
            int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            switch (getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
            setRequestedOrientation(orientation);
        } else {
            lockButton.setImageResource(R.drawable.btn_player_unlock_selector);
            AppLogger.debug("ActivityPlayer", "OnScreenUnlock");
            // Unlocking returns to sensor-driven rotation, as set in onCreate.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            ToastUtil.setToastEnabled(true);
        }
    }
}
