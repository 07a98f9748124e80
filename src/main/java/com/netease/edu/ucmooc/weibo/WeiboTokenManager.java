/*
 * Stores the token's uid and access token string in a private preferences file, reads them back
 * into an Oauth2AccessToken, and clears the file. Writes use apply, so they are saved in the
 * background after the call returns.
 */
package com.netease.edu.ucmooc.weibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo share token in the app's preferences.
 */
public class WeiboTokenManager {
    private static final String PREFS = "weibo_token";
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        prefs(context).edit().putString(KEY_UID, token.getUid())
                .putString(KEY_TOKEN, token.getToken()).apply();
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences prefs = prefs(context);
        Bundle values = new Bundle();
        // Missing entries are passed on as empty strings rather than null.
        values.putString(KEY_UID, prefs.getString(KEY_UID, ""));
        values.putString(KEY_TOKEN, prefs.getString(KEY_TOKEN, ""));
        return Oauth2AccessToken.parseAccessToken(values);
    }

    public static void clear(Context context) {
        if (context != null) {
            // Removes both the uid and the token, which are the only entries this class writes.
            prefs(context).edit().clear().apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
