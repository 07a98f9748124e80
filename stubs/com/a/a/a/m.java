package com.a.a.a;

import android.content.Context;

import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Adapter: Volley's toolbox Volley (com.android.volley.toolbox) under its ProGuard-shrunk name.
 * When the system property ucmooc.server is set (the course server stand-in), every request URL
 * http(s)://host/path goes to that server as server/host/path.
 */
public class m {

    /** Volley.newRequestQueue */
    public static com.a.a.m a(Context context) {
        final String server = System.getProperty("ucmooc.server");
        HurlStack stack = null;
        if (server != null && server.length() > 0) {
            stack = new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    return url.replaceFirst("^https?://", server + "/");
                }
            });
        }
        return new com.a.a.m(Volley.newRequestQueue(context, stack));
    }

    /** From the app's Volley fork: switches Volley's debug log. */
    public static void a(boolean debug) {
        VolleyLog.DEBUG = debug;
    }
}
