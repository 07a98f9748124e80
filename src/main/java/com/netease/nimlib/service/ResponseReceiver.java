/*
 * Sends an integer result code back to the app's upper layer as a broadcast addressed to this
 * receiver class, whose onReceive does nothing.
 */
package com.netease.nimlib.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 向上层返回数据
 */
@SuppressWarnings("unchecked")
public class ResponseReceiver extends BroadcastReceiver {

    public static void sendResponseCode(Context context, int msgCode) {
        // With a null context the code is only logged and nothing is sent.
        if (context == null) {
            com.netease.nimlib.log.LogUtil.log("ResponseReceiver", "send back data while context is null.");
            return;
        }

        // An explicit intent to this class, carrying the code under "extra_msg_code".
        Intent intent = new Intent(context, ResponseReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_msg_code", msgCode);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
