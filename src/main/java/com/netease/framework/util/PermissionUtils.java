/*
 * Checks a runtime permission against BaseApplication's application context, so no Activity is
 * needed; returns true only when the permission is granted.
 */
package com.netease.framework.util;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.netease.framework.app.BaseApplication;

public class PermissionUtils {
    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(BaseApplication.getApplication(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
