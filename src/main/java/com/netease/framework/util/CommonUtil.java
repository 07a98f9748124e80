package com.netease.framework.util;

import android.content.Context;

public class CommonUtil {
    public static int dpToPx(Context context, float dp) {
        return DisplayUtil.dpToPx(context, dp);
    }

    public static String formatTime(long millis, String pattern) {
        return DisplayUtil.formatTime(millis, pattern);
    }

    /**
     * The week a course has reached after this much time.
     */
    public static int elapsedToProgress(long elapsedMillis) {
        return DisplayUtil.millisToWeeks(elapsedMillis);
    }
}
