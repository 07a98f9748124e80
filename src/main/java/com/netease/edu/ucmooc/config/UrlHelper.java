package com.netease.edu.ucmooc.config;

import com.netease.framework.util.UrlUtil;

/**
 * Which servers the app talks to, and the addresses of web pages it opens itself.
 */
public class UrlHelper {
    /** The online servers; false means the test server, reached with an explicit Host header. */
    public static boolean isOnline = true;

    /**
     * A page opened in the app's own browser says that it is shown in the Android app (as the
     * requests' edu-app-type header does); the link handed out for sharing stays as it was.
     */
    public static String buildUrl(String url) {
        return UrlUtil.addParam(formatUrl(url), "edu-app-type", "android");
    }

    /**
     * A link that came in a push message, possibly with spaces around it.
     */
    public static String processUrl(String url) {
        return url == null ? null : buildUrl(url.trim());
    }

    /**
     * Links from the server may come without a scheme ("//host/path" or "host/path").
     */
    public static String formatUrl(String url) {
        if (url == null || url.contains("://")) {
            return url;
        }
        return url.startsWith("//") ? "http:" + url : "http://" + url;
    }
}
