package com.netease.edu.ucmooc.activity;

import android.os.Handler;
import android.os.Message;

import com.netease.edu.ucmooc.activity.base.BaseActivity;

/**
 * Hands a screen's handler messages to the screen (the lecturer page's, and through
 * MessageCallback the downloads screen's).
 */
class HandlerCallback implements Handler.Callback {
    private final BaseActivity activity;

    HandlerCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return activity.handleMessage(msg);
    }
}
