// Stand-in for the Sina Weibo SDK's access token under its shrunk name b_2 (plain stand-in over Oauth2AccessToken).
package com.sina.weibo.sdk.a;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class b_2 extends Oauth2AccessToken {
    public static b_2 a(Bundle values) {
        b_2 accessToken = new b_2();
        accessToken.fill(values);
        return accessToken;
    }

    public boolean a() {
        return isSessionValid();
    }

    public String b() {
        return getUid();
    }

    public String c() {
        return getToken();
    }
}
