package com.netease.edu.ucmooc.activity;

/**
 * Hands the downloads screen's messages to the screen; the name its screen uses for HandlerCallback.
 */
class MessageCallback extends HandlerCallback {

    MessageCallback(ActivityDownload activity) {
        super(activity);
    }
}
