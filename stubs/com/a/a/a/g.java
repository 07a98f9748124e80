package com.a.a.a;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * Adapter: Volley's HttpHeaderParser (com.android.volley.toolbox) under its ProGuard-shrunk name.
 */
public class g extends HttpHeaderParser {

    /** parseCharset */
    public static String a(Map<String, String> headers) {
        return parseCharset(headers);
    }

    /** parseCacheHeaders */
    public static Cache.Entry a(NetworkResponse response) {
        return parseCacheHeaders(response);
    }
}
