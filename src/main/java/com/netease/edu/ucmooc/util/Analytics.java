/*
 * Converts each event into the statistics SDK's form: the label and every extra value become
 * strings, and the category joins them as one more value. All public methods end in the
 * four-argument logEvent.
 */
package com.netease.edu.ucmooc.util;

import com.netease.statistics.StatisticsAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the app's user-action events to the statistics SDK: a category number, the event name, a
 * label and optional extra values. The call names below are the several names the screens use.
 */
public class Analytics {

    public static void logEvent(int category, String event, Object label) {
        logEvent(category, event, label, null);
    }

    public static void logEvent(int category, String event, Object label, Map params) {
        // A fresh map, so the caller's params is only read, never changed.
        Map<String, String> values = new HashMap<String, String>();
        if (params != null) {
            for (Object key : params.keySet()) {
                // Keys and values go through String.valueOf, so a null value is sent as the text
                // "null" and a key 5 as "5".
                values.put(String.valueOf(key), String.valueOf(params.get(key)));
            }
        }
        // Put last, so it replaces any category key in params. For example, category 3 with params
        // {courseId=42} sends {courseId=42, category=3}.
        values.put("category", String.valueOf(category));
        // A null label is sent as the text "null" too.
        StatisticsAgent.getInstance().onEvent(event, String.valueOf(label), values);
    }

    public static void onEvent(int category, String event, Object label) {
        logEvent(category, event, label, null);
    }

    public static void onEvent(int category, String event, Object label, Map params) {
        logEvent(category, event, label, params);
    }

    public static void record(int category, String event, String label) {
        logEvent(category, event, label, null);
    }

    public static void track(int category, String event, String label) {
        logEvent(category, event, label, null);
    }

    public static void trackEvent(int category, String event, String label) {
        logEvent(category, event, label, null);
    }

    public static void trackEvent(int category, String event, String label, Map params) {
        logEvent(category, event, label, params);
    }
}
