package com.netease.edu.ucmooc.result;

import android.content.Intent;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * Hands a result that came back to a sharing screen (the Weibo sign-in, request 32973) to the
 * sign-in the share dialog started.
 */
public class ActivityResultDispatcher {

    private static SsoHandler ssoHandler;

    public static void setSsoHandler(SsoHandler handler) {
        ssoHandler = handler;
    }

    public static void dispatch(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            ssoHandler = null;
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatch(requestCode, resultCode, data);
    }
}
