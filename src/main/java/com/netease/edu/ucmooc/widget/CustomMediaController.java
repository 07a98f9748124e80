/*
 * Replaces the stock MediaController look with an inflated bar that holds play/pause, a seek bar,
 * elapsed and total time, and quality, speed, subtitle and download buttons. show() refreshes the
 * progress and button state, makes the view visible, sends handler message 2 and, if a timeout is
 * given and the player is playing, queues message 1 after that delay. hide() removes message 2 and
 * hides the bar and popups unless the visibility listener refuses. Clicks, seeking and handler
 * messages are handled by small helper classes that receive this controller. Callers plug in
 * behaviour through the listener setters.
 */
package com.netease.edu.ucmooc.widget;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.util.MessageUtils;
import com.netease.edu.ucmooc.util.ViewUtils;
import com.netease.framework.log.Logger;

public class CustomMediaController extends MediaController {

    ProgressBarListener progressBarListener;
    PauseBtnListener pauseBtnListener;
    SpeedButtonListener speedButtonListener;
    SubtitleListener subtitleListener;
    private DownloadListener downloadListener;

    /**
     * This stays null until setMediaPlayer is called. Every method that uses it checks for null
     * first and falls back to the "not playing" or zero-progress display.
     */
    MediaPlayerControl mediaPlayer;

    // views
    private ImageView playPauseBtn;
    private LinearLayout playTimeLayout;
    private SeekBar progressBar;
    TextView timeNowText;
    private TextView timeTotalText;
    private TextView downloadBtn;
    private TextView subtitleBtn;
    TextView qualityBtn;
    TextView speedBtn;

    // popup windows
    PopupWindow qualityPopup;
    PopupWindow speedPopup;

    /**
     * Tracks visibility for isShowing(): show() sets it and hide() clears it, alongside
     * setVisibility.
     */
    boolean showing;
    /**
     * While true, updateProgress leaves the seek bar and time labels alone, so a drag in progress
     * is not overwritten.
     */
    boolean seeking;

    private VisibilityListener visibilityListener;
    QualityChangeListener qualityChangeListener;
    QualityBtnListener qualityBtnListener;
    SpeedChangeListener speedChangeListener;

    /**
     * Quality and speed are read from the stored player settings once, at construction, and change
     * later only through setVideoQuality or the popup listeners.
     */
    private int videoQuality = com.netease.edu.ucmooc.prefs.PlayerSettings.getVideoQuality();
    private double playSpeed = com.netease.edu.ucmooc.prefs.PlayerSettings.getPlaySpeed();

    /**
     * Set by lockProgressUpdates, and has the same effect as seeking: updateProgress returns 0
     * without touching any view.
     */
    private boolean progressLocked = false;
    private boolean qualityBtnVisible = true;
    private boolean subtitleEnabled = false;

    Context context;

    public CustomMediaController(Context context) {
        this(context, null);
    }

    public CustomMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without attaching and then added explicitly, so its root becomes
        // a child of this controller.
        View v = inflater.inflate(R.layout.custom_controller_layout, this, false);
        addView(v);
        findViews();
        initListeners();
        // The view takes focus, including in touch mode, so dispatchKeyEvent below receives media
        // and menu keys.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        requestFocus();
    }

    private void findViews() {
        playPauseBtn = (ImageView) findViewById(R.id.play_pause_btn);
        playTimeLayout = (LinearLayout) findViewById(R.id.play_time_layout);
        progressBar = (SeekBar) findViewById(R.id.play_progress);

        timeNowText = (TextView) findViewById(R.id.player_time_now_text);
        timeTotalText = (TextView) findViewById(R.id.player_time_total_text);

        downloadBtn = (TextView) findViewById(R.id.player_download_btn);
        subtitleBtn = (TextView) findViewById(R.id.player_subtitle_btn);
        qualityBtn = (TextView) findViewById(R.id.player_quality_btn);
        speedBtn = (TextView) findViewById(R.id.player_speed_btn);
    }

    private void initListeners() {
        playPauseBtn.setOnClickListener(new PlayPauseClickListener(this));

        progressBar.setOnSeekBarChangeListener(seekBarListener);
        // The 0..1000 range is the scale updateProgress uses, giving per-mille precision
        // independent of video length.
        progressBar.setMax(1000);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);

        downloadBtn.setVisibility(View.GONE);

        qualityBtn.setText(MessageUtils.getQualityText(videoQuality));
        // The quality button starts disabled until setQulityBtnEnable(true) is called.
        qualityBtn.setEnabled(false);

        subtitleBtn.setVisibility(subtitleEnabled ? View.VISIBLE
                : View.GONE);

        qualityBtn.setOnClickListener(new QualityBtnClickListener(this));
        speedBtn.setText(MessageUtils.getSpeedText(context, playSpeed));
        speedBtn.setOnClickListener(new SpeedBtnClickListener(this));

        downloadBtn.setOnClickListener(new DownloadBtnClickListener(this));
        subtitleBtn.setOnClickListener(new SubtitleBtnClickListener(this));

        updateSpeedButtonWidth(MessageUtils.getSpeedText(context, playSpeed));
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        mediaPlayer = player;
        updatePlayPauseButton();
        updateProgress();
    }

    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void show() {
        show(8000);
    }

    @Override
    public void show(int timeout) {

        Log.d("CustomMediaController", "show");

        updateProgress();
        updatePlayPauseButton();

        showing = true;
        if (visibilityListener != null) {
            visibilityListener.onShow();
        }

        setVisibility(View.VISIBLE);

        // Message 2 is sent on every show, and hide() removes it. Message 1 is queued only when
        // the timeout is non-zero and the player is playing; with timeout 0, an already queued
        // message 1 is not removed either.
        handler.sendEmptyMessage(2);
        Message msg = handler.obtainMessage(1);
        if (timeout != 0) {
            handler.removeMessages(1);
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    handler.sendMessageDelayed(msg, timeout);
                }
            }
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void hide() {
        Log.d("CustomMediaController", "hide");
        // If the listener forbids hiding, the method returns before the popups are dismissed, so
        // they stay open as well.
        if (visibilityListener != null && !visibilityListener.isVisibilityAllowed()) {
            return;
        }
        if (showing) {
            handler.removeMessages(2);
            setVisibility(View.GONE);
            showing = false;
            if (visibilityListener != null) {
                visibilityListener.onHide();
            }
        }

        hidePopups();
    }

    /**
     * Field initialisers such as this handler and seekBarListener run before the constructor body,
     * so both exist when initListeners and show() use them.
     */
    Handler handler = new Handler(new ControllerHandlerCallback(this));

    public void setQulityBtnEnable(boolean enabled) {
        qualityBtn.setEnabled(enabled);
    }

    public int updateProgress() {
        // Returns 0 here, so callers cannot tell a locked or seeking state from a real position of
        // 0.
        if (seeking || progressLocked) {
            return 0;
        }

        int position = 0;
        int duration = 0;
        int percent = 0;

        if (mediaPlayer != null) {
            position = mediaPlayer.getCurrentPosition();
            duration = mediaPlayer.getDuration();

            percent = mediaPlayer.getBufferPercentage();
        }

        if (duration > 0) {
            // use long to avoid overflow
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
            // Buffer percent 0..100 times 10 fits the same 0..1000 scale; for example, 45%
            // buffered becomes 450.
            progressBar.setSecondaryProgress(percent * 10);
        }

        if (timeTotalText != null) {
            // Milliseconds are converted to whole seconds for formatting, so 3,600,000 ms is shown
            // as 1:00:00.
            timeTotalText.setText(DateUtils.formatElapsedTime(duration / 1000));

        }
        if (timeNowText != null) {
            timeNowText.setText(DateUtils.formatElapsedTime(position / 1000));
        }

        return position;
    }

    public void setSubtitleValuable(boolean valuable) {
        // Only stores the flag. It takes effect the next time setSubtitleVisiable or
        // setExtraButtonsVisible runs, and the subtitle button shows only when both this flag and
        // the caller's request are true.
        subtitleEnabled = valuable;
    }

    public void setSubtitleVisiable(boolean visiable) {
        subtitleBtn.setVisibility(visiable && subtitleEnabled ? View.VISIBLE
                : View.GONE);
    }

    public void lockProgressUpdates() {
        progressLocked = true;
    }

    public void unlockProgressUpdates() {
        progressLocked = false;
    }

    public LinearLayout.LayoutParams getPlayTimeLayoutParams() {
        return (LinearLayout.LayoutParams) playTimeLayout.getLayoutParams();
    }

    public void setPlayTimeLayoutParams(LinearLayout.LayoutParams layoutParams) {
        playTimeLayout.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch restarts the display with the 8-second timeout and consumes the event.
        show(8000);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(8000);
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first down event counts, so holding a key neither toggles playback repeatedly
        // nor acts on key-up. The key is still consumed in either case.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayPause();
                show(8000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                updatePlayPauseButton();
                show(8000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayPauseButton();
                show(8000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // Volume and camera keys go to the default handling instead of being consumed here.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (uniqueDown) {
                // The menu key hides the bar, subject to the visibility listener's veto.
                hide();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Does nothing without a player. Otherwise it flips play/pause, updates the icon and re-shows
     * the bar, which restarts the auto-hide timeout when playback resumed.
     */
    public void togglePlayPause() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();

            }
            updatePlayPauseButton();
            show(8000);
        }
    }

    public void updatePlayPauseButton() {

        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            if (playPauseBtn != null) {
                playPauseBtn.setImageResource(R.drawable.btn_player_play_selector);
            }
        } else {
            if (playPauseBtn != null) {
                playPauseBtn.setImageResource(R.drawable.btn_player_pause_selector);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled flag reaches only the play/pause button and the seek bar; the other buttons
        // keep their state.
        if (playPauseBtn != null) {
            playPauseBtn.setEnabled(enabled);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
    }

    // /////rate/////////

    private SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressSeekBarListener(this);

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        updateQualityText();
    }

    public void setVideoQualityBtnVisible(boolean visible) {
        qualityBtnVisible = visible;
        updateQualityBtnVisibility();
    }

    private void updateQualityBtnVisibility() {
        // The quality button can be visible only in landscape; in portrait it is always GONE,
        // whatever qualityBtnVisible says.
        if (getContext() != null
                && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            qualityBtn.setVisibility(qualityBtnVisible ? View.VISIBLE : View.GONE);
        } else {
            qualityBtn.setVisibility(View.GONE);
        }
    }

    private void updateQualityText() {
        qualityBtn.setText(MessageUtils.getQualityText(videoQuality));
    }

    public void setExtraButtonsVisible(boolean visible) {
        if (visible) {
            subtitleBtn.setVisibility(subtitleEnabled ? View.VISIBLE
                    : View.GONE);
            // This makes the quality button visible directly, bypassing the landscape and
            // qualityBtnVisible check in updateQualityBtnVisibility.
            qualityBtn.setVisibility(View.VISIBLE);
            speedBtn.setVisibility(View.VISIBLE);
        } else {
            subtitleBtn.setVisibility(View.GONE);
            qualityBtn.setVisibility(View.GONE);
            speedBtn.setVisibility(View.GONE);
        }
        hidePopups();
    }

    public void setButtonVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps these controls' space in the layout, so hiding them
        // does not shift the other views.
        playPauseBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        setVideoQualityBtnVisible(visible);
        findViewById(R.id.play_time_layout).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public View getSubtitleBtn() {
        return subtitleBtn;
    }

    ///////// popup windows///////////

    final void hidePopups() {
        dismissQualityPopup();
        dismissSpeedPopup();
    }

    public interface VisibilityListener {
        /**
         * whether this media controller may be hidden now. If not, hide() leaves it as it is
         * 
         * @return true if allowed
         */
        boolean isVisibilityAllowed();

        void onShow();

        void onHide();
    }

    public void setOnShowupListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public interface QualityChangeListener {
        void onQualityChanged(int quality);
    }

    public interface QualityBtnListener {
        void onQualityBtnClick();
    }

    public interface SpeedChangeListener {
        void onSpeedChanged(double speed);
    }

    public interface SpeedButtonListener {
        void onSpeedButtonClick();
    }

    public interface SubtitleListener {
        void onSubtitleClick();
    }

    public interface DownloadListener {
    }

    public interface ProgressBarListener {
        void onProgressBarTouch();
    }

    public interface PauseBtnListener {
        void onPauseClick();
    }

    public void setOnQualityChangeListener(QualityChangeListener listener) {
        qualityChangeListener = listener;
    }

    public void setOnQualityBtnClickListener(QualityBtnListener listener) {
        qualityBtnListener = listener;
    }

    public void setOnSpeedChangeListener(SpeedChangeListener listener) {
        speedChangeListener = listener;
    }

    public void setOnSpeedButtonClickListener(SpeedButtonListener listener) {
        speedButtonListener = listener;
    }

    public void setOnSubtitleBtnListener(SubtitleListener listener) {
        subtitleListener = listener;
    }

    public void setOnProgressBarListener(ProgressBarListener listener) {
        progressBarListener = listener;
    }

    public void setOnPauseBtnListener(PauseBtnListener listener) {
        pauseBtnListener = listener;
    }

    public void setOnDownloadBtnListener(DownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * The popup is built once. Its option selection is set from the quality button's text only at
     * that moment; later changes depend on the option click listeners.
     */
    public void showQualityPopup(Context context) {
        if (qualityPopup == null) {
            View view = View.inflate(context, R.layout.player_video_rate_selection_window, null);
            final TextView rateFluent = (TextView) view.findViewById(R.id.rate_fluent);
            final TextView rateHigh = (TextView) view.findViewById(R.id.rate_high);
            rateFluent.setSelected(qualityBtn.getText().equals("流畅"));
            rateHigh.setSelected(qualityBtn.getText().equals("高清"));
            rateFluent.setOnClickListener(new FluentRateClickListener(this, rateFluent, rateHigh));
            rateHigh.setOnClickListener(new HighRateClickListener(this, rateFluent, rateHigh));
            qualityPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            qualityPopup.setFocusable(false);
        }
        // Shown only while the quality button is visible and the popup is not already open, so
        // repeated calls do not stack windows.
        if (qualityBtn.getVisibility() == View.VISIBLE
                && !qualityPopup.isShowing()) {
            Logger.debug("CustomMediaController", "显示清晰度选择");
            int speedButtonLoc[] = new int[2];
            qualityBtn.getLocationOnScreen(speedButtonLoc);

            int progressBarLoc[] = new int[2];
            progressBar.getLocationOnScreen(progressBarLoc);

            ViewUtils.measureView(qualityPopup.getContentView());
            // x lines up with the quality button's left edge. y puts the popup's bottom 9 dp below
            // the top of the seek bar. For example, a bar at y = 1000 with a 200 px popup at
            // density 2 gives 1000 − 200 + 18 = 818.
            qualityPopup
                    .showAtLocation(
                            qualityBtn,
                            Gravity.NO_GRAVITY,
                            speedButtonLoc[0],
                            progressBarLoc[1]
                                    - qualityPopup.getContentView().getMeasuredHeight()
                                    + com.netease.framework.util.DensityUtil.dpToPx(this.context,
                                            9F));
            qualityBtn.setPressed(true);
        }
    }

    public void dismissQualityPopup() {
        if (qualityPopup != null && qualityPopup.isShowing()) {
            qualityPopup.dismiss();
            // Clearing the pressed state here undoes the setPressed(true) made when the popup was
            // shown.
            qualityBtn.setPressed(false);
        }
    }

    public void showSpeedPopup(Context context) {
        if (speedPopup == null) {
            View view = View.inflate(context, R.layout.player_video_speed_selection_window, null);
            final TextView speedHighest = (TextView) view.findViewById(R.id.speed_highest);
            final TextView speedHight = (TextView) view.findViewById(R.id.speed_high);
            final TextView speedNormal = (TextView) view.findViewById(R.id.speed_normal);
            final String speedHighestStr = this.context.getResources().getString(R.string.player_speed_highest);
            final String speedHightStr = this.context.getResources().getString(R.string.player_speed_high);
            final String speedNormalStr = this.context.getResources().getString(R.string.player_speed_normal);
            // The option whose label matches the speed button's current text is marked selected,
            // but only when the popup is first built.
            speedHighest.setSelected(speedBtn.getText().equals(speedHighestStr));
            speedHight.setSelected(speedBtn.getText().equals(speedHightStr));
            speedNormal.setSelected(speedBtn.getText().equals(speedNormalStr));
            speedHighest.setOnClickListener(new HighestSpeedClickListener(this, speedHighestStr, speedHighest, speedHight, speedNormal));
            speedHight.setOnClickListener(new HighSpeedClickListener(this, speedHightStr, speedHighest, speedHight, speedNormal));
            speedNormal.setOnClickListener(new NormalSpeedClickListener(this, speedNormalStr, speedHighest, speedHight, speedNormal));
            speedPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            speedPopup.setFocusable(false);
        }
        if (speedBtn.getVisibility() == View.VISIBLE
                && !speedPopup.isShowing()) {
            int speedButtonLoc[] = new int[2];
            speedBtn.getLocationOnScreen(speedButtonLoc);

            int progressBarLoc[] = new int[2];
            progressBar.getLocationOnScreen(progressBarLoc);

            ViewUtils.measureView(speedPopup.getContentView());
            ViewUtils.measureView(speedBtn);
            speedPopup
                    .showAtLocation(
                            speedBtn,
                            Gravity.NO_GRAVITY,
                            speedButtonLoc[0]
                                    - (speedPopup.getContentView().getMeasuredWidth() - speedBtn.getMeasuredWidth()),
                            progressBarLoc[1]
                                    - speedPopup.getContentView().getMeasuredHeight()
                                    + com.netease.framework.util.DensityUtil.dpToPx(this.context, 9F));
            speedBtn.setPressed(true);
        }
    }

    public void dismissSpeedPopup() {
        if (speedPopup != null && speedPopup.isShowing()) {
            speedPopup.dismiss();
            speedBtn.setPressed(false);
        }
    }

    /**
     * The "high" speed label gets WRAP_CONTENT width; every other label gets a fixed 53 dp. In
     * this class it is called only from initListeners, with the starting speed's label.
     */
    private void updateSpeedButtonWidth(String label) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) speedBtn.getLayoutParams();
        if (label.equals(context.getResources().getString(R.string.player_speed_high))) {
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = com.netease.framework.util.DensityUtil.dpToPx(context, 53F);
        }
        speedBtn.setLayoutParams(layoutParams);
    }

}
