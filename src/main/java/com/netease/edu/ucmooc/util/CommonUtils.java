/*
 * Static helpers that read identity and settings from the running application instance: channel,
 * version name, ANDROID_ID, push host, port and manifest meta-data. The class also shows fixed
 * network and failure toasts and formats counts, quality, speed and thumbnail URLs. Several
 * methods only forward to another, such as getVersionName, getPushAppVersion, showNoNetworkTip and
 * onRequestFailed, so each such pair gives the same result. Manifest values go through
 * getMetaData, which turns a missing package, bundle or key into an empty string.
 */
package com.netease.edu.ucmooc.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.netease.edu.study.prefs.VersionPrefs;
import com.netease.edu.study.util.ChannelUtil;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.config.UrlHelper;
import com.netease.edu.ucmooc.manager.SessionManager;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.framework.util.ScreenUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * App-wide helpers: app and device identity, push service settings, common tips and number texts.
 */
public class CommonUtils {
    private static final int PUSH_PORT = 6003;

    public static String getChannel() {
        return ChannelUtil.getChannelName(UcmoocApplication.getInstance());
    }

    public static String getAppVersion() {
        return ScreenUtils.getVersionName(UcmoocApplication.getInstance());
    }

    public static String getVersionName() {
        return getAppVersion();
    }

    public static String getDeviceId() {
        return getDeviceId(UcmoocApplication.getInstance());
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null setting comes back as an empty string, so callers need no null check.
        return id == null ? "" : id;
    }

    /**
     * True until a start has stored the app's version (UcmoocApplication.checkUpgrade).
     */
    public static boolean isFirstLaunch() {
        return TextUtils.isEmpty(VersionPrefs.getLastVersion());
    }

    public static void refreshSession() {
        // Only a logged-in user has a session to refresh; otherwise the call does nothing.
        if (UcmoocApplication.getInstance().isLoggedIn()) {
            SessionManager.getInstance().refresh();
        }
    }

    public static String getPushHost() {
        // The static online flag is read at each call, so changing it takes effect on the next
        // call.
        return UrlHelper.isOnline ? RequestUrl.PUSH_HOST_ONLINE : RequestUrl.PUSH_HOST_TEST;
    }

    public static int getPushPort() {
        return PUSH_PORT;
    }

    public static String getPushDomain() {
        return getMetaData("NETEASE_DOMAIN");
    }

    public static String getPushKey() {
        return getMetaData("NETEASE_PRODUCT_KEY");
    }

    public static String getPushProduct(Context context) {
        // The product name for the push service is the same manifest value that getPushDomain
        // returns.
        return getPushDomain();
    }

    public static String getPushAppVersion() {
        return getAppVersion();
    }

    public static String getPushDeviceId(Context context) {
        return getDeviceId(context);
    }

    public static void onNetworkLost() {
        ToastUtil.show("网络连接已断开");
    }

    public static void notifyNoNetwork() {
        ToastUtil.show("网络不可用，请检查网络设置");
    }

    public static void showNoNetworkTip() {
        notifyNoNetwork();
    }

    public static void showNetworkError() {
        ToastUtil.show("网络错误，请稍后重试");
    }

    public static void onRequestFailed() {
        showNetworkError();
    }

    public static void showOperationFailed() {
        ToastUtil.show("操作失败，请稍后重试");
    }

    public static void notifyVoteUp() {
        ToastUtil.show("点赞失败，请稍后重试");
    }

    public static void handleSeekForbidden() {
        ToastUtil.show("当前视频不允许拖动进度");
    }

    /**
     * Counts of ten thousand and more read as "1.2万"; smaller counts are plain digits.
     */
    public static String formatCount(int count) {
        // At 10000 and up the count is divided by ten thousand and printed with one decimal, so
        // 12345 gives 1.2万 and 15000 gives 1.5万. String.format uses the default locale, so the
        // decimal separator follows it.
        if (count >= 10000) {
            return String.format("%.1f万", count / 10000.0);
        }
        // Negative counts show as 0.
        return String.valueOf(Math.max(count, 0));
    }

    /**
     * Plain digits up to 9999, "9999+" above.
     */
    public static String formatNumber(int number) {
        // Unlike formatCount, negatives pass through unchanged here, and 10000 gives 9999+.
        return number > 9999 ? "9999+" : String.valueOf(number);
    }

    public static CharSequence getQualityText(int quality) {
        // Only quality 2 gives the high-definition label; every other value, including unknown
        // ones, reads as the smooth one.
        return quality == 2 ? "高清" : "流畅";
    }

    public static String getSpeedText(Context context, double speed) {
        // The thresholds are checked from the top. 1.5 and above gives the highest label, 1.25 up
        // to just below 1.5 gives the high one, and anything lower, such as 1.0 or 0.75, gives the
        // normal one.
        if (speed >= 1.5) {
            return context.getString(R.string.player_speed_highest);
        } else if (speed >= 1.25) {
            return context.getString(R.string.player_speed_high);
        }
        return context.getString(R.string.player_speed_normal);
    }

    /**
     * The image service's thumbnail of url, cut to width x height; type (e.g. "crop") is
     * optional.
     */
    public static String getThumbnailUrl(String url, String type, int width, int height)
            throws UnsupportedEncodingException {
        // Empty values and anything not starting with http come back unchanged; https addresses
        // also pass this check.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        String param = "thumbnail=" + URLEncoder.encode(width + "x" + height, "UTF-8");
        if (!TextUtils.isEmpty(type)) {
            param += "&type=" + URLEncoder.encode(type, "UTF-8");
        }
        // The query is joined with & when the url already has one, else with ?. For example, width
        // 200, height 100 and type crop turn a url without a query into
        // url?imageView&thumbnail=200x100&type=crop.
        return url + (url.contains("?") ? "&" : "?") + "imageView&" + param;
    }

    /**
     * SPOC (in-school) terms have mode 1.
     */
    public static boolean isSpocMode(int mode) {
        return mode == 1;
    }

    private static String getMetaData(String key) {
        Context context = UcmoocApplication.getInstance();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // A manifest without any meta-data gives a null bundle, which is handled like a
            // missing key. String.valueOf turns non-string values, such as numbers, into text.
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
