package com.a.a.a;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Adapter: Volley's toolbox Volley (com.android.volley.toolbox) under its ProGuard-shrunk name.
 * While the system property ucmooc.server is set (the course server stand-in), every request URL
 * http(s)://host/path goes to that server as server/host/path; it is read at each request, so a
 * queue made before the stand-in started reaches it too. Unset, URLs stay as they are.
 */
public class m {

    /** Volley.newRequestQueue, with the HurlStack that Volley would take itself. */
    public static com.a.a.m a(Context context) {
        HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                String server = System.getProperty("ucmooc.server");
                return server == null || server.length() == 0 ? url : url.replaceFirst("^https?://", server + "/");
            }
        });
        return new com.a.a.m(Volley.newRequestQueue(context, stack));
    }

    /**
     * From the app's Volley fork: a debug switch. Volley's own debug log is left off: its marker
     * log refuses a request added again after it finished, and RequestManager reposts requests
     * (after a relogin or a parameter exchange).
     */
    public static void a(boolean debug) {
    }
}
