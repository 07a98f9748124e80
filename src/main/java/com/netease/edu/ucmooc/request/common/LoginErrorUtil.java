package com.netease.edu.ucmooc.request.common;

import android.content.Intent;

import com.netease.edu.ucmooc.app.UcmoocApplication;

/**
 * Decides what a login error leads to: an automatic relogin while the request carried the latest
 * mob-token of a signed-in account, otherwise the relogin screen.
 */
public class LoginErrorUtil {
    /** Named, not linked: the request layer sits below the screens. */
    private static final String RELOGIN_SCREEN = "com.netease.edu.ucmooc.activity.ActivityRelogin";

    private static LoginErrorUtil sInstance;

    /** Set while an automatic relogin is on its way. */
    public boolean mIsRefreshingMobToken = false;

    private long mMobTokenUpdatedTime = 0;

    public static synchronized LoginErrorUtil getInstance() {
        if (sInstance == null) {
            sInstance = new LoginErrorUtil();
        }
        return sInstance;
    }

    public void updateMobTokenUpdatedTime() {
        mMobTokenUpdatedTime = System.currentTimeMillis();
    }

    /**
     * No relogin while one is on its way, nor for a request whose parameters were built before
     * the last token update: it carried an old token, so its login error says nothing about the
     * current one.
     */
    public boolean needTryRelogin(UcmoocRequestBase request) {
        return !mIsRefreshingMobToken && UcmoocApplication.getInstance().isLoggedIn()
                && request.getRequestStartTime() >= mMobTokenUpdatedTime;
    }

    /**
     * A login error that reached the screens (code from event 61441). The signed-in user is asked
     * to sign in again; false when there is nobody to sign in again.
     */
    public boolean onError(int errorCode) {
        UcmoocApplication app = UcmoocApplication.getInstance();
        if (!app.isLoggedIn()) {
            return false;
        }
        app.startActivity(new Intent().setClassName(app, RELOGIN_SCREEN)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
