// Stand-in for the NetEase IM SDK's log helper (plain stand-in over android.util.Log).
package com.netease.nimlib.log;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
