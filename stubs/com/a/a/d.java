package com.a.a;

import com.android.volley.DefaultRetryPolicy;

/**
 * Adapter: Volley's DefaultRetryPolicy (com.android.volley) under its ProGuard-shrunk name.
 */
public class d extends DefaultRetryPolicy {

    public d(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
