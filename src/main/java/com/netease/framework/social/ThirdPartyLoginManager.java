/*
 * Each login method wraps the caller's LoginListener with adapt and hands it to ThirdLoginManager.
 * onActivityResult is forwarded unchanged, so a Weibo sign-in still needs the screen to call it.
 * Platform values are translated between the two enums by constant name.
 */
package com.netease.framework.social;

import android.app.Activity;
import android.content.Intent;

import com.netease.framework.oauth.ThirdLoginManager;

/**
 * The sign-in through other apps for screens that speak in Platform/LoginListener terms; the
 * work is done by ThirdLoginManager.
 */
public class ThirdPartyLoginManager {
    /**
     * Constant names must match ThirdLoginManager.LoginPlatform exactly, because adapt converts
     * with valueOf and an unmatched name throws IllegalArgumentException.
     */
    public enum Platform {
        QQ, SINA, WEIXIN
    }

    public interface LoginListener {
        void onSuccess(Platform platform, Object result);

        void onError(String message);

        void onCanceled(Platform platform);
    }

    private static final ThirdPartyLoginManager sInstance = new ThirdPartyLoginManager();

    public static ThirdPartyLoginManager getInstance() {
        return sInstance;
    }

    public void loginQQ(Activity activity, LoginListener listener) {
        ThirdLoginManager.getInstance().loginQQ(activity, adapt(listener));
    }

    public void loginWeibo(Activity activity, LoginListener listener) {
        ThirdLoginManager.getInstance().loginWeibo(activity, adapt(listener));
    }

    public void loginWeixin(LoginListener listener) {
        ThirdLoginManager.getInstance().loginWeixin(adapt(listener));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ThirdLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a fresh wrapper for each call that holds the listener. Messages pass through as they
     * are, and platforms map by name, for example LoginPlatform.SINA becomes Platform.SINA.
     */
    private static ThirdLoginManager.LoginCallback adapt(final LoginListener listener) {
        return new ThirdLoginManager.LoginCallback() {
            @Override
            public void onSuccess(ThirdLoginManager.LoginPlatform platform, Object result) {
                listener.onSuccess(Platform.valueOf(platform.name()), result);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }

            @Override
            public void onCanceled(ThirdLoginManager.LoginPlatform platform) {
                listener.onCanceled(Platform.valueOf(platform.name()));
            }
        };
    }
}
