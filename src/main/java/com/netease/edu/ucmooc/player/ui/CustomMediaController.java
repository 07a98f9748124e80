/*
 * Drives a custom video control bar in place of the stock MediaController look: it inflates its
 * own layout, forwards button taps to pluggable listeners, and reads position, duration and buffer
 * from a MediaPlayerControl to fill a seek bar scaled to 0–1000. While the bar is showing, a
 * handler loop refreshes progress about once a second. The same handler hides the bar a set time
 * after a show call, but only if playback is running. The quality and speed pickers are lazily
 * built PopupWindows placed just above the seek bar. The controller subscribes to the
 * PlayerManager while attached so it can restyle the continuous-play button when that setting
 * changes.
 */
package com.netease.edu.ucmooc.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.activity.ActivitySimpleVideoPlayer;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.edu.ucmooc.player.dialog.MoreMenuDialog;
import com.netease.edu.ucmooc.player.manager.PlayerManager;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.util.ViewUtils;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements Handler.Callback so that SafeHandler can route both timed messages back here. The
 * PlayerManager callback, onStateChanged, only restyles the continuous-play button.
 */
public class CustomMediaController extends MediaController implements Handler.Callback,
        PlayerManager.SpeedChangeLitener {
    /**
     * 控制条显示/隐藏监听器
     */
    public static interface ShowupListener {
        /**
         * 播放器UI刚刚显示
         */
        public void onShow();

        /**
         * 播放器UI刚刚隐藏
         */
        public void onHide();

        /**
         * 播放器UI是否可以隐藏
         * @return true=可以隐藏，false=不可以隐藏
         */
        public boolean canHide();
    }

    /**
     * 点触清晰度按钮监听器
     *
     */
    public static interface QualityBtnListener {
        /**
         * 点触清晰度按钮
         */
        public void onQualityClick();
    }

    /**
     * 播放速度改变接口
     *
     */
    public static interface SpeedChangeListener {
        /**
         * From the speed popup this receives exactly 1.0, 1.25 or 1.5, the same value that is then
         * stored with AccountHelper.setPlaySpeed.
         */
        public void onSpeedChanged(double speed);
    }

    /**
     * Notified on every tap of the speed button, before the speed popup is toggled open or closed.
     */
    public static interface SpeedButtonListener {
        public void onSpeedClick();
    }

    /**
     * 点触字幕按钮监听器
     *
     */
    public static interface SubtitleBtnListener {
        /**
         * The tap is only forwarded; the controller itself changes no subtitle state or button
         * visibility here.
         */
        public void onSubtitleClick();
    }
    /**
     * 可拖动的进度条监听器
     *
     */
    public static interface ProgressBarListener {
        /**
         * Called after seekTo has been issued and the progress views refreshed, and before the bar
         * is re-shown with the 8 s auto-hide.
         */
        public void onSeekFinished();
    }
    /**
     * 点触暂停/播放监听器
     *
     */
    public static interface PauseListener {
        /**
         * The play/pause button only forwards here. The controller does not start or pause
         * playback for this tap itself; only the key handling and togglePlayPause do that.
         */
        public void onPauseClick();
    }

    /**
     * Holds the callback through a WeakReference, so delayed hide or update messages still queued
     * cannot keep the controller alive.
     */
    private static class SafeHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef;
        SafeHandler(Handler.Callback callback) {
            this.callbackRef = new WeakReference<Handler.Callback>(callback);
        }
        @Override
        public void handleMessage(Message msg) {
            // Once the controller has been collected, get() returns null and the message is
            // silently dropped.
            Handler.Callback callback = this.callbackRef.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
    // 自动隐藏UI
    private final int MSG_AUTO_HIDE = 1;
    // 自动更新播放进度和播放状态
    private final int MSG_UPDATE_PLAYER = 2;

    /**
     * Stays null until setMediaPlayer is called, and every reader checks for null first. Until
     * then, updateProgress shows 0 for position, duration and buffer.
     */
    private MediaPlayerControl mediaPlayer;
    private Context context;
    private ImageView playPauseBtn;// 暂停/播放按钮
    private SeekBar progressBar;// 可拖动的进度条
    private TextView timeNowText;// 当前播放时间
    private TextView timeTotalText;// 总时间
    private LinearLayout playTimeLayout;
    private TextView continuousPlayBtn;// 连播按钮
    private TextView downloadBtn;// 下载按钮
    private TextView subtitleBtn;// 字幕按钮
    private TextView qualityBtn;// 清晰度按钮
    private TextView speedBtn;// 倍速按钮
    private ImageView moreBtn;// 更多设定按钮
    /**
     * Must exist before initListeners runs, because the seek bar listener and show() post messages
     * through it.
     */
    private SafeHandler uiHandler;

    /**
     * Kept apart from View visibility: isShowing reports this flag. The update loop keeps
     * rescheduling itself only while it is true.
     */
    private boolean showing = false;// 控制VideoUI显示或隐藏的标志（工作时为显示，隐藏时为隐藏）
    /**
     * While true, updateProgress returns early and the update loop stops rescheduling, so a drag
     * is not overwritten by playback ticks.
     */
    private boolean seeking = false;// 播放进度条是否处于正在拖动中的标志；true=正在拖动进度条，false=未拖动进度条

    private ShowupListener showupListener;// 工作时的监听器
    private QualityBtnListener qualityListener;// 清晰度按钮点击监听器
    private ProgressBarListener progressBarListener;// 拖动进度条监听器
    private PauseListener pauseListener;// 暂停/播放按钮点击监听器
    private SubtitleBtnListener subtitleListener;// 字幕按钮点击监听器
    private SpeedButtonListener speedButtonListener;// 倍速按钮点击监听器
    /**
     * Resolved only in the constructor, and only when the context is one of the two player
     * activities with a player already in place. Otherwise it stays null, and listener
     * registration and the continuous-play toggle are skipped.
     */
    private PlayerManager playerManager;
    /**
     * Read once, when the controller is created. Later changes arrive only through
     * setVideoQuality.
     */
    private int videoQuality = AccountHelper.getVideoQuality();// 播放器当前系统设定的清晰度模式
    private double playbackSpeed = AccountHelper.getPlaySpeed();// 播放器当前系统设定的播放速度
    private SpeedChangeListener speedListener;// 播放速度改变监听器

    /**
     * While set, updateProgress leaves the seek bar and time texts untouched and returns 0.
     */
    private boolean progressLocked = false;// 锁定播放进度
    private boolean qualityBtnVisible = true;// 强制隐藏/显示清晰度按钮
    private PopupWindow ratePopup;// 清晰度选择框
    private PopupWindow speedPopup;// 倍速选择框
    /**
     * Read by initListeners, updateSubtitleVisibility and updateOrientationLayout. Setting it
     * alone does not change the button.
     */
    private boolean subtitleValuable = false;// 标记目前视频是否具有有效字幕

    private MoreMenuDialog moreDialog;// 更多选项弹出框

    public CustomMediaController(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * playerManager has to be resolved before initListeners, because updateSpeedButtonStyle checks
     * it to choose the continuous-play style. The focus settings let this view receive key events
     * through dispatchKeyEvent.
     */
    public CustomMediaController(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        uiHandler = new SafeHandler(this);
        if (context instanceof ActivityPlayer
                && ((ActivityPlayer) context).getContentPlayer() != null) {
            playerManager = ((ActivityPlayer) context).getContentPlayer().getPlayerController()
                    .getPlayerManager();
        } else if (context instanceof ActivitySimpleVideoPlayer
                && ((ActivitySimpleVideoPlayer) context).getPlayer() != null) {
            playerManager = ((ActivitySimpleVideoPlayer) context).getPlayer()
                    .getPlayerController().getPlayerManager();
        }
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with attachToRoot false and then adds the view explicitly, so the layout root
        // becomes a child of this controller.
        addView(mInflater.inflate(R.layout.custom_controller_layout, this,
                false));
        initViews();
        initListeners();
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        requestFocus();
    }

    /**
     * Registration here is paired with removal in onDetachedFromWindow, so the manager only calls
     * back while the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playerManager != null) {
            playerManager.addListener(this);
        }
    }

    private void initViews() {
        // 播放/暂停按钮
        playPauseBtn = (ImageView) findViewById(R.id.play_pause_btn);
        playTimeLayout = (LinearLayout) findViewById(R.id.play_time_layout);
        // 播放进度条
        progressBar = (SeekBar) findViewById(R.id.play_progress);
        // 正在播放的时间
        timeNowText = (TextView) findViewById(R.id.player_time_now_text);
        // 总时间
        timeTotalText = (TextView) findViewById(R.id.player_time_total_text);
        // 连播按钮
        continuousPlayBtn = (TextView) findViewById(R.id.player_continuous_play_btn);
        // 下载按钮
        downloadBtn = (TextView) findViewById(R.id.player_download_btn);
        // 字幕按钮
        subtitleBtn = (TextView) findViewById(R.id.player_subtitle_btn);
        // 清晰度按钮
        qualityBtn = (TextView) findViewById(R.id.player_quality_btn);
        // 速度按钮
        speedBtn = (TextView) findViewById(R.id.player_speed_btn);
        // 更多按钮
        moreBtn = (ImageView) findViewById(R.id.player_more);
    }

    private void initListeners() {
        // 点触播放键
        playPauseBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pauseListener != null) {
                    pauseListener.onPauseClick();
                }
            }
        });
        // 拖动播放进度条
        progressBar.setOnSeekBarChangeListener(seekBarListener);
        // With a max of 1000, progress is in thousandths of the duration. updateProgress and
        // onProgressChanged both convert using this same factor.
        progressBar.setMax(1000);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        // 下载按钮默认隐藏
        downloadBtn.setVisibility(View.GONE);

        // Applies the continuous-play button style that matches the stored setting before any tap.
        updateSpeedButtonStyle();

        continuousPlayBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (playerManager != null) {
                    // Flips the stored continuous-play setting through the manager. The analytics
                    // label below reads the setting again after this call.
                    playerManager.setContinuousPlay(!AccountHelper.isContinuousPlayEnabled(), true);
                }
                MocCourseDto mocCourseDto = null;
                // Analytics for this tap are sent only when the host is ActivityPlayer and its
                // course is available.
                if (context instanceof ActivityPlayer
                        && ((ActivityPlayer) context).getContentPlayer() != null) {
                    mocCourseDto = ((ActivityPlayer) context)
                            .getContentPlayer().getCourseDto();
                }
                if (mocCourseDto != null) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("课程名", mocCourseDto.getName());
                    map.put("学期id", mocCourseDto.getCurrentTermId() + "");
                    Analytics.trackEvent(37, "点击连播按钮（横屏）",
                            AccountHelper.isContinuousPlayEnabled() ? "打开" : "关闭", map);
                }
            }
        });
        // 视频清晰度按钮监听器
        qualityBtn.setText(CommonUtils.getQualityText(videoQuality));
        // The quality button starts disabled; setQualityBtnEnable(true) is needed before it reacts
        // to taps.
        qualityBtn.setEnabled(false);
        subtitleBtn.setVisibility(subtitleValuable ? View.VISIBLE : View.GONE);// 默认为不显示
        qualityBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (qualityListener != null) {
                    qualityListener.onQualityClick();
                }
                // A second tap closes the open popup. Opening one first closes both popups, so the
                // rate and speed pickers are never open together.
                if (ratePopup != null && ratePopup.isShowing()) {
                    dismissRatePopup();
                } else {
                    dismissPopups();
                    showRatePopup(context);
                }
            }
        });

        speedBtn.setText(CommonUtils.getSpeedText(context, playbackSpeed));
        speedBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (speedButtonListener != null) {
                    speedButtonListener.onSpeedClick();
                }
                if (speedPopup != null && speedPopup.isShowing()) {
                    dismissSpeedPopup();
                } else {
                    dismissPopups();
                    showSpeedPopup(context);
                }
            }
        });
        downloadBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastUtil.show("开始下载课件");
            }
        });
        subtitleBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (subtitleListener != null) {
                    subtitleListener.onSubtitleClick();
                }
            }
        });
        // The more button starts disabled until setMoreBtnEnable(true) is called.
        setMoreBtnEnable(false);
        moreBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only ActivityPlayer gets the menu. A new dialog is created on each tap and kept
                // in moreDialog so that updateOrientationLayout can close it.
                if (context instanceof ActivityPlayer) {
                    moreDialog = MoreMenuDialog
                            .newInstance(((ActivityPlayer) context).getContentPlayer());
                    moreDialog.showMenu(((ActivityPlayer) context).getDialogFragmentManager(), "");
                    Analytics.trackEvent(38, "点击更多选项按钮",
                            "");
                }

            }
        });

        // Sizes the speed button for its initial label; see updateSpeedBtnWidth.
        updateSpeedBtnWidth(CommonUtils.getSpeedText(context, playbackSpeed));
    }


    /**
     * Clearing every pending message stops any auto-hide or progress update from running against a
     * detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playerManager != null) {
            playerManager.removeListener(this);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Refreshes the icon and the progress right away, so the bar reflects the new player before
     * the next show.
     */
    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        updatePlayPauseIcon();
        updateProgress();
    }

    /**
     * Left empty, so the base class's anchoring is skipped. The controller stays wherever its
     * parent layout placed it.
     */
    @Override
    public void setAnchorView(View view) {

    }

    /**
     * The default auto-hide delay is 8000 ms.
     */
    @Override
    public void show() {
        show(8000);
    }

    /**
     * A timeout of 0 leaves any pending auto-hide untouched. Any other value cancels the old one
     * and schedules a new one only while playing, so a paused video keeps the bar visible.
     */
    @Override
    public void show(int timeout) {
        Log.d("CustomMediaController", "show");
        updateProgress();
        updatePlayPauseIcon();
        showing = true;
        if (showupListener != null) {
            showupListener.onShow();
        }
        setVisibility(View.VISIBLE);

        // 更新播放界面
        uiHandler.sendEmptyMessage(MSG_UPDATE_PLAYER);
        // The message is obtained even when it ends up not being sent.
        Message msg = uiHandler.obtainMessage(MSG_AUTO_HIDE);
        if (timeout != 0) {
            // 先移除，然后重新发送隐藏UI的消息，播放中超时后自动隐藏UI
            uiHandler.removeMessages(MSG_AUTO_HIDE);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                uiHandler.sendMessageDelayed(msg, timeout);
            }
        }

    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * The ShowupListener can veto the hide through canHide. If it does, nothing happens, and even
     * the popups stay open.
     */
    @Override
    public void hide() {
        Log.d("CustomMediaController", "hide");
        boolean needHide = true;
        if (showupListener != null) {
            needHide = showupListener.canHide();
        }
        if (!needHide) {
            return;
        }
        // Removing MSG_UPDATE_PLAYER stops the progress loop. onHide fires only on a real
        // showing→hidden change.
        if (showing) {
            uiHandler.removeMessages(MSG_UPDATE_PLAYER);
            setVisibility(View.GONE);
            showing = false;

            if (showupListener != null) {
                showupListener.onHide();
            }
        }
        // Popups are dismissed even when the bar was already hidden.
        dismissPopups();
    }

    /**
     * 设置画质切换按钮的可用性
     *
     * @param enabled
     *            true=可按，false=不可按
     */
    public void setQualityBtnEnable(boolean enabled) {
        qualityBtn.setEnabled(enabled);
    }

    public void setMoreBtnEnable(boolean b) {
        moreBtn.setEnabled(b);
    }

    /**
     * Returns false for unknown message codes, so the handler's own handleMessage may process
     * them.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = true;
        switch (msg.what) {
            case MSG_AUTO_HIDE:
                hide();
                break;
            case MSG_UPDATE_PLAYER:
                // 更新播放界面
                int position = updateProgress();
                if (!seeking && showing) {
                    msg = uiHandler.obtainMessage(MSG_UPDATE_PLAYER);
                    // The delay lands the next tick on the next whole second of playback. For
                    // example, position 12340 ms gives 1000 − 340 = 660 ms, so the next tick is
                    // near 13000. When updateProgress returns 0 (locked), the delay is a flat 1000
                    // ms.
                    uiHandler.sendMessageDelayed(msg, 1000 - position % 1000);
                }
                break;
            default:
                ret = false;
        }
        return ret;
    }

    /**
     * 更新当前播放进度
     *
     * @return 当前播放进度
     */
    private int updateProgress() {
        // Returns 0 without reading the player while dragging or locked. Callers that schedule
        // from the result then fall back to a 1000 ms step.
        if (seeking || progressLocked) {
            return 0;
        }

        int position = 0;
        int duration = 0;
        int bufferPercent = 0;
        if (mediaPlayer != null) {
            position = mediaPlayer.getCurrentPosition();
            duration = mediaPlayer.getDuration();
            bufferPercent = mediaPlayer.getBufferPercentage();
        }

        if (duration > 0) {
            // Computed in long because 1000 * position overflows an int once position passes about
            // 2,147,483 ms. Example: position 30000 with duration 120000 gives 250 of 1000.
            long pos = 1000L * position / duration;
            if (progressBar != null) {
                progressBar.setProgress((int) pos);
            }
        } else {
            if (progressBar != null) {
            progressBar.setProgress(0);
            }
        }
        if (progressBar != null) {
        // The buffer percentage, 0–100, is scaled by 10 to fit the 0–1000 bar; 45 % becomes 450.
        progressBar.setSecondaryProgress(bufferPercent * 10);
        }

        if (timeTotalText != null) {
        // formatElapsedTime takes seconds, so milliseconds are divided first. For example, 125000
        // ms becomes 125 s, shown as 2:05.
        timeTotalText.setText(DateUtils.formatElapsedTime(duration / 1000));
        }
        if (timeNowText != null) {
        timeNowText.setText(DateUtils.formatElapsedTime(position / 1000));
        }
        return position;
    }

    /**
     * 设置目前开放的视频是否有字幕
     *
     * @param visible
     *            true=有字幕，字幕按钮为显示状态;
     *            false=无字幕，字幕按钮为隐藏状态
     */
    public void setSubtitleValuable(boolean visible) {
        // Only stores the flag. Call updateSubtitleVisibility or updateOrientationLayout to apply
        // it to the button.
        subtitleValuable = visible;
    }

    /**
     * 更新字幕按钮的显示状态
     */
    public void updateSubtitleVisibility() {
        subtitleBtn.setVisibility(subtitleValuable ? View.VISIBLE : View.GONE);
    }

    /**
     * 锁定播放进度条
     */
    public void lockProgress() {
        // The update loop keeps running while locked but changes nothing on screen; unlockProgress
        // lets the next tick refresh it.
        progressLocked = true;
    }

    /**
     * 解锁播放进度条
     */
    public void unlockProgress() {
        progressLocked = false;
    }

    /**
     * A drag runs as start → any number of changes → stop, and only the stop step actually seeks
     * the player.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        // will be assigned target position when seeking value changed
        private long seekPosition = 0;

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // The one-hour timeout keeps the bar from auto-hiding mid-drag. show also posts an
            // update message, which the removeMessages below cancels once seeking is true.
            show(3600000);
            seeking = true;
            uiHandler.removeMessages(MSG_UPDATE_PLAYER);
            if (mediaPlayer != null) {
                // Starting from the current position means a touch with no movement seeks back to
                // where playback already was.
                seekPosition = mediaPlayer.getCurrentPosition();
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress,
                                      boolean fromuser) {
            // Changes set from code, such as updateProgress calling setProgress, are ignored, so
            // only user drags move the target.
            if (!fromuser || mediaPlayer == null) {
                return;
            }
            // Maps the 0–1000 bar back to milliseconds. For example, a duration of 600000 at
            // progress 500 gives 300000 ms. The long cast keeps duration * progress from
            // overflowing.
            seekPosition = ((long) mediaPlayer.getDuration()) * progress / 1000;
            if (timeNowText != null) {
                timeNowText.setText(DateUtils.formatElapsedTime(seekPosition / 1000));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // seeking must be cleared before updateProgress, or that call would return early and
            // leave the bar stale.
            seeking = false;
            if (mediaPlayer != null) {
                mediaPlayer.seekTo((int) seekPosition);
            }
            updateProgress();
            updatePlayPauseIcon();
            if (progressBarListener != null) {
                progressBarListener.onSeekFinished();
            }
            show(8000);
            // Restarts the progress loop, which onStartTrackingTouch had stopped.
            uiHandler.sendEmptyMessage(MSG_UPDATE_PLAYER);
        }
    };

    /*
     * 拦截触摸事件，触摸时只显示而不隐藏播放器控制条
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every touch re-shows the bar and restarts the 8 s auto-hide. Returning true consumes the
        // touch, so it never toggles hiding.
        show(8000);
        return true;
    }

    /**
     * Re-shows the bar but returns false, so the trackball event keeps propagating.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(8000);
        return false;
    }

    /**
     * Media keys act only on the first ACTION_DOWN with a repeat count of 0. Their repeats and
     * key-ups are still reported as handled, so they do not reach super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        int keyCode = event.getKeyCode();
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        // Headset hook, play/pause and space all toggle playback. The others only act when the
        // player's state differs from what the key asks for.
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayPause();
                show(8000);
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                updatePlayPauseIcon();
                show(8000);
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayPauseIcon();
                show(8000);
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // don't show the controls for volume adjustment
            handled = super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key hides the bar rather than opening a menu, and the key is consumed.
            if (uniqueDown) {
                hide();
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * Does nothing without a player; otherwise it flips the state, syncs the icon and restarts the
     * 8 s auto-hide.
     */
    public void togglePlayPause() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        updatePlayPauseIcon();
        show(8000);
    }

    /**
     * The icon shows the action a tap would take: pause while playing, and play when stopped or
     * when there is no player.
     */
    public void updatePlayPauseIcon() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (playPauseBtn != null) {
                playPauseBtn.setImageResource(R.drawable.btn_player_pause_selector);
            }
        } else {
            if (playPauseBtn != null) {
                playPauseBtn.setImageResource(R.drawable.btn_player_play_selector);
            }
        }
    }

    /**
     * Only the play/pause button and the seek bar change. super.setEnabled is not called, so this
     * view's own enabled state is untouched.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (playPauseBtn != null) {
            playPauseBtn.setEnabled(enabled);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
    }

    /**
     * The flag is ignored; the continuous-play button is restyled from the stored setting.
     */
    @Override
    public void onStateChanged(boolean flag) {
        updateSpeedButtonStyle();
    }

    /**
     * 设置当前播放器页面清晰度
     *
     * @param quality
     *            清晰度
     */
    public void setVideoQuality(int quality) {
        // Updates only the label; the player is not switched here.
        this.videoQuality = quality;
        updateQualityText();
    }

    /**
     * 设置是否显示清晰度按钮；竖屏时始终隐藏
     *
     * @param visible
     *            true=显示，false=隐藏
     */
    public void setVideoQualityBtnVisible(boolean visible) {
        // In portrait the button stays hidden whatever this flag says; see
        // updateQualityBtnVisibility.
        qualityBtnVisible = visible;
        updateQualityBtnVisibility();
    }

    private void updateQualityBtnVisibility() {
        if (getContext() != null
                && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时按设定显示或隐藏
            qualityBtn.setVisibility(qualityBtnVisible ? View.VISIBLE
                    : View.GONE);
        } else {
            qualityBtn.setVisibility(View.GONE);// 竖屏时一直隐藏
        }
    }

    /**
     * 更新清晰度按钮文字
     */
    private void updateQualityText() {
        qualityBtn.setText(CommonUtils.getQualityText(videoQuality));
    }

    /**
     * In landscape, when the speed button is wanted, continuous play is hidden; in portrait the
     * more button is hidden instead. Landscape shows the quality button directly;
     * qualityBtnVisible is applied only through updateQualityBtnVisibility. Open popups are closed
     * on every call, since their anchor positions may change.
     */
    public void updateOrientationLayout(boolean landscape, boolean showPlaySpeedBtn) {
        if (landscape) {
            if (showPlaySpeedBtn) {
                continuousPlayBtn.setVisibility(View.GONE);
            } else {
                continuousPlayBtn.setVisibility(View.VISIBLE);
            }

            subtitleBtn.setVisibility(subtitleValuable ? View.VISIBLE
                    : View.GONE);// 根据是否有字幕，可能显示
            qualityBtn.setVisibility(View.VISIBLE);
            moreBtn.setVisibility(View.GONE);

            speedBtn.setBackgroundResource(R.drawable.btn_player_bg_selector);

            // The more menu belongs to the portrait layout, so it is closed on switching to
            // landscape.
            if (moreDialog != null && moreDialog.isMenuShowing()) {
                moreDialog.dismissMenu();
            }
        } else {
            continuousPlayBtn.setVisibility(View.GONE);
            subtitleBtn.setVisibility(View.GONE);
            qualityBtn.setVisibility(View.GONE);

            if (showPlaySpeedBtn) {
                moreBtn.setVisibility(View.GONE);
            } else {
                moreBtn.setVisibility(View.VISIBLE);
            }

            speedBtn.setBackgroundResource(R.drawable.btn_player_bg_speed_portrait_selector);
        }

        // 挂件不显示时应该一同隐藏
        dismissPopups();
    }

    /**
     * Styles the continuous-play button, not the speed button. The green, checked look requires
     * both a PlayerManager and the stored setting being on.
     */
    public void updateSpeedButtonStyle() {
        if (playerManager != null && AccountHelper.isContinuousPlayEnabled()) {
            continuousPlayBtn
                    .setBackgroundResource(R.drawable.btn_stroke_green_selector);
            continuousPlayBtn.setTextColor(UcmoocApplication.getInstance().getResources()
                    .getColor(R.color.color_main_green));
            continuousPlayBtn.setCompoundDrawablesWithIntrinsicBounds(UcmoocApplication.getInstance()
                    .getResources().getDrawable(R.drawable.icon_selected), null, null, null);
        } else {
            continuousPlayBtn
                    .setBackgroundResource(R.drawable.btn_stroke_selector);
            continuousPlayBtn.setTextColor(UcmoocApplication.getInstance().getResources()
                    .getColor(R.color.color_ffffff));
            continuousPlayBtn.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);
        }
    }

    /**
     * 设置播放器按钮图标是否显示
     *
     * @param visible
     *            true=显示，false=不可见
     */
    public void setButtonVisible(boolean visible) {
        // Uses INVISIBLE rather than GONE, so the hidden controls keep their space and the bar
        // layout does not shift.
        playPauseBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // Goes through setVideoQualityBtnVisible, so the portrait rule still overrides the flag.
        setVideoQualityBtnVisible(visible);
        findViewById(R.id.play_time_layout).setVisibility(
                visible ? View.VISIBLE : View.INVISIBLE);
    }

    public View getSubtitleBtn() {
        return subtitleBtn;
    }

    private void dismissPopups() {
        dismissRatePopup();
        dismissSpeedPopup();
    }

    /**
     * 显示清晰度选择框
     */
    public void showRatePopup(final Context mContext) {

        // Built once and reused. The initial selection comes from comparing the quality button's
        // label with the two literal texts, and later taps keep the selection in step.
        if (ratePopup == null) {
            // 实例化清晰度选择框View
            View popWindow = View.inflate(mContext,
                    R.layout.player_video_rate_selection_window, null);

            final TextView fluentBtn = ((TextView) popWindow
                    .findViewById(R.id.rate_fluent));
            final TextView highBtn = ((TextView) popWindow
                    .findViewById(R.id.rate_high));

            fluentBtn.setSelected(qualityBtn.getText().equals("流畅"));
            highBtn.setSelected(qualityBtn.getText().equals("高清"));

            fluentBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Switches to quality 1 only when changing away from 高清. Tapping the current
                    // choice just re-marks it and closes the popup.
                    if (qualityBtn.getText().equals("高清")) {
                        qualityBtn.setText("流畅");
                        playerManager.switchQuality(1);
                    }

                    fluentBtn.setSelected(true);
                    highBtn.setSelected(false);

                    ratePopup.dismiss();
                }
            });

            highBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Same as the fluent case, switching to quality 2 only when changing away from
                    // 流畅.
                    if (qualityBtn.getText().equals("流畅")) {
                        qualityBtn.setText("高清");
                        playerManager.switchQuality(2);
                    }

                    fluentBtn.setSelected(false);
                    highBtn.setSelected(true);

                    ratePopup.dismiss();
                }
            });

            ratePopup = new PopupWindow(popWindow,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Non-focusable, so key and touch focus stay with the controller while the popup is
            // open.
            ratePopup.setFocusable(false);
        }

        // No popup is shown when the button is hidden, since its screen location would be
        // meaningless, and a second show call while one is open is ignored.
        if (qualityBtn.getVisibility() != View.VISIBLE || ratePopup.isShowing()) {
            return;
        }

        Logger.log("CustomMediaController", "显示清晰度选择");

        final int[] loc = new int[2];
        qualityBtn.getLocationOnScreen(loc);

        final int[] seekLoc = new int[2];
        progressBar.getLocationOnScreen(seekLoc);

        // Measuring first is needed because the content view has not been laid out before its
        // first show, and its measured height would otherwise be 0.
        ViewUtils.measureView(ratePopup.getContentView());
        // 显示挂件
        ratePopup.showAtLocation(qualityBtn, Gravity.NO_GRAVITY, loc[0], seekLoc[1]
                - ratePopup.getContentView().getMeasuredHeight()
                + DisplayUtil.dpToPx(context, 9));
        // Keeps the button drawn as pressed while the popup is open; dismissRatePopup releases it.
        qualityBtn.setPressed(true);

    }

    /**
     * 关闭视频清晰度选择
     */
    public void dismissRatePopup() {
        // Does nothing unless the context is an Activity that is not finishing. In those cases the
        // popup and the pressed state are left as they are.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (ratePopup != null && ratePopup.isShowing()) {
            ratePopup.dismiss();
            qualityBtn.setPressed(false);
        }
    }

    /**
     * 设置播放倍速
     */
    public void showSpeedPopup(final Context mContext) {

        // Built once, like the rate popup. The labels come from string resources, and the initial
        // selection is found by matching the button text against them.
        if (speedPopup == null) {
            // 实例化倍速选择框View
            View popWindow = View.inflate(mContext,
                    R.layout.player_video_speed_selection_window, null);

            final TextView highestBtn = ((TextView) popWindow
                    .findViewById(R.id.speed_highest));
            final TextView highBtn = ((TextView) popWindow
                    .findViewById(R.id.speed_high));
            final TextView normalBtn = ((TextView) popWindow
                    .findViewById(R.id.speed_normal));
            final String highestLabel = context.getResources().getString(
                    R.string.player_speed_highest);
            final String highLabel = context.getResources().getString(
                    R.string.player_speed_high);
            final String normalLabel = context.getResources().getString(
                    R.string.player_speed_normal);
            highestBtn.setSelected(speedBtn.getText().equals(highestLabel));
            highBtn.setSelected(speedBtn.getText().equals(highLabel));
            normalBtn.setSelected(speedBtn.getText().equals(normalLabel));
            highestBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The speed changes only when a SpeedChangeListener is set and the label
                    // differs. Otherwise the tap only updates the selection marks and closes the
                    // popup.
                    if (speedListener != null
                            && !speedBtn.getText().equals(highestLabel)) {
                        speedBtn.setText(highestLabel);
                        speedListener.onSpeedChanged(1.5);
                        AccountHelper.setPlaySpeed(1.5);
                        updateSpeedBtnWidth(highestLabel);
                    }
                    highestBtn.setSelected(true);
                    highBtn.setSelected(false);
                    normalBtn.setSelected(false);
                    speedPopup.dismiss();
                    // Analytics for a speed choice are sent only in portrait.
                    if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Analytics.trackEvent(38, "点击切换语速按钮",
                                highestLabel);
                    }
                }
            });
            highBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (speedListener != null
                            && !speedBtn.getText().equals(highLabel)) {
                        speedBtn.setText(highLabel);
                        speedListener.onSpeedChanged(1.25);
                        AccountHelper.setPlaySpeed(1.25);
                        updateSpeedBtnWidth(highLabel);
                    }
                    highestBtn.setSelected(false);
                    highBtn.setSelected(true);
                    normalBtn.setSelected(false);
                    speedPopup.dismiss();
                    if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Analytics.trackEvent(38, "点击切换语速按钮",
                                highLabel);
                    }
                }
            });
            normalBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (speedListener != null
                            && !speedBtn.getText().equals(normalLabel)) {
                        speedBtn.setText(normalLabel);
                        speedListener.onSpeedChanged(1.0);
                        AccountHelper.setPlaySpeed(1.0);
                        updateSpeedBtnWidth(normalLabel);
                    }
                    highestBtn.setSelected(false);
                    highBtn.setSelected(false);
                    normalBtn.setSelected(true);
                    speedPopup.dismiss();
                    if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Analytics.trackEvent(38, "点击切换语速按钮",
                                normalLabel);
                    }
                }
            });

            speedPopup = new PopupWindow(popWindow,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            speedPopup.setFocusable(false);
        }

        // Skipped when the speed button is hidden or the popup is already open.
        if (speedBtn.getVisibility() != View.VISIBLE
                || speedPopup.isShowing()) {
            return;
        }

        final int[] loc = new int[2];
        speedBtn.getLocationOnScreen(loc);

        final int[] seekLoc = new int[2];
        this.progressBar.getLocationOnScreen(seekLoc);
        ViewUtils.measureView(speedPopup.getContentView());
        // Both views are measured so their widths can be used in the x offset below.
        ViewUtils.measureView(speedBtn);

        // 显示挂件
        speedPopup.showAtLocation(speedBtn, Gravity.NO_GRAVITY, loc[0]
                        - (speedPopup.getContentView().getMeasuredWidth() - speedBtn
                        .getMeasuredWidth()), seekLoc[1]
                - speedPopup.getContentView().getMeasuredHeight()
                + DisplayUtil.dpToPx(context, 9));
        speedBtn.setPressed(true);
    }

    /**
     * 关闭播放比例选择
     */
    public void dismissSpeedPopup() {
        // Has the same Activity guard as dismissRatePopup, and releases the speed button's pressed
        // state.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (speedPopup != null && speedPopup.isShowing()) {
            speedPopup.dismiss();
            speedBtn.setPressed(false);
        }
    }

    /**
     * 依照文字长度，设置播放速度按钮宽度
     *
     * @param text
     *            倍速按钮文字
     */
    private void updateSpeedBtnWidth(String text) {
        // The label from R.string.player_speed_high gets a wrap-content width; every other label
        // gets a fixed 53 dp. Comparison is by exact text, so only the resource string matches.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) speedBtn.getLayoutParams();
        if (text.equals(context.getResources().getString(
                R.string.player_speed_high))) {
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = DisplayUtil.dpToPx(context, 53);
        }
        speedBtn.setLayoutParams(lp);
    }

    /**
     * Only one listener per kind is kept; each setter replaces the previous one, and passing null
     * disables the callback.
     */
    public void setOnShowupListener(ShowupListener listener) {
        showupListener = listener;
    }

    public void setOnQualityBtnClickListener(QualityBtnListener listener) {
        this.qualityListener = listener;
    }

    public void setOnSpeedChangeListener(SpeedChangeListener listener) {
        this.speedListener = listener;
    }

    public void setOnSpeedButtonClickListener(SpeedButtonListener listener) {
        this.speedButtonListener = listener;
    }

    public void setOnSubtitleBtnListener(SubtitleBtnListener listener) {
        this.subtitleListener = listener;
    }

    public void setOnProgressBarListener(ProgressBarListener listener) {
        this.progressBarListener = listener;
    }

    public void setOnPauseBtnListener(PauseListener listener) {
        this.pauseListener = listener;
    }
}
