/*
 * Wraps an inner video view that fills this frame, turns single-finger drags on it into seeking
 * and volume changes, and forwards the usual playback calls straight through. onTouchEvent is a
 * small state machine: a press records the origin, and the first move past the touch slop locks
 * gestureAxis to horizontal or vertical. Later moves report previews, and release or cancel
 * commits and resets all gesture fields. Seek and volume amounts are measured from the original
 * press point against values captured when the axis locked, so each update is absolute, not
 * incremental. Results go to the OnPlayerTouchListener, if one is set.
 */
package com.netease.edu.ucmooc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.player.media.VideoCompletionListener;
import com.netease.edu.ucmooc.player.media.VideoErrorListener;
import com.netease.edu.ucmooc.player.media.VideoInfoListener;
import com.netease.edu.ucmooc.player.media.VideoPreparedListener;
import com.netease.edu.ucmooc.util.MessageUtils;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;

public class CustomVideoPlayer extends FrameLayout {
    static String TAG = "CustomVideoPlayer";
    private InnerVideoView videoView;

    private OnPlayerTouchListener touchListener;
    // -1: 未确定, 0: 水平调整进度, 1: 垂直调节音量
    private int gestureAxis = -1;

    /**
     * Fetched lazily through ensureAudioManager, so every use must call that first.
     */
    private AudioManager audioManager;

    public CustomVideoPlayer(Context context) {
        this(context, null);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        videoView = new InnerVideoView(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(videoView, params);
        // Field initializers run before this body, so the 70dp set here is not undone by the
        // declaration of topLimit below.
        topLimit = DisplayUtil.dpToPx(context, 70.0F);
    }

    private boolean seekable = true;
    private int topLimit = 0;

    /**
     * Zero means not yet read; it is filled on the first touch.
     */
    private int touchSlop;

    /**
     * (0,0) doubles as "no press recorded", which a move uses to restart from its own point.
     */
    private float downX = 0;
    private float downY = 0;

    /**
     * Captured when the axis locks and used as the base for every later seek or volume step.
     */
    private int startVolume;
    private int startPosition;
    private boolean wasPlaying;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (touchSlop == 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        // Masking strips the pointer index, so secondary-pointer actions match none of the cases
        // below.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        // Before preparation, drags are ignored and only a release toggles the controller.
        if (videoView.isPrepared()) {
            if (action == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                // A real press at exactly (0,0) is treated the same way.
                if (downX == 0 && downY == 0) {
                    // 未收到按下事件，以当前位置为起点
                    downX = event.getX();
                    downY = event.getY();
                } else {
                    // Drags that began within the top 70dp strip are swallowed; their release
                    // still counts as a tap, since no axis gets locked.
                    if (downY < topLimit) {
                        return true;
                    }
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    // The axis with the larger travel wins, but only once it passes the touch
                    // slop: dx 30 and dy 10 with a slop of 24 locks horizontal, while dx 20 waits
                    // for more movement.
                    if (gestureAxis == -1) {
                        if (Math.abs(dx) > Math.abs(dy)) {
                            if (Math.abs(dx) > touchSlop) {
                                gestureAxis = 0;
                                Logger.debug(TAG, "水平移动，调整播放进度");
                                // Playback state and position are saved and the video paused, so
                                // the release can seek from this base and resume only if it was
                                // playing.
                                wasPlaying = videoView.isPlaying();
                                startPosition = videoView.getCurrentPosition();
                                videoView.pause();
                                previewSeek(dx);
                            }
                        } else {
                            if (Math.abs(dy) > touchSlop) {
                                gestureAxis = 1;
                                Logger.debug(TAG, "垂直移动，调节音量");
                                ensureAudioManager();
                                startVolume = audioManager
                                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                                scrollVolume(dy);
                            }
                        }
                    } else {
                        // Once locked, the axis stays until release or cancel, even if the finger
                        // turns.
                        if (gestureAxis == 0) {
                            previewSeek(dx);
                        } else if (gestureAxis == 1) {
                            scrollVolume(dy);
                        }
                    }
                }

            } else if (action == MotionEvent.ACTION_UP) {
                // Release commits using the full distance from the press; a release with no locked
                // axis counts as a tap.
                if (gestureAxis == 0) {
                    float dx = event.getX() - downX;
                    commitSeek(dx);
                    if (wasPlaying) {
                        videoView.start();
                    }
                } else if (gestureAxis == 1) {
                    float dy = event.getY() - downY;
                    notifyVolumeChanged(dy);
                } else {
                    Logger.debug(TAG, "没有移动，直接显示或者隐藏控制条");
                    videoView.toggleController();
                }
                // Resetting here lets the next gesture start clean, and zeroing downX and downY
                // also marks that no press is recorded.
                downY = 0;
                downX = 0;
                gestureAxis = -1;
                startPosition = 0;
                wasPlaying = false;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                // A cancelled seek commits a zero offset, which seeks back to the saved start
                // position; a cancelled volume change keeps the volume already set.
                if (gestureAxis == 0) {
                    commitSeek(0);
                    if (wasPlaying) {
                        videoView.start();
                    }
                }
                downY = 0;
                downX = 0;
                gestureAxis = -1;
                startPosition = 0;
                wasPlaying = false;
            }
        } else {
            if (action == MotionEvent.ACTION_UP) {
                // 显示或者隐藏控制条
                videoView.toggleController();
            }
        }
        // Every event is consumed, so views beneath never receive these touches.
        return true;
    }

    private void previewSeek(float dx) {
        // Maps distance to time at 500 ms per dp: dx of 300 px at density 3 is 100 dp, so 50000 ms
        // is added to the start position, then clamped to 0..duration.
        int position = (int) (dx / getResources().getDisplayMetrics().density * 500);
        position = position + startPosition;
        if (position < 0) {
            position = 0;
        } else if (position > videoView.getDuration()) {
            position = videoView.getDuration();
        }
        // Only reports the target; the actual seek waits for commitSeek.
        if (seekable && touchListener != null) {
            touchListener.onSeekPreview(dx > 0, position, videoView.getDuration());
        }
    }

    private void commitSeek(float dx) {
        int position = (int) (dx / getResources().getDisplayMetrics().density * 500);
        position = position + startPosition;
        if (position < 0) {
            position = 0;
        } else if (position > videoView.getDuration()) {
            position = videoView.getDuration();
        }
        // When seeking is off, the position is computed but discarded and a message is shown
        // instead.
        if (seekable) {
            videoView.seekTo(position);
            if (touchListener != null) {
                touchListener.onSeekCommit(dx > 0, position, videoView.getDuration());
            }
        } else {
            MessageUtils.showSeekDisabled();
        }
    }

    private void scrollVolume(float dy) {
        int delta = (int) (dy / getResources().getDisplayMetrics().density);
        int volume = changeVolume(delta);
        if (touchListener != null) {
            // Dragging up gives a negative dy, which is reported as volume up.
            touchListener.onVolumeScrolled(delta < 0, volume);
        }

    }

    private void notifyVolumeChanged(float dy) {
        int volume = (int) (dy / getResources().getDisplayMetrics().density);
        volume = changeVolume(volume);
        if (touchListener != null) {
            touchListener.onVolumeChanged(volume);
        }
    }

    private int changeVolume(int dy) {
        ensureAudioManager();
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A 100 dp drag spans the full range. Example: max 15, start 5 and dy -40 dp give round(5
        // + 6) = 11.
        int vol = Math.round(startVolume - max * dy / 100f);

        if (vol < 0) {
            vol = 0;
        } else if (vol > max) {
            vol = max;
        }

        // Flags 0 set the stream volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
        // Returned as a percent of max, so 11 of 15 becomes 73.
        vol = Math.round(vol * 100f / max);
        return vol;
    }

    private void ensureAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Returns the buffered length in the duration's units, not a percent: 40 percent of 600000
     * gives 240000.
     */
    public int getLoadPercent() {
        return videoView.getBufferPercentage() * videoView.getDuration() / 100;
    }

    public void setOnPlayerTouchListener(OnPlayerTouchListener listener) {
        this.touchListener = listener;
    }

    public void setBlackBackground() {
        videoView.setBackgroundColor(getResources().getColor(R.color.black));
    }

    public void setTransparentBackground() {
        videoView.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
    }

    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void setSpeed(double speed){
        videoView.setSpeed(speed);
    }

    /**
     * forward and up tell which way the finger moved; positions and durations come from the inner
     * view, and volumes are percents of the stream maximum.
     */
    public interface OnPlayerTouchListener {
        void onSeekCommit(boolean forward, int position, int duration);

        void onSeekPreview(boolean forward, int position, int duration);

        void onVolumeChanged(int vol);

        void onVolumeScrolled(boolean up, int vol);
    }

    public boolean isPrepared() {
        return videoView.isPrepared();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void setMediaController(MediaController mediaController) {
        videoView.setMediaController(mediaController);
    }

    public void setOnPreparedListener(VideoPreparedListener listener) {
        videoView.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(VideoCompletionListener listener) {
        videoView.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(VideoErrorListener listener) {
        videoView.setOnErrorListener(listener);
    }

    public void setOnInfoListener(VideoInfoListener listener) {
        videoView.setOnInfoListener(listener);
    }
}
