/*
 * Passes debug lines on to Logger at debug level.
 */
package com.netease.framework.log;

public class AppLogger {
    public static void debug(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
