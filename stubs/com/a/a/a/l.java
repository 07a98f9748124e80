package com.a.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * Stands in for a class of the app's Volley fork (ProGuard name com.a.a.a.l), written on Volley: a
 * GET request whose body is delivered as a String, decoded with the given charset, or with the
 * response's charset when that is null.
 */
public class l extends Request<String> {

    private final Response.Listener<String> listener;
    private final String charset;

    public l(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String charset) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        this.charset = charset;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            text = new String(response.data, charset != null ? charset : HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
