package com.netease.edu.study.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.framework.app.BaseApplication;

/**
 * The app version that last started, so a start can tell a first launch and an upgrade apart.
 */
public class VersionPrefs {
    private static final String PREFS = "study_version";
    private static final String KEY_LAST_VERSION = "last_version";

    private static SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * "" when no version has been stored yet.
     */
    public static String getLastVersion() {
        return prefs().getString(KEY_LAST_VERSION, "");
    }

    public static void setLastVersion(String version) {
        prefs().edit().putString(KEY_LAST_VERSION, version).apply();
    }
}
