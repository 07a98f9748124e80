package com.a.a.a;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's Volley fork's toolbox Volley (ProGuard name com.a.a.a.m): it keeps the shrunk name for
 * the fork's debug switch a(boolean), which upstream Volley lacks.
 * While the system property ucmooc.server is set (the course server stand-in), every request URL
 * http(s)://host/path goes to that server as server/host/path; it is read at each request, so a
 * queue made before the stand-in started reaches it too. Unset, URLs stay as they are.
 */
public class m {

    /** Volley.newRequestQueue, with the HurlStack that Volley would take itself. */
    public static RequestQueue newRequestQueue(Context context) {
        HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                String server = System.getProperty("ucmooc.server");
                return server == null || server.length() == 0 ? url : url.replaceFirst("^https?://", server + "/");
            }
        });
        return Volley.newRequestQueue(context, stack);
    }

    /**
     * From the app's Volley fork: a debug switch. Volley's own debug log is left off: its marker
     * log refuses a request added again after it finished, and RequestManager reposts requests
     * (after a relogin or a parameter exchange).
     */
    public static void a(boolean debug) {
    }
}
