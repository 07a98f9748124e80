// Stand-in for the NetEase push service SDK's push manager (shrunk name e; plain stand-in).
// It keeps what it was given and answers every call as done, on the main thread.
package com.netease.pushservice.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.pushservice.a.b_2;
import com.netease.pushservice.a.c;

import java.util.Map;

public class e {
    private static final e instance = new e();

    public String host;
    public int port;
    public String domain;
    public String key;
    public boolean listening;
    public String product;
    public String deviceId;
    public Map<String, String> params;
    public String account;
    public String lastSpecifyMessage;

    public static e a() {
        return instance;
    }

    public void a(String host, int port, Context context) {
        this.host = host;
        this.port = port;
    }

    public void a(String domain, String key, Context context) {
        this.domain = domain;
        this.key = key;
    }

    public void a(Context context) {
        listening = true;
    }

    public void b(Context context) {
        listening = false;
    }

    public void a(Context context, String product, String appVersion, String deviceId,
            Map<String, String> params, c callback) {
        this.product = product;
        this.deviceId = deviceId;
        this.params = params;
        answer(callback);
    }

    public void a(Context context, String account, String product, String appVersion, String deviceId,
            String signature, String nonce, String expireTime, boolean retain, Map<String, String> params,
            c callback) {
        this.account = account;
        this.product = product;
        this.deviceId = deviceId;
        this.params = params;
        answer(callback);
    }

    public void a(Context context, String product, String account, c callback) {
        if (account != null && account.equals(this.account)) {
            this.account = null;
        }
        answer(callback);
    }

    public void a(Context context, String deviceId, String message) {
        lastSpecifyMessage = message;
    }

    private void answer(final c callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new b_2(true, null));
            }
        });
    }
}
