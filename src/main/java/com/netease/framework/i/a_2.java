package com.netease.framework.i;

import com.netease.framework.log.Logger;

/**
 * Shrunk log helper: a(tag, msg) logs an error line.
 */
public class a_2 {
    public static void a(String tag, String msg) {
        Logger.error(tag, msg);
    }
}
