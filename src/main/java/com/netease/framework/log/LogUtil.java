/*
 * Forwards debug and error lines to Logger at the same levels.
 */
package com.netease.framework.log;

public class LogUtil {
    public static void debug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.error(tag, msg);
    }
}
