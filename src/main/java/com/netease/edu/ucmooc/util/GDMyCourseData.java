package com.netease.edu.ucmooc.util;

import com.netease.statistics.StatisticsAgent;

/**
 * Records what the user does with his own courses as events of the statistics SDK.
 */
public class GDMyCourseData {

    public static void recordEvent(String event, String label) {
        StatisticsAgent.getInstance().onEvent(event, label, null);
    }
}
