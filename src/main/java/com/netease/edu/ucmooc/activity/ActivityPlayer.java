/*
 * Plays one course unit full-screen by choosing a content fragment from the launching intent's
 * content type and driving it through a PlayerController. startPlayer packs the ids into extras,
 * and readIntentExtras reads them back. The controller is built from those ids and loads course,
 * unit, test or forum data; its results come back as numbered messages to handleMessage, which
 * swaps fragments, refreshes the forum post count or forwards unknown codes to the current
 * fragment. The title bar holds the back, menu, screen-lock and forum-entry controls, and
 * updateForumEntry re-lays out the forum entry on each orientation change or new post count.
 * onNewIntent replaces the controller and content when a new unit is launched over a running
 * player.
 */
package com.netease.edu.ucmooc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.controller.PlayerController;
import com.netease.edu.ucmooc.dialog.MenuDialog;
import com.netease.edu.ucmooc.event.UcmoocEvent;
import com.netease.edu.ucmooc.fragment.CoursewareFragment;
import com.netease.edu.ucmooc.fragment.MediaPlayFragment;
import com.netease.edu.ucmooc.fragment.PlayerContentFragment;
import com.netease.edu.ucmooc.fragment.RichTextFragment;
import com.netease.edu.ucmooc.fragment.SubForumFragment;
import com.netease.edu.ucmooc.result.ActivityResultHandler;
import com.netease.edu.ucmooc.util.MessageUtils;
import com.netease.edu.ucmooc.util.StatisticsUtils;
import com.netease.edu.ucmooc.util.ToastHelper;
import com.netease.edu.ucmooc.widget.BatteryAndTimeView;
import com.netease.framework.fragment.BaseFragment;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.util.DisplayUtils;

/**
 * 视频播放界面
 *
 */
public class ActivityPlayer extends BaseActivity implements OnClickListener, NetworkMonitor.NetworkListener {

    /**
     * Owned by this activity: it is created in onCreate, replaced in onNewIntent and released in
     * onDestroy; the menu dialog and fragments reach it through getPlayerController.
     */
    private PlayerController playerController;

    private PlayerContentFragment contentFragment;

    /**
     * Only set when the content is a discussion; it stays null for courseware, media and test
     * content.
     */
    private BaseFragment forumFragment;

    private MenuDialog menuDialog;

    private RelativeLayout titleBar;

    private TextView titleText;

    private ImageView screenLockButton;

    private TextView forumText;

    private ImageView forumImage;

    private TextView forumNumText;

    BatteryAndTimeView batteryView;

    // 是否锁屏
    private boolean screenLocked = false;

    /**
     * Cleared only when discussion content is shown; updateForumEntry then hides the whole entry
     * instead of laying it out.
     */
    private boolean showForumEntry = true;

    private int contentType;
    /**
     * Last known post count; it keeps its old value if a forum-info message arrives without forum
     * info.
     */
    private int postCount;

    private long courseId;
    private long lessonId;
    private long termId;
    private long unitId;
    private long contentId;

    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    /**
     * Content types 3, 1, 4 and 6 open the player; any other type only shows a "not supported"
     * toast. Type 5 is named explicitly in that toast, and all other types get a generic name. The
     * extra keys written here, including the "lession_id" spelling, must match readIntentExtras.
     */
    public static void startPlayer(Context sourceContext, int contentType, long courseId, long termId, long lessonId, long unitId, long contentId) {
        switch (contentType) {
            case 3:
            case 1:
            case 4:
            case 6:
                Intent intent = new Intent(sourceContext, ActivityPlayer.class);
                intent.putExtra("course_id", courseId);
                intent.putExtra("lession_id", lessonId);
                intent.putExtra("term_id", termId);
                intent.putExtra("unit_id", unitId);
                intent.putExtra("content_type", contentType);
                intent.putExtra("content_id", contentId);
                // With SINGLE_TOP and CLEAR_TOP, a player already on top receives onNewIntent
                // instead of a second instance being started.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sourceContext.startActivity(intent);
                break;
            default:
                String typeName;
                switch (contentType) {
                    case 5:
                        typeName = "测试课件";
                        break;

                    default:
                        typeName = "该类型课件";
                        break;
                }
                ToastHelper.show(String.format(
                        sourceContext.getResources().getString(R.string.player_error_not_support),
                        typeName));
                break;
        }
    }

    /**
     * Same as the overload above, except that type 6 is refused here with its own name in the
     * toast. The local file extra is added only when the path is non-empty.
     */
    public static void startPlayer(Context sourceContext, int contentType, long courseId, long termId, long lessonId, long unitId, long contentId, String localFile) {
        switch (contentType) {
            case 3:
            case 1:
            case 4:
                Intent intent = new Intent(sourceContext, ActivityPlayer.class);
                intent.putExtra("course_id", courseId);
                intent.putExtra("lession_id", lessonId);
                intent.putExtra("term_id", termId);
                intent.putExtra("unit_id", unitId);
                intent.putExtra("content_type", contentType);
                intent.putExtra("content_id", contentId);
                if(!TextUtils.isEmpty(localFile)){
                    intent.putExtra("local_file", localFile);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sourceContext.startActivity(intent);
                break;
            default:
                String typeName;
                switch (contentType) {
                    case 5:
                        typeName = "测试课件";
                        break;
                    case 6:
                        typeName = "随堂讨论";
                        break;

                    default:
                        typeName = "该类型课件";
                        break;
                }
                ToastHelper.show(String.format(
                        sourceContext.getResources().getString(R.string.player_error_not_support),
                        typeName));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.log("ActivityPlayer", "onCreate");
        super.onCreate(savedInstanceState);
        // Follows all four sensor orientations until the screen lock pins one;
        // onConfigurationChanged handles the resulting changes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);

        // The title bar views must be looked up before updateForumEntry below, which touches them
        // unconditionally.
        initTitleBar();

        // The ids must be read before the controller is built from them.
        readIntentExtras();

        // At this point showForumEntry is still true, so the entry is laid out for the current
        // orientation with the initial count of 0.
        updateForumEntry(getResources().getConfiguration(), postCount);

        playerController = new PlayerController(this, handler, courseId, termId,lessonId,unitId, contentId, contentType);
        playerController.loadCourse(courseId, termId, lessonId, unitId);

        loadContent();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes readIntentExtras read the new unit's extras rather than the ones from
        // the first launch.
        setIntent(intent);
        readIntentExtras();
        // Dropped so the next menu click builds a dialog around the new controller instead of the
        // released one.
        menuDialog = null;
        // The old controller is released before it is replaced, so its work does not outlive it.
        playerController.release();
        playerController = new PlayerController(this, handler, courseId, termId,lessonId,unitId, contentId, contentType);
        playerController.loadCourse(courseId, termId, lessonId, unitId);
        loadContent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.log("ActivityPlayer", "onConfigurationChanged orientation=" + newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        updateForumEntry(newConfig, postCount);
    }

    public PlayerController getPlayerController() {
        return playerController;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network listener is registered only while the activity is in the foreground and
        // removed in onPause.
        UcmoocApplication.getInstance().registerNetworkListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UcmoocApplication.getInstance().unregisterNetworkListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.log("ActivityPlayer", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Clearing pending messages stops the once-a-second status loop started in loadContent
        // before the controller is released.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        playerController.release();
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 3:
                batteryView.updateStatus(playerController.getStatusInfo());
                // Reposts itself after 1000 ms, which keeps the battery and time view refreshing
                // once a second until onDestroy removes pending messages.
                handler.sendEmptyMessageDelayed(3, 1000L);
                break;
            case 27:
                if(playerController.getRichTextSource().startsWith("http")){
                    contentFragment = RichTextFragment.newInstance(playerController.getRichTextSource(), null, true, null);
                }else{
                    contentFragment = RichTextFragment.newInstance(null, playerController.getRichTextSource(), true, null);
                }
                StatisticsUtils.track(11, "观看富文本", "在线");
                e().a().b(R.id.fragment_container, contentFragment).b();
                break;
            case 28:
                // Both sources are null here, so the rich-text fragment is created with no
                // content.
                contentFragment = RichTextFragment.newInstance(null, null, true, null);
                e().a().b(R.id.fragment_container, contentFragment).b();
                break;
            case 29:
                // Acts only when the discussion fragment is showing and the controller holds post
                // info with a post object; the post's id is then passed to showPost.
                if (forumFragment != null && playerController != null && forumFragment instanceof SubForumFragment
                        && playerController.getPostInfo() != null
                        && playerController.getPostInfo().getMocPostDto() != null) {
                    SubForumFragment subForumFragment = (SubForumFragment) forumFragment;
                    subForumFragment.showPost(playerController.getPostInfo().getMocPostDto().getId().longValue());
                    playerController.setPostType(-1, 6);
                }
                break;
            case 30:
                if (forumFragment != null) {
                    ((SubForumFragment) forumFragment).refresh();
                }
                break;
            case 31:
                // 设置提问和讨论的帖子数量
                if (playerController != null && playerController.getForumInfo() != null) {
                    // If forum info is missing, the previous count stays and the entry is redrawn
                    // with it.
                    postCount = playerController.getForumInfo().getPostCount();
                }
                Logger.log("ActivityPlayer", "mPostCount" + postCount);
                updateForumEntry(getResources().getConfiguration(), postCount);
                break;
            case 32:
                // 设置提问和讨论的帖子数量：0
                postCount = 0;
                updateForumEntry(getResources().getConfiguration(), postCount);
                break;
            case 33:
                // Recolors the forum entry only for courses whose isOriginalCourse is false; the
                // forum click handler also treats those courses differently.
                if (!playerController.isOriginalCourse()) {
                    forumImage.setImageResource(R.drawable.btn_player_forum_portrait_selector);
                    forumNumText.setTextColor(Color.parseColor("#ff666666"));
                    forumText.setTextColor(Color.parseColor("#ffA6A6A6"));
                    forumText.setBackgroundResource(R.drawable.ico_play_forum_pressed);
                }
                break;
            case 61456:
                // The card is hidden only when the menu dialog exists, has created its view and is
                // attached.
                if (menuDialog != null && menuDialog.isViewCreated() && menuDialog.isAttached()) {
                    menuDialog.setCardShown(false);
                }
                break;
            default:
                return contentFragment.handleMessage(msg);
        }
        return true;
    }

    public void showBars() {
        if (contentFragment != null) {
            contentFragment.onBarsShown();
        }
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideBars() {

        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }

    }

    /**
     * Unlike showBars, this does not notify the content fragment.
     */
    public void showTitleBarOnly() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar() {

        titleBar = (RelativeLayout) this.findViewById(R.id.title_bar_player);
        titleText = (TextView) titleBar.findViewById(R.id.titlebar_title);
        forumText = (TextView) titleBar.findViewById(R.id.titlebar_forum);
        forumImage = (ImageView) titleBar.findViewById(R.id.titlebar_forum_img);
        forumNumText = (TextView) titleBar.findViewById(R.id.titlebar_forum_num);
        batteryView = (BatteryAndTimeView) titleBar.findViewById(R.id.battery_title);

        titleBar.findViewById(R.id.titlebar_back).setOnClickListener(this);
        screenLockButton = (ImageView) titleBar.findViewById(R.id.title_screen_lock);
        screenLockButton.setOnClickListener(this);
        titleBar.findViewById(R.id.title_menu_button).setOnClickListener(this);
        forumText.setOnClickListener(this);
        forumImage.setOnClickListener(this);

        // Sets the battery and time view's height to the status-bar height taken from
        // DisplayUtils.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) batteryView.getLayoutParams();
        layoutParams.height = DisplayUtils.getStatusBarHeight(this);
        batteryView.setLayoutParams(layoutParams);
    }

    /**
     * 显示课件内容
     */
    private void showContentByType(int type) {
        //课程类型区分
        if (type == 1) {
            // For each branch, the type here is the internal one chosen in loadContent, not the
            // intent's content type. The three non-discussion branches re-enable the forum entry,
            // which a previous discussion unit may have turned off.
            showForumEntry = true;
            playerController.loadUnit(termId, unitId);
            contentFragment = CoursewareFragment.newInstance();
            e().a().b(R.id.fragment_container, contentFragment).b();
        } else if (type == 0) {
            showForumEntry = true;
            playerController.loadUnit(termId, unitId);
            contentFragment = MediaPlayFragment.newInstance();
            e().a().b(R.id.fragment_container, contentFragment).b();
        } else if (type == 2) {
            // No fragment is replaced in this branch; the controller loads the unit and the test
            // by content id.
            showForumEntry = true;
            playerController.loadUnit(termId, unitId);
            playerController.loadTest(contentId);
        } else if (type == 3) {
            // 课程讨论区
            showForumEntry = false;
            // Hidden right away, because the flag alone only takes effect at the next
            // updateForumEntry call.
            hideForumEntry();
            forumFragment = SubForumFragment.newInstance(true);
            e().a().b(R.id.fragment_container, forumFragment).b();
            playerController.loadForum(unitId);
        }
    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        // Missing extras default to 0. A missing content type therefore reaches the else branch of
        // loadContent, which finishes the activity.
        courseId = intent.getLongExtra("course_id", 0);
        lessonId = intent.getLongExtra("lession_id", 0);
        termId = intent.getLongExtra("term_id", 0);
        unitId = intent.getLongExtra("unit_id", 0);
        contentId = intent.getLongExtra("content_id", 0);
        contentType = intent.getIntExtra("content_type", 0);
    }

    private void loadContent() {
        // The title and the once-a-second status loop start only if the controller already reports
        // a current unit when this runs.
        if (titleText != null && playerController != null && playerController.getCurrentUnit() != null) {
            titleText.setText(playerController.getCurrentUnit().getName());
            titleText.setTextColor(getResources().getColor(R.color.course_player_title_text));

            batteryView.updateStatus(playerController.getStatusInfo());
            handler.sendEmptyMessageDelayed(3, 1000L);
        }

        // Maps the intent's content type to the internal type used by showContentByType: 3→1
        // courseware, 1→0 media, 4→2 test, 6→3 discussion.
        if (contentType == 3) {
            showContentByType(1);
        } else if (contentType == 1) {
            showContentByType(0);
        } else if (contentType == 4) {
            showContentByType(2);
        } else if (contentType == 6) {
            // 讨论
            showContentByType(3);
        } else {
            finish();
            ToastHelper.show("暂不支持此类课程");
        }
    }

    @Override
    public void onNetworkChanged(Intent intent, NetworkInfo networkInfo) {
        // A network change closes the menu's card, the same way message 61456 does, before the
        // fragment is told.
        if (menuDialog != null && menuDialog.isViewCreated() && menuDialog.isAttached()) {
            menuDialog.setCardShown(false);
        }

        if (contentFragment != null) {
            contentFragment.onNetworkChanged(intent, networkInfo);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                onBackPressed();
                break;
            case R.id.title_menu_button:
                // The content fragment's onMenuClick is called here and again after the dialog is
                // shown. The dialog is shown only when it has neither a created view nor an
                // attachment, so repeated clicks do not add it twice.
                if (contentFragment != null) {
                    contentFragment.onMenuClick();
                }

                if (menuDialog == null) {
                    menuDialog = MenuDialog.newInstance(playerController, this);
                }

                if (!menuDialog.isViewCreated() && !menuDialog.isAttached()) {
                    menuDialog.showMenu(e(), "目录");
                }
                if (contentFragment != null) {
                    contentFragment.onMenuClick();
                }

                break;
            case R.id.title_screen_lock:
                // The flag is flipped before toggleScreenLock, which reads it to decide between
                // locking and unlocking.
                screenLocked = !screenLocked;
                toggleScreenLock();
                break;
            case R.id.titlebar_forum:
            case R.id.titlebar_forum_img:
                // Offline taps only show the network error. For non-original courses, the tap
                // shows a toast with the source course's name. The detail screen opens only when
                // the forum id is non-zero, the forum name is non-empty and a current unit exists.
                if (NetworkMonitor.getInstance().isConnected()) {
                    if (!playerController.isOriginalCourse()) {
                        ToastHelper.show("请前往源课程\"" + playerController.getCourseInfo().getFromCourseName() + "\"下进行讨论");
                    } else {
                        Logger.log("ActivityPlayer", "进入提问和讨论");
                        if (playerController.getForumInfo() != null) {
                            long forumId = playerController.getForumInfo().getForumId();
                            String forumName = playerController.getForumInfo().getForumName();
                            int forumType = playerController.getForumInfo().getForumType();
                            if (forumId != 0 && !TextUtils.isEmpty(forumName)
                                    && playerController != null
                                    && playerController.getCurrentUnit() != null) {
                                ActivitySubForumDetailFromPlayer.launch(this, termId, forumId,
                                        forumName, postCount, forumType,
                                        unitId, playerController.getCurrentUnit().getName());
                            }
                        }
                    }
                } else {
                    MessageUtils.showNetworkError();
                }
                break;
            default:
                break;
        }
    }

    public void dismissMenu() {
        if (menuDialog != null) {
            menuDialog.dismissMenu();
        }
    }

    /**
     * Locking pins the orientation that matches the current display rotation, so turning the
     * device no longer rotates the player. For example, ROTATION_270 becomes reverse landscape,
     * and any unrecognized rotation becomes landscape. Toasts are disabled while locked. Unlocking
     * returns to the full sensor and turns toasts back on.
     */
    private void toggleScreenLock() {
        if (screenLocked) {
            Logger.log("ActivityPlayer", "OnScreenLocked");
            screenLockButton.setImageResource(R.drawable.btn_player_lock_selector);
            ToastHelper.setEnabled(false);
            int orientation;
            switch (getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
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
            screenLockButton.setImageResource(R.drawable.btn_player_unlock_selector);
            Logger.log("ActivityPlayer", "OnScreenUnlock");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            ToastHelper.setEnabled(true);
        }
    }

    /**
     * In portrait, the entry shows the icon with a count badge capped at "99+", so 150 becomes
     * "99+" and 0 hides the badge and switches to the zero-count icon. In landscape, the entry
     * shows the text label instead. Any other orientation leaves the views as they are.
     */
    private void updateForumEntry(Configuration newConfig, int postCount) {
        if (showForumEntry) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏时显示论坛入口
                forumImage.setVisibility(View.VISIBLE);
                if (postCount > 0) {
                    // 显示论坛帖子数量
                    forumNumText.setVisibility(View.VISIBLE);
                    if (postCount > 99) {
                        forumNumText.setText("99+");
                    } else {
                        forumNumText.setText(postCount + "");
                    }
                    forumImage.setImageResource(R.drawable.btn_player_forum_portrait_selector);
                } else {
                    forumImage.setImageResource(R.drawable.btn_player_forum_portrait_zero_selector);
                    // 不显示论坛帖子数量
                    forumNumText.setVisibility(View.GONE);
                }
                updateForumText(postCount, true);
                forumText.setVisibility(View.GONE);

            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏时显示论坛入口
                forumText.setVisibility(View.VISIBLE);
                forumImage.setVisibility(View.GONE);
                updateForumText(postCount, false);
                forumNumText.setVisibility(View.GONE);
            }
        } else {
            hideForumEntry();
        }
    }

    @Override
    public void onEventMainThread(UcmoocEvent event) {
        // Event 1553 reloads the unit, and events 1554 and 1586 reload the forum, all with the ids
        // from the current intent.
        switch (event.type) {
            case 1553:
                playerController.loadUnit(termId, unitId);
                break;
            case 1554:
            case 1586:
                playerController.loadForum(unitId);
                break;
            default:
                break;
        }
    }

    /**
     * Only the landscape text is changed, for example to "(42)" or "(99+)". With a count of 0 or
     * less, the label keeps whatever text it already had.
     */
    private void updateForumText(int postCount, boolean isPortraitOrientation) {
        if (!isPortraitOrientation) {
            if (postCount > 0) {
                if (postCount > 99) {
                    forumText.setText("提问和讨论 (99+)");
                } else {
                    forumText.setText("提问和讨论 (" + postCount + ")");
                }
            }
        }
    }

    private void hideForumEntry() {
        forumText.setVisibility(View.GONE);
        forumImage.setVisibility(View.GONE);
        forumNumText.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only request code 32973 is passed to ActivityResultHandler; every other result is
            // ignored after the superclass call.
            case 32973:
                ActivityResultHandler.handle(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }
}
