package com.a.a;

import com.android.volley.Response;

/**
 * Adapter: Volley's Response.Listener (com.android.volley) under its ProGuard-shrunk name n.b_2.
 */
public class n<T> {

    public interface b_2<T> extends Response.Listener<T> {
    }
}
