/*
 * Passes the version name lookup through to AppUtils.
 */
package com.netease.framework.util;

import android.content.Context;

public class AppInfoUtil {
    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }
}
