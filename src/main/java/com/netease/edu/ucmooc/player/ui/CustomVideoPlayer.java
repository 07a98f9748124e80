/*
 * Wraps a PlayerVideoView that fills this frame and turns touches on it into player gestures.
 * While the controller is showing, a horizontal drag past the touch slop pauses playback, previews
 * a seek and commits it on release. A vertical drag changes the music stream volume, and a touch
 * with no drag counts as a tap. A tap waits 300 ms, and a second tap in that time calls
 * onControlsToggle on the PlayerTouchListener; a lone tap toggles the controller. With the
 * controller hidden only ACTION_UP is handled, as a tap; the public methods pass calls to the
 * video view.
 */
package com.netease.edu.ucmooc.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.player.media.MediaPlayerInterface;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;

public class CustomVideoPlayer extends FrameLayout {

    static String TAG = "CustomVideoPlayer";

    /**
     * onVolumeAdjust and onSeekPreview fire during a drag; onVolumeChanged and onSeekCommit fire
     * on release. Volume values are 0-100 percent of the stream maximum; seek positions are in ms,
     * clamped to 0..duration.
     */
    public interface PlayerTouchListener {
        void onControlsToggle();

        void onVolumeChanged(int volumePercent);

        void onVolumeAdjust(boolean increase, int progressLevel);

        void onSeekPreview(boolean forward, int secProgress, int duration);

        void onSeekCommit(boolean forward, int secProgress, int duration);
    }

    /**
     * Milliseconds of seek per dp dragged; a 40 dp drag to the right moves 20000 ms forward.
     */
    private static final float SEEK_DISTANCE = 500f;

    private com.netease.edu.ucmooc.player.ui.PlayerVideoView videoView;

    // used to handle tap events
    private Handler handler;
    /**
     * True from a first tap until its delayed runnable runs or a second tap cancels it.
     */
    private boolean tapPending = false;

    // used to handle drag events
    private int gestureMode = -1;
    private boolean canSeek = true;
    /**
     * gestureMode starts as NONE. The first move past the slop locks it to SEEK or VOLUME for the
     * rest of the gesture, and UP or CANCEL resets it to NONE.
     */
    static final int NONE = -1, SEEK = 0, VOLUME = 1;

    // used to record playing status on seek
    private int startVolume;
    /**
     * The position in ms when the seek gesture began; each drag offset is added to it, not to the
     * current position.
     */
    private int seekStartPosition;
    /**
     * Recorded before the seek pause so that release resumes playback only if it was playing.
     */
    private boolean wasPlaying;

    private float downX;   //当前点在屏幕中的触摸位置
    private float downY;
    /**
     * 0 means not read yet; it is fetched on the first touch because it needs a Context with
     * display metrics.
     */
    private int touchSlop;
    private int topThreshold = 0;   //最上部分的触摸区域

    public CustomVideoPlayer(Context context) {
        this(context, null);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        videoView = new com.netease.edu.ucmooc.player.ui.PlayerVideoView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(videoView, params);

        // A gesture that starts in this top strip of 70 dp is consumed without seeking or changing
        // volume.
        topThreshold = DisplayUtil.dpToPx(context,70);

        handler = new Handler();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (touchSlop == 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        // 暂时不要多点触控
        int actionCode = ev.getAction() & MotionEvent.ACTION_MASK;
        // Drags count only while the controller is showing, so with it hidden a swipe neither
        // seeks nor changes volume.
        if (videoView.isControllerShowing())
        {
            if (actionCode == MotionEvent.ACTION_DOWN)
            {
                downX = ev.getX();
                downY = ev.getY();
            }
            else if (actionCode == MotionEvent.ACTION_MOVE)
            {
                // 如果触摸位置在上边区域，则不进行快进快退操作，用于防止误触
                if (downX == 0 && downY == 0) {
                    // Both coordinates still at 0 means no DOWN was recorded, for example when the
                    // controller appeared after the finger went down. This move then becomes the
                    // origin.
                    downX = ev.getX();
                    downY = ev.getY();
                    return true;
                }
                else if (downY < topThreshold){
                    return  true;
                }
                float offsetX = ev.getX() - downX;
                float offsetY = ev.getY() - downY;

                // 判断方向
                if (gestureMode == NONE)
                {
                    // The larger axis wins and must pass the slop. With a slop of 24 px, an offset
                    // of (30, 10) starts SEEK. An offset of (10, 20) leaves the mode NONE until
                    // the drag goes further.
                    if (Math.abs(offsetX) > Math.abs(offsetY))
                    {
                        if (Math.abs(offsetX) > touchSlop) {
                            gestureMode = SEEK;
                            Logger.debug(TAG, "水平移动，调整播放进度");
                            wasPlaying = videoView.isPlaying();
                            seekStartPosition = videoView.getCurrentPosition();
                            videoView.pause();
                            previewSeek(offsetX);
                        }
                    }
                    else if (Math.abs(offsetY) > touchSlop)
                    {
                        gestureMode = VOLUME;
                        Logger.debug(TAG, "垂直移动，调节音量");
                        ensureAudioManager();
                        // The start volume is read once, so every later update is measured from it
                        // and steps do not add up.
                        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        updateVolume(offsetY);
                    }
                }
                else if (gestureMode == SEEK)
                {
                    previewSeek(offsetX);
                }
                else if (gestureMode == VOLUME)
                {
                    updateVolume(offsetY);
                }
            }
            else if (actionCode == MotionEvent.ACTION_UP)
            {
                if (gestureMode == SEEK)
                {
                    // The commit uses the total offset from the origin, the same one the last
                    // preview used.
                    applySeek(ev.getX() - downX);
                    if (wasPlaying) {
                        videoView.start();
                    }
                }
                else if (gestureMode == VOLUME)
                {
                    setVolumeByDrag(ev.getY() - downY);
                }
                else {
                    Logger.debug(TAG, "没有移动，直接显示或者隐藏控制条");
                    if (tapPending)    //如果有待定点按事件
                    {
                        // This cancels the pending single-tap runnable, and anything else posted
                        // on this handler, so a double tap does not also toggle the controller.
                        handler.removeCallbacksAndMessages(null);
                        if (touchListener != null) {
                            touchListener.onControlsToggle();
                        }
                        tapPending = false;
                    }
                    else
                    {
                        tapPending = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tapPending = false;
                                videoView.toggleController();
                            }
                        }, 300);   //延时处理单机事件
                    }
                }

                //restore
                downY = 0;
                // Clearing to 0 restores the no-origin marker that the MOVE branch tests.
                downX = 0;
                gestureMode = NONE;
                seekStartPosition = 0;
                wasPlaying = false;
            }
            else if (actionCode == MotionEvent.ACTION_CANCEL)
            {
                //判断是否拉动了seekbar
                if (gestureMode == SEEK)
                {
                    // A zero offset seeks back to seekStartPosition, so a cancelled drag returns
                    // to where it started before resuming.
                    applySeek(0);
                    if (wasPlaying) {
                        videoView.start();
                    }
                }

                //restore
                downY = 0;
                downX = 0;
                gestureMode = NONE;
                seekStartPosition = 0;
                wasPlaying = false;
            }
        }
        else if (actionCode == MotionEvent.ACTION_UP)    //如果mediaController此时未显示，直接消耗掉事件
        {
            // The same two-step tap handling as in the controller-showing branch.
            if (tapPending)     //如果有待定单击事件
            {
                handler.removeCallbacksAndMessages(null);
                if (touchListener != null) {
                    touchListener.onControlsToggle();
                }
                tapPending = false;
            }
            else
            {
                tapPending = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tapPending = false;
                        videoView.toggleController();
                    }
                }, 300);   //延时处理单机事件
            }
        }

        // Every event is consumed so this view keeps receiving the rest of each gesture.
        return true;
    }

    private void previewSeek(float deltaX)
    {
        // Pixels are turned into dp by dividing by density, multiplied by 500 ms and added to the
        // start position, then clamped. At density 2, a deltaX of -100 px is -50 dp, or -25000 ms;
        // from a start of 10000 that gives -15000, clamped to 0.
        int secProgress = (int)(deltaX / getResources().getDisplayMetrics().density * SEEK_DISTANCE) + seekStartPosition;
        if (secProgress < 0) {
            secProgress = 0;
        }
        else if (secProgress > videoView.getDuration()) {
            secProgress = videoView.getDuration();
        }
        if (canSeek && touchListener != null) {
            touchListener.onSeekPreview(deltaX > 0 ? true : false, secProgress, videoView.getDuration());
        }
    }

    private void applySeek(float deltaX)
    {
        int secProgress = (int)(deltaX / getResources().getDisplayMetrics().density * SEEK_DISTANCE) + seekStartPosition;
        if (secProgress < 0) {
            secProgress = 0;
        }
        else if (secProgress > videoView.getDuration()) {
            secProgress = videoView.getDuration();
        }

        // When seeking is not allowed the position is left unchanged and
        // CommonUtils.handleSeekForbidden is called instead.
        if (canSeek) {
            videoView.seekTo(secProgress);
            if (touchListener != null) {
                touchListener.onSeekCommit(deltaX > 0 ? true : false, secProgress, videoView.getDuration());
            }
        } else {
            CommonUtils.handleSeekForbidden();
        }
    }

    private void updateVolume(float deltaY)
    {
        // Converts the vertical offset to dp. Dragging upward gives a negative value, which is
        // reported as an increase.
        int progress = (int)(deltaY / getResources().getDisplayMetrics().density);
        int newProgressLevel = changeVolume(progress);
        if (touchListener != null) {
            touchListener.onVolumeAdjust(progress < 0 ? true : false, newProgressLevel);
        }
    }

    private void setVolumeByDrag(float deltaY) {
        int progress = (int)(deltaY / getResources().getDisplayMetrics().density);
        int newProgressLevel = changeVolume(progress);
        if (touchListener != null) {
            touchListener.onVolumeChanged(newProgressLevel);
        }
    }

    private int changeVolume(int deltaVolume) {
        ensureAudioManager();
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Each dp dragged moves the volume by 1% of its range, and the sign is flipped because
        // screen y grows downward. With max 15 and start 7, a 40 dp upward drag gives 7 + 6 = 13,
        // returned as round(1300 / 15) = 87.
        int endVolume = Math.round(startVolume - (maxVolume * deltaVolume / 100.0f));
        if (endVolume < 0) {
            endVolume = 0;
        }
        else if (endVolume > maxVolume) {
            endVolume = maxVolume;
        }
        // A flags value of 0 sets the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, endVolume, 0);
        return Math.round(endVolume * 100.0f / maxVolume);
    }

    /**
     * Fetched on first use by ensureAudioManager; changeVolume and the VOLUME start both call it
     * before reading.
     */
    private AudioManager audioManager;
    private void ensureAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public void setBlackBackground() {
        videoView.setBackgroundColor(getResources().getColor(R.color.color_000000));
    }

    public void setTransparentBackground() {
        videoView.setBackgroundColor(getResources().getColor(R.color.color_transparent));
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void setVideoPath(String videoPath) {
        videoView.setVideoPath(videoPath);
    }


    public void setVideoURI(Uri videoUri) {
        videoView.setVideoURI(videoUri);
    }

    public Uri getVideoUri() {
        return videoView.getUri();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void setSpeed(double speed) {
        videoView.setSpeed(speed);
    }

    public boolean isControllerShowing() {
        return videoView.isControllerShowing();
    }

    /**
     * Returns the buffered position in ms, not a percent: 40% buffered of a 600000 ms video gives
     * 240000.
     */
    public int getLoadPercent() {
        return videoView.getBufferPercentage() * videoView.getDuration() / 100;
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void setMediaController(MediaController controller) {
        videoView.setMediaController(controller);
    }

    public void setOnPreparedListener(MediaPlayerInterface.OnPreparedListener listener) {
        videoView.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(MediaPlayerInterface.OnCompletionListener listener) {
        videoView.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayerInterface.OnErrorListener listener) {
        videoView.setOnErrorListener(listener);
    }

    public void setOnProgressUpdateListener(MediaPlayerInterface.OnProgressUpdateListener listener) {
        videoView.setOnProgressUpdateListener(listener);
    }

    public void setOnInfoListener(MediaPlayerInterface.OnInfoListener listener) {
        videoView.setOnInfoListener(listener);
    }

    /**
     * May be null; every place that calls it checks first.
     */
    private PlayerTouchListener touchListener;
    public void setOnPlayerTouchListener(PlayerTouchListener listener) {
        this.touchListener = listener;
    }

}
