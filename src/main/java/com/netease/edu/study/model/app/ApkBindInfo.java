/*
 * Describes an APK tied to distribution channels. check() requires apkUrl, apkName and content to
 * be non-empty, and isNeedInstall reports whether a given channel name appears in the
 * comma-separated channel field.
 */
package com.netease.edu.study.model.app;

import android.text.TextUtils;

import com.netease.framework.model.LegalModel;

public class ApkBindInfo implements LegalModel {
    public String channel;
    public String apkName;
    public String apkUrl;
    public String apkPackageName;
    public String content;
    public String version;

    @Override
    public boolean check() {
        return !TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(apkName) && !TextUtils.isEmpty(content);
    }

    public boolean isNeedInstall(String channelName, String currentVersionName) {
        boolean result = false;

        // An empty or null channel on either side means no install.
        if (TextUtils.isEmpty(channelName) || TextUtils.isEmpty(channel)) {
            return result;
        }

        // Entries are not trimmed and the match is exact and case-sensitive, so "a, b" matches "a"
        // but not "b".
        String[] channelss = channel.split(",");
        if (channelss == null || channelss.length <= 0) {
            return result;
        }

        for (String channels : channelss) {
            if (channels.equals(channelName)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
