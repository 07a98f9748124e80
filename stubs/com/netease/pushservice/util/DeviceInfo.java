// Stand-in for the NetEase push service SDK's device info helper (plain stand-in).
package com.netease.pushservice.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSerialNumber(Context context) {
        return Build.SERIAL;
    }
}
