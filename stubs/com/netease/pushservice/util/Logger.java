// Stand-in for the NetEase push service SDK's logger (plain stand-in over android.util.Log).
package com.netease.pushservice.util;

import android.util.Log;

public class Logger {
    public static String getTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debugException(String tag, String msg, Exception e) {
        Log.d(tag, msg, e);
    }

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
