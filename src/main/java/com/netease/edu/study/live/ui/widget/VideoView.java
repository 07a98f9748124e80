package com.netease.edu.study.live.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import java.util.Map;

/**
 * The platform video view with the calls the live screen makes: a stream path with its request
 * headers, suspend and release.
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path, Map<String, String> headers, boolean live) {
        setVideoURI(Uri.parse(path), headers);
    }

    public void reset() {
        stopPlayback();
    }

    public void suspendPlayback() {
        suspend();
    }

    public void release(boolean clearTarget) {
        stopPlayback();
    }
}
