package com.a.a;

import com.android.volley.RequestQueue;

/**
 * Adapter: Volley's RequestQueue (com.android.volley) under its ProGuard-shrunk name, delegating to
 * the queue that {@link com.a.a.a.m} makes.
 */
public class m {

    private final RequestQueue queue;

    public m(RequestQueue queue) {
        this.queue = queue;
    }

    /** RequestQueue.add */
    public <T> l<T> a(l<T> request) {
        queue.add(request);
        return request;
    }
}
