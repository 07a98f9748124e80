// Stand-in for the Sina Weibo SDK's OAuth2 access token (plain stand-in).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";

    /**
     * A null bundle gives an empty token here, where the Weibo SDK returns null.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.fill(values);
        return accessToken;
    }

    protected void fill(Bundle values) {
        if (values != null) {
            uid = values.getString("uid", "");
            token = values.getString("access_token", "");
        }
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token);
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
