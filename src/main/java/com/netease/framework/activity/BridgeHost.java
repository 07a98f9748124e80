package com.netease.framework.activity;

import android.app.FragmentManager;

/**
 * A screen that shows a web page speaking to the app over the JS bridge: the bridge shows its
 * dialogs there while the screen is active.
 */
public interface BridgeHost {
    boolean isActive();

    FragmentManager getFragmentManager();
}
