// Stand-in for the NetEase URS account SDK's manager (also known as com.netease.urs.core.UrsAccountManager;
// plain stand-in: a login answers on the main thread with a token made from the account it was given).
package com.netease.urs.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.urs.listener.UrsLoginListener;

public class UrsAccountManager {
    private static final UrsAccountManager instance = new UrsAccountManager();

    private String product;
    private String token;

    public static UrsAccountManager getInstance() {
        return instance;
    }

    public void init(Context context, String product, String version) {
        this.product = product;
    }

    public void login(final String account, final String passwordMd5, final UrsLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                token = product + ":" + account + ":" + Integer.toHexString((account + passwordMd5).hashCode());
                listener.onLoginSuccess(account, passwordMd5, product);
            }
        });
    }

    public String getToken() {
        return token;
    }
}
