/*
 * Null-safe string helpers: isEmpty treats null and "" alike, and safeString is another name for
 * nullToEmpty.
 */
package com.netease.framework.util;

import android.text.TextUtils;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }
}
