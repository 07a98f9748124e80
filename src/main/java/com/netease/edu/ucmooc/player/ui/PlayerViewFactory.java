package com.netease.edu.ucmooc.player.ui;

/**
 * The content view of the simple player for what it was started with: 1 a video by id, 2 a
 * video by address.
 */
public class PlayerViewFactory {

    public static PlayerView create(int contentType) {
        if (contentType == 1 || contentType == 2) {
            return new SimpleVideoFragment();
        }
        return null;
    }
}
