/*
 * Returns the app's version name and code exactly as AppUtils reports them for the context.
 */
package com.netease.framework.util;

import android.content.Context;

public class PackageUtil {
    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }
}
