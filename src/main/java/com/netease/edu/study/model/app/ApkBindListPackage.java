/*
 * Holds a list of channel-bound APK entries and picks the one for the running app's channel.
 * getApkBindInfoByChannel reads the channel name through ChannelUtil and walks the list. It caches
 * the first entry whose comma-separated channel field contains that name in mCurApkBindInfo, so
 * later calls return the cached entry without reading the channel again. The nested ApkBindInfo
 * shadows the top-level class of the same name in this package, so references in this file resolve
 * to the inner class.
 */
package com.netease.edu.study.model.app;

import android.text.TextUtils;

import com.netease.edu.study.util.ChannelUtil;
import com.netease.framework.app.AppInfo;
import com.netease.framework.model.LegalModel;

import java.util.List;

public class ApkBindListPackage implements LegalModel {

    private List<ApkBindInfo> apkBindInfo;
    /**
     * Stays null until a match is found, so a failed lookup is repeated on every call.
     */
    private ApkBindInfo mCurApkBindInfo;

    /**
     * Inner, non-static class, so each instance belongs to an enclosing package object. Its
     * getters turn null fields into empty strings. Its check() requires channel, apkUrl and
     * apkName, where the top-level class requires content instead of channel.
     */
    public class ApkBindInfo implements LegalModel {
        public String channel;
        public String apkName;
        public String apkUrl;
        public String apkPackageName;
        public String content;

        public String getChannel() {
            return channel == null ? "" : channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getApkName() {
            return apkName == null ? "" : apkName;
        }

        public void setApkName(String apkName) {
            this.apkName = apkName;
        }

        public String getApkUrl() {
            return apkUrl == null ? "" : apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public String getApkPackageName() {
            return apkPackageName == null ? "" : apkPackageName;
        }

        public void setApkPackageName(String apkPackageName) {
            this.apkPackageName = apkPackageName;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public boolean check() {
            return !TextUtils.isEmpty(channel) && !TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(apkName);
        }

        /**
         * Exact match against the comma-split entries, with no trimming. getApkBindInfoByChannel
         * uses the same match.
         */
        public boolean isNeedInstall(String channelName) {
            boolean result = false;

            if (TextUtils.isEmpty(channelName) || TextUtils.isEmpty(channel)) {
                return result;
            }

            String[] channelss = channel.split(",");
            if(channelss == null || channelss.length <= 0) {
                return result;
            }

            for(String channels : channelss) {
                if(channels.equals(channelName)) {
                    result = true;
                    break;
                }
            }
            return result;
        }

    }

    /**
     * Returns null when the list is null or empty, when the channel name is empty, or when no
     * entry matches.
     */
    public ApkBindInfo getApkBindInfoByChannel() {
        if (mCurApkBindInfo != null) {
            return mCurApkBindInfo;
        }
        if (apkBindInfo == null || apkBindInfo.size() == 0) {
            return null;
        }
        String channel = ChannelUtil.getChannelName(AppInfo.getContext());
        if (TextUtils.isEmpty(channel)) {
            return null;
        }
        for (int i = 0; i < apkBindInfo.size(); i++) {
            // Exact match against the comma-split channel entries, and the first list entry wins.
            if (apkBindInfo.get(i).isNeedInstall(channel)) {
                // Example: with entries "a,b" and "b,c" and channel "b", the first entry is chosen
                // and cached.
                mCurApkBindInfo = apkBindInfo.get(i);
                break;
            }
        }
        return mCurApkBindInfo;
    }

    /**
     * Always true, so a missing or empty list still passes.
     */
    @Override
    public boolean check() {
        boolean result = true;
        return result;
    }
}
