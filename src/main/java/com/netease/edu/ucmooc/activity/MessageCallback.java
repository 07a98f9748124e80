package com.netease.edu.ucmooc.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the downloads screen's messages to the screen.
 */
class MessageCallback implements Handler.Callback {
    private final ActivityDownload activity;

    MessageCallback(ActivityDownload activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return activity.handleMessage(msg);
    }
}
