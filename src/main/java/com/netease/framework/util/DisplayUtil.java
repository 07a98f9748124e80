/*
 * Static helpers for screen size, the keyboard, text, urls, versions and time. Each helper reads
 * what it needs from the Context or values it is given, and the dp aliases all lead to dpToPx.
 */
package com.netease.framework.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DisplayUtil {
    /**
     * Day and week lengths in milliseconds, used by the day and week counts at the end.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long WEEK = 7 * DAY;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 gives 15,
        // and 1 dp at density 1.5 gives 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system's own status bar dimension by name; when it is not found (id 0),
        // falls back to 24 dp.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dpToPx(context, 24);
    }

    public static void showSoftInput(Context context, View view) {
        // The view is focused before the keyboard is asked to show for it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view has to be attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True for null and for text that is empty.
     */
    public static boolean isEmpty(Object text) {
        // Goes by toString, so any object whose text is empty counts, while a string of spaces
        // does not.
        return text == null || text.toString().length() == 0;
    }

    /**
     * A name is valid when it holds something other than blanks.
     */
    public static boolean isValidName(String name) {
        return name != null && name.trim().length() > 0;
    }

    /**
     * Gives the url a scheme when it has none ("www.a.example" becomes "http://www.a.example").
     */
    public static String normalizeUrl(String url) {
        // Returned as is when empty or when it already carries a scheme of any kind.
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return "http://" + (url.startsWith("//") ? url.substring(2) : url);
    }

    public static String addUrlParam(String url, String key, String value) {
        return UrlUtil.addParam(url, key, value);
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" > "1.9"); a missing part is 0.
     */
    public static int compareVersion(String version1, String version2) {
        // A null version has no parts, so it compares equal to "0" and below "1".
        String[] a = version1 == null ? new String[0] : version1.split("\\.");
        String[] b = version2 == null ? new String[0] : version2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Gives -1, 0 or 1 from Long.compare: "1.10" against "1.9" gives 1 at the second part,
            // and "1.0" against "1" gives 0 because the missing part reads 0.
            int diff = Long.compare(part(a, i), part(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        // Keeps only leading digits: "3-beta" gives 3, and "rc1" gives 0.
        String digits = parts[index].replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public static String formatTime(long millis, String pattern) {
        // Builds a new SimpleDateFormat on each call, using the device's default locale and time
        // zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(Long millis, String pattern) {
        // A null timestamp gives an empty string instead of the epoch date.
        return millis == null ? "" : formatTime(millis, pattern);
    }

    /**
     * Whole days begun, e.g. 1 ms gives 1, exactly one day gives 1.
     */
    public static int millisToDays(long millis) {
        // 0 ms gives 0.
        return (int) Math.ceil(millis / (double) DAY);
    }

    /**
     * Whole weeks begun, so the first day of a course is week 1.
     */
    public static int millisToWeeks(long millis) {
        // Floor plus one: anything from 0 ms to just under 7 days is week 1, and exactly 7 days is
        // week 2.
        return (int) Math.floor(millis / (double) WEEK) + 1;
    }

    /**
     * Weeks a span covers, a part week counted whole: exactly 8 weeks gives 8.
     */
    public static int toWeeks(long millis) {
        // 0 gives 0, and 8 weeks plus 1 ms gives 9.
        return (int) Math.ceil(millis / (double) WEEK);
    }
}
