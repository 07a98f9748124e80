package com.a.a;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

/**
 * The app's Volley fork's Request (ProGuard name com.a.a.l), with the fork's generalQueryUrl(),
 * which upstream Volley lacks. It can't take Request's own name next to the served Volley, so it
 * keeps the shrunk name and extends the real Request.
 */
public abstract class l<T> extends Request<T> {

    private boolean queryUrl;

    public l(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    /**
     * From the app's Volley fork: a GET request sends its params (getParams()) as the URL's query,
     * since Volley puts params only into POST/PUT bodies. Read when the request is sent.
     */
    public void generalQueryUrl() {
        queryUrl = true;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        if (!queryUrl || getMethod() != Method.GET) {
            return url;
        }
        Map<String, String> params;
        try {
            params = getParams();
        } catch (AuthFailureError e) {
            return url;
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
