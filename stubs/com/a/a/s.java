package com.a.a;

import com.android.volley.VolleyError;

/**
 * Adapter: Volley's VolleyError (com.android.volley) under its ProGuard-shrunk name.
 */
public class s extends VolleyError {

    public s() {
    }

    public s(String message) {
        super(message);
    }

    /** Carries an error that Volley raised itself (timeout, no connection …) to the app's s-typed code. */
    public s(VolleyError cause) {
        super(cause.getMessage(), cause);
    }
}
