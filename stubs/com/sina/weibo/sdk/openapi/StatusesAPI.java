// Stand-in for the Sina Weibo SDK's status API (plain stand-in: no Weibo server, so every post
// reports an error on the main thread).
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {
    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        fail(listener);
    }

    public void uploadUrlText(String content, String imageUrl, String picIds, String lat, String lon,
            RequestListener listener) {
        fail(listener);
    }

    private void fail(final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("Weibo service unavailable"));
            }
        });
    }
}
