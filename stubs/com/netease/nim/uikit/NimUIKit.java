// Stand-in for the NetEase IM UI kit's entry point (plain stand-in: holds the context and user info provider given to init).
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public final class NimUIKit {
    private static Context context;
    private static UserInfoProvider userInfoProvider;

    public static void init(Context context, UserInfoProvider userInfoProvider) {
        NimUIKit.context = context.getApplicationContext();
        NimUIKit.userInfoProvider = userInfoProvider;
    }

    public static Context getContext() {
        return context;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }
}
