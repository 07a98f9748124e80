/*
 * Forwards an event with its category and label to Analytics, passing null as the last argument.
 */
package com.netease.edu.ucmooc.util;

public class EventStatistics {

    public static void record(int category, String event, String label) {
        Analytics.logEvent(category, event, label, null);
    }
}
