package com.netease.edu.ucmooc.player.ui;

/**
 * The content fragment of the old introduction player.
 */
public class PlayerFragmentFactory {

    public static PlayerFragment create() {
        return new PlayerFragment();
    }
}
