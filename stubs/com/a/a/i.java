package com.a.a;

import com.android.volley.NetworkResponse;

import java.util.Map;

/**
 * Adapter: Volley's NetworkResponse (com.android.volley) under its ProGuard-shrunk name, with the
 * shrunk field names b (data) and c (headers).
 */
public class i extends NetworkResponse {

    public final byte[] b;
    public final Map<String, String> c;

    public i(NetworkResponse response) {
        super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
        b = data;
        c = headers;
    }
}
