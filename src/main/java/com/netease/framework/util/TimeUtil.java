/*
 * Gives wall-clock time in milliseconds; the second method returns it boxed as Long.
 */
package com.netease.framework.util;

public class TimeUtil {
    public static long now() {
        return System.currentTimeMillis();
    }

    public static Long getCurrentTime() {
        return now();
    }
}
