package com.netease.edu.ucmooc.request.common;

import android.util.Pair;

import com.a.a.l;

/**
 * A request posted by RequestManager and the callback waiting for it.
 */
public class RequestAndCallbackPair extends Pair<l<?>, RequestCallback> {
    public RequestAndCallbackPair(l<?> request, RequestCallback callback) {
        super(request, callback);
    }
}
