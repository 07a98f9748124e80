package com.netease.edu.ucmooc.player.media;

/**
 * What the player's video view reports to the screen that shows it.
 */
public interface MediaPlayerInterface {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    /**
     * Called about once a second while the video plays.
     */
    interface OnProgressUpdateListener {
        void onProgressUpdate(int position, int duration);
    }
}
