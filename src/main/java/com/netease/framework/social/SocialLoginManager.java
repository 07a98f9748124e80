package com.netease.framework.social;

import android.content.Context;

import com.netease.framework.oauth.ThirdLoginManager;

public class SocialLoginManager {
    private static final SocialLoginManager sInstance = new SocialLoginManager();

    public static SocialLoginManager getInstance() {
        return sInstance;
    }

    /**
     * Forgets any sign-in through another app that is still under way.
     */
    public void logout(Context context) {
        ThirdLoginManager.getInstance().logout();
    }
}
