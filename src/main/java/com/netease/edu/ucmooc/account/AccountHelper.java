/*
 * Keeps every value in one private preferences file. Setters write with apply, getters read with a
 * default, and several methods are aliases that share a key with another. save and load store any
 * object as JSON under a key the caller picks, in the same file as the fixed keys. No values are
 * held in fields, so each call reads or writes the stored values directly.
 */
package com.netease.edu.ucmooc.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.framework.app.BaseApplication;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.util.StorageUtils;

/**
 * The user's settings and the small things remembered between starts (login type, last account,
 * storage, mobile-network switches, video rate and speed, guide flags, stored configs), kept in
 * the app's preferences.
 */
public class AccountHelper {
    private static final String TAG = "AccountHelper";
    /**
     * Every key below, and any key given to save or load, lives in this one file.
     */
    private static final String PREFS = "ucmooc_account";

    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LAST_LOGIN_ACCOUNT = "last_login_account";
    private static final String KEY_SCALE = "scale";
    private static final String KEY_SDCARD_PATH = "sdcard_path";
    private static final String KEY_ALLOW_2G_PLAY = "allow_2g_play";
    private static final String KEY_ALLOW_2G_DOWNLOAD = "allow_2g_download";
    private static final String KEY_VIDEO_RATE = "video_rate";
    private static final String KEY_PLAY_SPEED = "play_speed";
    private static final String KEY_CONTINUOUS_PLAY = "continuous_play";
    private static final String KEY_SHOW_GUIDE = "show_guide";
    private static final String KEY_GUIDE_VERSION = "guide_version";

    /**
     * Looked up on every call. The platform keeps one instance per file name, so a value written
     * with apply is visible to the next read at once.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setLoginType(int loginType) {
        // apply updates memory now, writes the file in the background, and does not report a
        // failed write.
        prefs().edit().putInt(KEY_LOGIN_TYPE, loginType).apply();
    }

    /**
     * 0 while no login has been recorded.
     */
    public static int getLoginType() {
        return prefs().getInt(KEY_LOGIN_TYPE, 0);
    }

    public static int getLastLoginType() {
        // Same stored value as getLoginType.
        return getLoginType();
    }

    public static void saveLoginAccount(String account) {
        prefs().edit().putString(KEY_LAST_LOGIN_ACCOUNT, account).apply();
    }

    public static void saveLastEmail(String email) {
        // Shares the account key, so an e-mail saved here replaces the last account, and the other
        // way round.
        saveLoginAccount(email);
    }

    public static String getLastLoginAccount() {
        // An empty string when no account was saved.
        return prefs().getString(KEY_LAST_LOGIN_ACCOUNT, "");
    }

    public static void setScale(double scale) {
        // Narrowed to float, so digits beyond float precision are lost.
        prefs().edit().putFloat(KEY_SCALE, (float) scale).apply();
    }

    /**
     * The storage root chosen in the settings; the primary external storage until one is chosen.
     */
    public static String getSdcardPath() {
        String path = prefs().getString(KEY_SDCARD_PATH, null);
        // An empty stored string also falls back, so after setSdcardPath("") the primary external
        // storage path is returned.
        return TextUtils.isEmpty(path) ? StorageUtils.getSdcardPath() : path;
    }

    public static void setSdcardPath(String path) {
        prefs().edit().putString(KEY_SDCARD_PATH, path).apply();
    }

    public static String getSdcardRoot() {
        // Both aliases return the same path as getSdcardPath.
        return getSdcardPath();
    }

    public static String getStoragePath() {
        return getSdcardPath();
    }

    public static boolean isAllow2GPlay() {
        // Off until the user turns it on. The download switch below works the same way.
        return prefs().getBoolean(KEY_ALLOW_2G_PLAY, false);
    }

    public static void setAllow2GPlay(boolean allow) {
        prefs().edit().putBoolean(KEY_ALLOW_2G_PLAY, allow).apply();
    }

    public static boolean isAllow2GDownload() {
        return prefs().getBoolean(KEY_ALLOW_2G_DOWNLOAD, false);
    }

    public static void setAllow2GDownload(boolean allow) {
        prefs().edit().putBoolean(KEY_ALLOW_2G_DOWNLOAD, allow).apply();
    }

    public static boolean isMobileNetworkAllowed() {
        // Reads only the download switch, not the play switch.
        return isAllow2GDownload();
    }

    /**
     * 1 for standard, 2 for high definition.
     */
    public static int getVideoRate() {
        // Standard until a rate is saved.
        return prefs().getInt(KEY_VIDEO_RATE, 1);
    }

    public static void setVideoRate(int rate) {
        prefs().edit().putInt(KEY_VIDEO_RATE, rate).apply();
    }

    public static int getVideoQuality() {
        return getVideoRate();
    }

    public static double getPlaySpeed() {
        // Kept as a float and widened on return. A saved 1.1 comes back as 1.100000023841858,
        // while 1.0, 1.25 and 1.5 come back exactly.
        return prefs().getFloat(KEY_PLAY_SPEED, 1.0f);
    }

    public static void setPlaySpeed(double speed) {
        prefs().edit().putFloat(KEY_PLAY_SPEED, (float) speed).apply();
    }

    public static boolean isContinuousPlayEnabled() {
        // Both this and the guide flag default to true.
        return prefs().getBoolean(KEY_CONTINUOUS_PLAY, true);
    }

    public static void setContinuousPlayEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_CONTINUOUS_PLAY, enabled).apply();
    }

    public static boolean isShowGuide() {
        return prefs().getBoolean(KEY_SHOW_GUIDE, true);
    }

    public static void setShowGuide(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_GUIDE, show).apply();
    }

    public static void setGuideVersion(String version) {
        prefs().edit().putString(KEY_GUIDE_VERSION, version).apply();
    }

    /**
     * Bind info is fetched again while none is stored.
     */
    public static boolean isBindInfoNeeded() {
        // Any stored value, even an empty one, counts as present. Only a missing key asks for a
        // refetch.
        return !prefs().contains("apk_bind_info");
    }

    /**
     * Stores the object as JSON under the key; null removes the key.
     */
    public static void save(String key, Object object) {
        // The key is the caller's and shares the file with the fixed keys. Reusing one of them,
        // such as "scale", replaces its typed value with a string, and the typed getter then
        // throws ClassCastException.
        if (object == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, new JsonMapper().toJson(object)).apply();
        }
    }

    /**
     * The object stored under the key, or null when there is none or it no longer parses.
     */
    public static <T> T load(String key, Class<T> cls) {
        String json = prefs().getString(key, null);
        // Covers both a missing key and an empty string.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A new JsonMapper is made for each call. Any parse error is logged and becomes null
            // instead of propagating.
            return new JsonMapper().fromJson(json, cls);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            return null;
        }
    }

    public static <T> T getObject(String key, Class<T> cls) {
        // Same result as load.
        return load(key, cls);
    }
}
