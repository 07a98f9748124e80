/*
 * Extends the platform VideoView. Its constructor installs its own MediaPlayer listeners once;
 * these store the prepared MediaPlayer and forward each event to listeners kept in fields. The
 * public setters take MediaPlayerInterface types, so they only replace those fields and never the
 * platform callbacks. Playback speed is stored and applied whenever a MediaPlayer exists, and
 * again on every preparation. While attached to a window, a handler tick reports position and
 * duration once per second during playback.
 */
package com.netease.edu.ucmooc.player.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.widget.MediaController;
import android.widget.VideoView;

import com.netease.edu.ucmooc.player.media.MediaPlayerInterface;

/**
 * The platform video view with what the player adds: its own listeners, playback speed, the
 * controller toggle and a progress tick every second while playing.
 */
public class PlayerVideoView extends VideoView {
    private MediaController controller;
    private Uri uri;
    /**
     * Set in onPrepared and cleared when a new URI is set, so it is non-null only for the current,
     * prepared video.
     */
    private MediaPlayer mediaPlayer;
    private double speed = 1.0;
    private MediaPlayerInterface.OnPreparedListener preparedListener;
    private MediaPlayerInterface.OnCompletionListener completionListener;
    private MediaPlayerInterface.OnErrorListener errorListener;
    private MediaPlayerInterface.OnInfoListener infoListener;
    private MediaPlayerInterface.OnProgressUpdateListener progressListener;
    private final Handler handler = new Handler();
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // Reports only while playing and with a listener set, but reposts itself every 1000 ms
            // either way.
            if (isPlaying() && progressListener != null) {
                progressListener.onProgressUpdate(getCurrentPosition(), getDuration());
            }
            // The loop runs from attach to detach; onDetachedFromWindow removes it so no tick
            // outlives the view.
            handler.postDelayed(this, 1000);
        }
    };

    public PlayerVideoView(Context context) {
        super(context);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // Applies the speed stored before preparation to the new player.
                setSpeed(speed);
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returns false when no listener is set, leaving the error to VideoView's default
                // handling.
                return errorListener != null && errorListener.onError(what, extra);
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return infoListener != null && infoListener.onInfo(what, extra);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(progressTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressTick);
        super.onDetachedFromWindow();
    }

    @Override
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // Cleared so setSpeed only stores the value until the new video is prepared.
        mediaPlayer = null;
        super.setVideoURI(uri);
    }

    @Override
    public void setVideoPath(String path) {
        // Routes through setVideoURI so the URI is recorded and the old player reference is
        // dropped.
        setVideoURI(Uri.parse(path));
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void setMediaController(MediaController controller) {
        this.controller = controller;
        super.setMediaController(controller);
    }

    public boolean isControllerShowing() {
        // False when no controller was set.
        return controller != null && controller.isShowing();
    }

    public void toggleController() {
        if (controller == null) {
            return;
        }
        if (controller.isShowing()) {
            controller.hide();
        } else {
            controller.show();
        }
    }

    /**
     * Kept until the video is prepared when no player exists yet.
     */
    public void setSpeed(double speed) {
        this.speed = speed;
        if (mediaPlayer != null) {
            // The value is narrowed to float, so 1.25 is passed as 1.25f.
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed((float) speed));
        }
    }

    public void setOnPreparedListener(MediaPlayerInterface.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayerInterface.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayerInterface.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(MediaPlayerInterface.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnProgressUpdateListener(MediaPlayerInterface.OnProgressUpdateListener listener) {
        progressListener = listener;
    }
}
