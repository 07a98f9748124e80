/*
 * Converts dp to pixels by deferring to DisplayUtil.
 */
package com.netease.framework.util;

import android.content.Context;

public class DensityUtil {
    public static int dpToPx(Context context, float dp) {
        return DisplayUtil.dpToPx(context, dp);
    }
}
