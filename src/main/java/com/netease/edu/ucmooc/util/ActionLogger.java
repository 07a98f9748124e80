/*
 * Thin entry points over Analytics.logEvent, plus a factory for the extra-values map.
 */
package com.netease.edu.ucmooc.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs a user action with extra values through Analytics.
 */
public class ActionLogger {

    /**
     * Returns a new, empty map on each call; newArgs does the same under another name.
     */
    public static Map createParams() {
        return new HashMap<String, String>();
    }

    public static Map newArgs() {
        return createParams();
    }

    /**
     * Passes null params, so Analytics sends the category as the only extra value.
     */
    public static void log(int category, String event, CharSequence label) {
        Analytics.logEvent(category, event, label, null);
    }

    public static void log(int category, String event, CharSequence label, Map params) {
        Analytics.logEvent(category, event, label, params);
    }
}
