package com.netease.edu.ucmooc.request.common;

import android.os.Handler;

import com.android.volley.VolleyError;

/**
 * A request whose outcome reaches a handler as one of two empty messages. An override of
 * onSucceed that first updates a model calls super.onSucceed after it.
 */
public class MessageCallback extends RequestCallback {
    private final Handler mHandler;
    private final int mDone;
    private final int mFailed;

    public MessageCallback(Handler handler, int done, int failed) {
        mHandler = handler;
        mDone = done;
        mFailed = failed;
    }

    @Override
    public void onSucceed(Object result) {
        mHandler.sendEmptyMessage(mDone);
    }

    @Override
    public boolean onFailed(VolleyError error, boolean processed) {
        mHandler.sendEmptyMessage(mFailed);
        return super.onFailed(error, processed);
    }
}
