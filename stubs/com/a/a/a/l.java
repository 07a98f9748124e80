package com.a.a.a;

import com.a.a.i;
import com.a.a.n;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

/**
 * Stands in for a class of the app's Volley fork (ProGuard name com.a.a.a.l), written on Volley: a
 * GET request whose body is delivered as a String, decoded with the given charset, or with the
 * response's charset when that is null.
 */
public class l extends com.a.a.l<String> {

    private final Response.Listener<String> listener;
    private final String charset;

    public l(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String charset) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        this.charset = charset;
    }

    @Override
    protected n<String> parseNetworkResponse(i response) {
        String text;
        try {
            text = new String(response.b, charset != null ? charset : g.a(response.c));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.b);
        }
        return n.a(text, g.a(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
