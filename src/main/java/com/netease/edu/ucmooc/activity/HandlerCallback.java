package com.netease.edu.ucmooc.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the lecturer page's messages to the page.
 */
class HandlerCallback implements Handler.Callback {
    private final ActivityLector activity;

    HandlerCallback(ActivityLector activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return activity.handleMessage(msg);
    }
}
