/*
 * Runs a full-screen video player for one item, found either by id (type 1) or by a standard and a
 * high-definition URL (type 2). The two static starters put intent extras that readIntent reads
 * back. onCreate and onNewIntent then build a PlayerPresenter from those extras, and refreshPlayer
 * installs the matching PlayerView fragment. The inherited handler drives a once-a-second clock in
 * the title bar and passes every other message code to the fragment. A battery receiver fills in
 * the battery text, and the lock button pins the current orientation until it is pressed again.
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
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.player.presenter.PlayerPresenter;
import com.netease.edu.ucmooc.player.ui.PlayerView;
import com.netease.edu.ucmooc.player.ui.PlayerViewFactory;
import com.netease.edu.ucmooc.widget.BatteryAndTimeView;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;

public class ActivitySimpleVideoPlayer extends BaseActivity implements View.OnClickListener, NetworkMonitor.NetworkListener
{
    private RelativeLayout titleBar;
    private ImageView screenLockButton;
    private BatteryAndTimeView batteryView;
    private TextView titleText;
    /**
     * Flipped by the lock button before toggleScreenLock reads it; true means the orientation is
     * pinned and toasts are off.
     */
    private boolean screenLocked = false;
    /**
     * Stays null until onCreate or onNewIntent sees type 1 or 2; onNewIntent and onDestroy destroy
     * it before it is dropped.
     */
    private PlayerPresenter player;
    private long contentId;
    private String contentUrl;
    private String contentHdUrl;
    private int contentType;
    private String contentTitle;
    private PlayerView playerFragment;

    public static void startWithId(Context context,
                                   int resourceType,
                                   long resourceId,
                                   String title)
    {
        // Does nothing unless resourceType is 1, so an id-based start with any other type opens no
        // screen.
        if (resourceType == 1) {
            Intent intent = new Intent(context, ActivitySimpleVideoPlayer.class);
            intent.putExtra("content_id", resourceId);
            intent.putExtra("content_type", resourceType);
            intent.putExtra("content_title", title);
            context.startActivity(intent);
        }

    }
    public static void startWithUrl(Context context,
                                    int resourceType,
                                    String sdVideourl,
                                    String hdVideoUrl,
                                    String title)
    {
        // Does nothing unless resourceType is 2; the standard and HD URLs travel as separate
        // extras.
        if (resourceType == 2) {
            Intent intent = new Intent(context, ActivitySimpleVideoPlayer.class);
            intent.putExtra("content_url", sdVideourl);
            intent.putExtra("content_hd_url", hdVideoUrl);
            intent.putExtra("content_type", resourceType);
            intent.putExtra("content_title", title);
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Lets the player follow every sensor orientation until the lock button pins one.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);

        // 获取当前电量广播
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(batteryReceiver, batteryFilter);

        // The views must exist before refreshPlayer writes the title and time, and readIntent must
        // run before the branch on contentType.
        initViews();
        readIntent();
        if (contentType == 1) {
            player = new PlayerPresenter(this, handler, contentId, contentType);
        }
        else if (contentType == 2) {
            player = new PlayerPresenter(this, handler, contentUrl, contentHdUrl);
        }
        else {
            // For an unsupported type the screen finishes and shows a toast; player stays null, so
            // refreshPlayer skips the title setup, and initFragment reaches the same unsupported
            // branch.
            finish();
            ToastUtil.show("暂不支持此类视频");
        }
        refreshPlayer();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Replaces the stored intent so readIntent sees the new extras; the presenter is rebuilt
        // for them.
        setIntent(intent);
        readIntent();
        // The old presenter is released before a new one replaces it, as onDestroy does.
        if (player != null) {
            player.destroy();
        }
        if (contentType == 1) {
            player = new PlayerPresenter(this, handler, contentId, contentType);
        }
        else if (contentType == 2) {
            player = new PlayerPresenter(this, handler, contentUrl, contentHdUrl);
        }
        refreshPlayer();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        UcmoocApplication.getInstance().unregisterPush(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        UcmoocApplication.getInstance().onActivityPaused(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        Logger.log("ActivityPlayer", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy()
    {
        if (player != null) {
            player.destroy();
        }
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    private void initViews()
    {
        titleBar = (RelativeLayout) findViewById(R.id.title_bar_player);
        titleText = (TextView)titleBar.findViewById(R.id.titlebar_title);
        batteryView = (BatteryAndTimeView)titleBar.findViewById(R.id.battery_title);
        titleBar.findViewById(R.id.titlebar_back).setOnClickListener(this);

        screenLockButton = (ImageView) titleBar.findViewById(R.id.title_screen_lock);
        // Pins the lock button to the right edge of the title bar; the menu button is hidden a few
        // lines below.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) screenLockButton.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        screenLockButton.setOnClickListener(this);

        titleBar.findViewById(R.id.title_menu_button).setVisibility(View.GONE);
    }
    private void readIntent(){
        Intent intent = getIntent();
        // Missing extras fall back to id 0 and type 1, so an intent with no type is treated as
        // id-based; a missing title becomes an empty string instead of null.
        contentId = intent.getLongExtra("content_id", 0);
        contentUrl = intent.getStringExtra("content_url");
        contentHdUrl = intent.getStringExtra("content_hd_url");
        contentType = intent.getIntExtra("content_type",1);
        contentTitle = intent.getStringExtra("content_title") == null ? "" : intent.getStringExtra("content_title");
    }
    private void refreshPlayer()
    {
        // Title and clock setup runs only when a presenter exists; the first message 2 sent here
        // starts the once-a-second loop that handleMessage keeps alive.
        if (titleText != null && player != null)
        {
            titleText.setText(contentTitle);
            titleText.setTextColor(getResources().getColor(R.color.color_dddddd));
            batteryView.setTime(player.getCurrentTime());
            handler.sendEmptyMessageDelayed(2, 1000);
        }
        initFragment(contentType);
    }

    private void initFragment(int contentType){
        // Types 1 and 2 get a PlayerView from the factory; replace swaps out any fragment already
        // in the container, which is what lets onNewIntent switch content.
        if (contentType == 1
            || contentType == 2) {
            playerFragment = PlayerViewFactory.create(contentType);
        }else{
            finish();
            ToastUtil.show("暂不支持此类视频");
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, playerFragment).commit();
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {

            // 每秒刷新标题栏时间
            case 2:
            {
                // Posting the same message again one second later keeps the clock running for as
                // long as the handler receives it.
                batteryView.setTime(player.getCurrentTime());
                handler.sendEmptyMessageDelayed(2, 1000);
                return true;
            }
            default:
                // Every other message code goes to the player fragment, whose return value decides
                // whether the message counts as handled.
                return playerFragment.handleMessage(msg);
        }
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.titlebar_back:{
                onBackPressed();
                break;
            }
            case R.id.title_screen_lock:{
                // The flag is flipped first so that toggleScreenLock acts on the new state.
                screenLocked = !screenLocked;
                toggleScreenLock();
                break;
            }
            default:
                break;
        }
    }

    public void hideTitleBar(){
        // The null check makes this a no-op before initViews has run; showTitleBar works the same
        // way.
        if(titleBar != null){
            titleBar.setVisibility(View.GONE);
        }
    }

    public void showTitleBar(){
        if(titleBar != null){
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetworkChanged(Intent intent, NetworkInfo netinfo)
    {
        if (playerFragment != null) {
            // Network changes are only forwarded to the fragment, and only once one has been
            // installed.
            playerFragment.onNetworkChanged(intent,netinfo);
        }
    }

    public PlayerPresenter getPlayer() {
        return player;
    }

    // 电池广播接收
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
            {

                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                // Integer percentage of level over scale: level 45 with scale 50 gives 45*100/50 =
                // 90, shown as 90%; missing extras default to 0 of 100, which shows 0%.
                String text = "" + level * 100 / scale + "%";
                Logger.log("ActivityPlayer", "Intent.ACTION_BATTERY_CHANGED " + text);
                batteryView.setBattery(text);
            }
        }
    };

    private void toggleScreenLock()
    {
        // Locking reads the display's current rotation and requests the matching fixed
        // orientation, so turning the device no longer rotates the screen; toasts stay off while
        // locked.
        if (screenLocked)
        {
            Logger.log("ActivityPlayer", "OnScreenLocked");
            screenLockButton.setImageResource(R.drawable.btn_player_lock_selector);
            ToastUtil.setToastEnabled(false);
            int rotation = getWindowManager().getDefaultDisplay()
                    .getRotation();
            int newOrientation = Surface.ROTATION_0;
            switch (rotation)
            {
                // Rotation 180 maps to reverse portrait, 270 to reverse landscape, 90 to landscape
                // and 0 to portrait.
                case Surface.ROTATION_180:
                    newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_0:
                    newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
            setRequestedOrientation(newOrientation);
        } else{
            screenLockButton.setImageResource(R.drawable.btn_player_unlock_selector);
            Logger.log("ActivityPlayer", "OnScreenUnlock");
            // Unlocking returns to the full-sensor rotation set in onCreate and turns toasts back
            // on.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            ToastUtil.setToastEnabled(true);
        }

    }
}
