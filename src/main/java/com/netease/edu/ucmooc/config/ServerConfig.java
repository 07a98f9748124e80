/*
 * Keeps one lazily created ServerConfig that holds server-side player settings and refreshes them
 * from a remote JSON document. synchronize first adopts the copy last stored through AccountHelper
 * under "server_config". It then starts an uncached GET whose String body goes to parseConfig,
 * which stores the parsed result and replaces configData, falling back to defaults on an empty or
 * unparsable body. fetchApkBindInfo runs the same fetch, parse and store path for a separate
 * document under "apk_bind_info" and leaves configData alone. isIjkEnabled answers from whichever
 * configData is current when it is called.
 */
package com.netease.edu.ucmooc.config;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.study.model.app.ApkBindListPackage;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.util.NoProguard;

/**
 * 功能描述：拉取服务器侧配置信息
 */

public class ServerConfig {

    private static ServerConfig instance;

    /**
     * Starts as defaults with playerFlags 1, so isIjkEnabled returns true before any stored or
     * fetched copy arrives.
     */
    private ConfigData configData = new ConfigData();

    public static ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    private void parseConfig(String response) {
        final String TAG = "ServerConfig";
        ConfigData config = null;
        if (!TextUtils.isEmpty(response)) {
            JsonMapper jsonMapper = new JsonMapper();
            try {
                config = jsonMapper.fromJson(response, ConfigData.class);
            } catch (Exception e) {
                Logger.warn(TAG, e.getMessage());
            }
        }
        // Runs even when config is null, so an empty or unparsable body passes null to storage
        // under the same key the next synchronize loads from.
        AccountHelper.save("server_config", config);
        if (config != null) {
            configData = config;
        } else {
            // Resets to defaults rather than keeping the previous values, so a bad response turns
            // the IJK bit back on.
            configData = new ConfigData();
        }
    }

    public void synchronize() {

        final String TAG = "ServerConfig";
        ConfigData configData = AccountHelper.load("server_config", ConfigData.class);
        // The local shadows the field; with no stored copy the current configData stays as it is
        // until the request answers.
        if (configData != null) {
            this.configData = configData;
        }

        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSucceed(Object response) {
                Logger.debug(TAG, "onResponse");
                // A null or non-String response is ignored, leaving the restored or default
                // configData in place.
                if (response != null && (response instanceof String)) {
                    parseConfig((String) response);
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean isParseError) {
                Logger.warn(TAG, "synchronize error" + error.getMessage());
                // Passes true as isParseError, whatever value arrived.
                return super.onFailed(error, true);
            }
        };
        RequestManager.getInstance().doGetStringRequestNoCache("http://study.example/pub/ucmooc/config/ConfigData", requestCallback,
                "utf-8");
    }

    public void fetchApkBindInfo() {
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSucceed(Object response) {
                if (response != null && response instanceof String) {
                    ApkBindListPackage apkBindInfo;
                    JsonMapper jsonMapper = new JsonMapper();
                    try {
                        apkBindInfo = jsonMapper.fromJson((String) response,
                                ApkBindListPackage.class);
                    } catch (Exception e) {
                        apkBindInfo = null;
                        Logger.warn("ServerConfig", e.getMessage());
                    }
                    AccountHelper.save("apk_bind_info", apkBindInfo);
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean isRequestSucceed) {
                Logger.error("ServerConfig", "getApkBindInfo error " + error.getMessage());
                return super.onFailed(error, isRequestSucceed);
            }
        };

        String url = "http://cms.example/u/json/cms/android_ucmooc_phone_apkBindInfo.json";
        RequestManager.getInstance().doGetStringRequestNoCache(url, requestCallback,
                "utf-8");
    }

    public boolean isIjkEnabled() {
        Logger.debug("ServerConfig", "playerFlags = " + configData.playerFlags);
        // Bit test: playerFlags 3 gives 3 & 1 = 1, so true; playerFlags 2 gives 2 & 1 = 0, so
        // false.
        return (configData.playerFlags & ConfigData.USE_IJK) > 0;
    }

    public static class ConfigData implements NoProguard {

        public static final int USE_IJK = 1;
        public static final int SEEK_UPDATE_KEY = 1 << 1;

        private int playerFlags = 1;
    }

}
