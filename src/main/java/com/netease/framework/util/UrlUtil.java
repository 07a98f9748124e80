package com.netease.framework.util;

import android.text.TextUtils;

public class UrlUtil {
    /**
     * Appends "key=value" (or just "key" for an empty value) with "?" or "&" as the url needs.
     */
    public static String addParam(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        String param = TextUtils.isEmpty(value) ? key : key + "=" + value;
        return url + (url.indexOf('?') < 0 ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&") + param;
    }
}
