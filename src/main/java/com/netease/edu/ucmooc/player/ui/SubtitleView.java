/*
 * A TextView that shows the current SRT cue of a bound CustomVideoPlayer. loadSubtitleFile parses
 * a file into an SrtParser, bindVideoPlayer supplies where the position comes from, and
 * startTicker begins a loop of messages on a handler. Each tick, while the player is playing, it
 * finds the cue at the current position and shows one or two lines. The next tick comes within 300
 * ms, or sooner if the cue ends sooner. stopTicker and detaching from the window end the loop.
 */
package com.netease.edu.ucmooc.player.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.netease.framework.log.Logger;
import com.netease.framework.srt.SrtCue;
import com.netease.framework.srt.SrtParser;

import java.lang.ref.WeakReference;

/**
 * Subtitle view
 */
@RemoteViews.RemoteView
public class SubtitleView extends TextView implements Handler.Callback {

    /**
     * A Handle to tick update the subtitle content
     */
    private static class MessageHandler extends Handler {

        /**
         * The view is held only weakly, so queued tick messages do not keep it reachable; once it
         * is collected, handleMessage drops them.
         */
        private final WeakReference<Handler.Callback> mCallback;

        MessageHandler(Callback callback) {
            mCallback = new WeakReference<Callback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = mCallback.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }

    }


    private static final String TAG = "SubtitleView";

    private MessageHandler ticker = new MessageHandler(this);   // tick work
    private CustomVideoPlayer player;                            // bind video player to get play position and state
    private SrtParser srtParser;                 // Subtitle parser

    /**
     * The base size stored by setSubChStyle. It stays 0 until that runs, so setFullSize must come
     * after it.
     */
    private float textSize;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setShadowLayer(4, 0, 2, Color.BLACK); // text shadow
        setGravity(Gravity.CENTER);
    }

    /**
     * Initialize with a absolute subtitle file path.
     *
     * @param filePath subtitle file path, on the device
     * @return if load successful
     */
    public boolean loadSubtitleFile(String filePath) {
        boolean result = false;
        try {
            // The field is assigned only if parsing succeeds, so on failure the previous parser,
            // if any, stays in place while the view is hidden.
            srtParser = new SrtParser(filePath);
            result = true;
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            setVisibility(View.GONE);
        }
        return result;
    }

    /**
     * Start subtitle update work
     */
    public void startTicker() {
        if (srtParser == null || player == null) {
            Log.e(TAG, "没有成功载入字幕，或者没有绑定一个VideoView");
            return;
        }
        // Removing first means repeated starts never run two tick loops at once.
        ticker.removeMessages(1);
        ticker.sendEmptyMessage(1);
        setVisibility(View.VISIBLE);
    }

    /**
     * Stop subtitle update work
     */
    public void stopTicker() {
        ticker.removeMessages(1);
        setVisibility(View.GONE);
    }

    /**
     * Bind a video player with this subtitle view, to supply position and play state
     *
     */
    public void bindVideoPlayer(CustomVideoPlayer player) {
        this.player = player;
    }

    /**
     * Update subtitle text
     */
    private long updateSubtitleText() {
        //pos是视频播放位置
        long pos = -1;
        if (player != null) {
            pos = player.getCurrentPosition();
        }

        long delay = 300;   //ms
        SrtCue cue = null;
        // A position of 0, or -1 with no player, skips the lookup and clears the text.
        if (pos > 0) {
            cue = srtParser.findCue(pos);
        }
        if (cue != null) {
            String content = cue.getFirstLine();
            if (!TextUtils.isEmpty(cue.getSecondLine())) {
                content = content + "\n" + cue.getSecondLine();
            }
            setText(content);

            // The next update is due when this cue ends; with a cue ending at 12500 and pos 12000
            // the delay is 500, which handleMessage caps at 300.
            delay = cue.getEndTime() - pos;
        }
        else {
            setText("");
        }
        return delay;
    }

    public void setSubChStyle(int styleRes) {
        setTextAppearance(getContext(), styleRes);
        textSize = getTextSize();
    }

    public void setFullSize(boolean isFullScreen) {
        if (isFullScreen) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            // The windowed size is 60% of the base size captured by setSubChStyle.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.6f);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ticker != null) {
            ticker.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // While the player is paused the loop keeps running every 300 ms without changing the
        // text, so the cue resumes as soon as playback does.
        long time = 300;
        switch (msg.what) {
            case 1:
                if (player != null && player.isPlaying()) {
                    long delay = updateSubtitleText();
                    if (delay < time) {
                        time = delay;
                    }
                }
                // The tick re-posts itself every time, so only removeMessages or detaching stops
                // the loop.
                msg = ticker.obtainMessage(1);
                ticker.sendMessageDelayed(msg, time);
                break;
            default:
                break;
        }
        return true;
    }

}
