/*
 * Draws the text of a subtitle track as white, shadowed, centred lines. loadSubtitle parses a file
 * into the track, bindPlayer supplies the position source, and showSubtitle queues message 1 on a
 * handler whose callback is given this view. refreshCue returns the text for the player's current
 * time together with a delay in ms: the time left until the cue ends, or 300 when no cue is
 * showing.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.netease.edu.ucmooc.subtitle.SubtitleCue;
import com.netease.edu.ucmooc.subtitle.SubtitleTrack;

@RemoteViews.RemoteView
public class SubtitleView extends TextView {

    private SubtitleTrack track;

    Handler handler = new Handler(new SubtitleHandlerCallback(this));

    CustomVideoPlayer player;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(0xffffffff);
        setShadowLayer(4, 0, 2, 0xff000000);
        setGravity(Gravity.CENTER);
    }

    /**
     * On failure the view is hidden and any earlier track is kept, not cleared.
     */
    public boolean loadSubtitle(String path) {
        boolean loadSucc = true;
        try {
            track = new SubtitleTrack(path);
        } catch (Exception e) {
            loadSucc = false;
            e.printStackTrace();
            setVisibility(View.GONE);
        }
        return loadSucc;
    }

    public void showSubtitle() {
        if (track != null && player != null) {
            // Removing pending messages first keeps repeated calls from stacking refreshes.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
            this.setVisibility(View.VISIBLE);
        } else {
            Log.e("SubtitleView", "没有成功载入字幕，或者没有绑定一个VideoView");
        }
    }

    public void hideSubtitle() {
        handler.removeMessages(1);
        this.setVisibility(View.GONE);
    }

    public void bindPlayer(CustomVideoPlayer player) {
        this.player = player;
    }

    final long refreshCue() {
        // Without a player the time is -1; times of zero or less skip the lookup, so nothing is
        // shown at the very start.
        long currentTime = player != null ? player.getCurrentPosition() : -1;
        SubtitleCue cue = null;
        if (currentTime > 0)
            cue = track.getCue(currentTime);
        long delay = 300;
        if (cue != null) {
            String text = cue.getFirstText();
            if (!TextUtils.isEmpty(cue.getSecondText())) {
                text = text + "\n" + cue.getSecondText();
            }
            setText(text);
            // Example: a cue ending at 12500, read at 11000, waits 1500 ms.
            delay = cue.getEndTime() - currentTime;
        } else {
            setText("");
        }
        return delay;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private float textSizeDefault;

    public void setSubChStyle(int resId) {
        setTextAppearance(getContext(), resId);
        textSizeDefault = getTextSize();
    }

    /**
     * textSizeDefault is 0 until setSubChStyle runs; the non-full size is 60 percent of it, so 40
     * px becomes 24 px.
     */
    public void setFullSize(boolean isFull) {
        if(isFull){
            setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeDefault);
        }else{
            setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeDefault * 0.6f);
        }
    }
}
