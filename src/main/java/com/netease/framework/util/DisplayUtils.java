/*
 * Screen width, height and status bar height in pixels, each read through DisplayUtil from the
 * given Context.
 */
package com.netease.framework.util;

import android.content.Context;

public class DisplayUtils {
    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtil.getStatusBarHeight(context);
    }
}
