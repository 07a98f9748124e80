package com.netease.edu.ucmooc.request.common;

import android.util.Pair;

import com.android.volley.Request;

/**
 * A request posted by RequestManager and the callback waiting for it.
 */
public class RequestAndCallbackPair extends Pair<Request<?>, RequestCallback> {
    public RequestAndCallbackPair(Request<?> request, RequestCallback callback) {
        super(request, callback);
    }
}
