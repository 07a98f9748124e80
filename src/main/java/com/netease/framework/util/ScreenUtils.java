/*
 * Static device and screen helpers. Most delegate to DisplayUtil, AppUtils or PackageUtils. Two
 * read the system directly: the Android id from Settings.Secure, and the current process name from
 * ActivityManager.
 */
package com.netease.framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;

import java.util.List;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }

    /**
     * Returns the screen width, the same value as getScreenWidth, not an area or a diagonal.
     */
    public static int getDisplaySize(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static float getDensity(Context context) {
        return DisplayUtil.getDensity(context);
    }

    /**
     * An id of this device; Android keeps the IMEI from apps, so it is the device's Android id.
     */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes the empty string, so callers never receive null.
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return PackageUtils.isAppInstalled(context, packageName);
    }

    /**
     * True in the process named after the package (true too when the system does not tell).
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null process list skips the loop and reaches the final
        // true.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    // Only a process whose name equals the package name counts as main; any other
                    // name for this pid, for example one with a suffix, gives false.
                    return context.getPackageName().equals(process.processName);
                }
            }
        }
        // Also reached when no entry has this pid, so an unknown state is treated as the main
        // process.
        return true;
    }
}
