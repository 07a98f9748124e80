package com.netease.framework.util;

import android.text.Html;

public class TextFormatUtil {
    /**
     * Server text may carry markup; this gives the plain, trimmed text.
     */
    public static String format(String text) {
        return text == null ? "" : Html.fromHtml(text).toString().trim();
    }
}
