package com.netease.edu.ucmooc.player.ui;

import android.content.Intent;
import android.net.NetworkInfo;

import com.netease.framework.fragment.BaseFragment;

/**
 * A content fragment of the player. The screen hands it the presenter's messages and tells it
 * when the controls are to be shown or hidden.
 */
public abstract class PlayerView extends BaseFragment {

    public void showControls() {
    }

    public void hideControls() {
    }

    public void onNetworkChanged(Intent intent, NetworkInfo info) {
    }
}
