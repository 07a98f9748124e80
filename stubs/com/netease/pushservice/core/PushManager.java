// Stand-in for the NetEase push service SDK's push manager under its unshrunk name (plain stand-in over e).
package com.netease.pushservice.core;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void init(String appKey, String appSecret, Context context) {
        e.a().a(appKey, appSecret, context);
    }

    public void onSpecifyMessage(Context context, String account, String message) {
        e.a().a(context, account, message);
    }
}
