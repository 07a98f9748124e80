/*
 * Opens the live-room screen for a given live id and keeps the configuration it was built with.
 * The screen is started by class name, with no compile-time link to its class.
 */
package com.netease.edu.study.live.config;

import android.content.Context;
import android.content.Intent;

/**
 * Entry of the live module: opens a live room.
 */
public class LiveModule {
    private static final String LIVE_ACTIVITY = "com.netease.edu.study.live.ui.activity.ActivityLive";

    private final LiveModuleConfig config;

    public LiveModule(LiveModuleConfig config, Object accountProvider, Object loginProvider,
                      Object shareProvider, Object imageProvider, Object statisticsProvider,
                      Object requestProvider) {
        this.config = config;
    }

    public LiveModuleConfig getConfig() {
        return config;
    }

    public void start(Context context, long liveId) {
        openLive(context, liveId);
    }

    public void openLive(Context context, long liveId) {
        Intent intent = new Intent().setClassName(context, LIVE_ACTIVITY);
        // Put as a long extra, so the receiver must read it with getLongExtra; getIntExtra under
        // this key returns its default.
        intent.putExtra("key_live_room_id", liveId);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as an Application.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
