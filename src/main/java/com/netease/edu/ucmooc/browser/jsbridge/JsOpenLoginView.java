/*
 * Opens the login screen on a page's request, first remembering where the browser should go
 * afterwards. The body may carry a returnUrl, which is handed to the hosting ActivityBrowser; the
 * login screen opens in every case.
 */
package com.netease.edu.ucmooc.browser.jsbridge;

import android.content.Context;

import com.netease.edu.bridge.BridgeMessage;
import com.netease.edu.ucmooc.activity.ActivityBrowser;
import com.netease.edu.ucmooc.activity.ActivityLogin;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.util.NoProguard;

@SuppressWarnings("unused")
public class JsOpenLoginView extends JsBridgeHandler {

    @Override
    public boolean handle(Context context, BridgeMessage message, JsBridgeRequest staticProvider) {
        Params params = Params.fromJson(message.body);
        // The return URL is stored only when the body parses and the caller is an ActivityBrowser;
        // a parsed body without returnUrl still passes null on.
        if (params != null && context instanceof ActivityBrowser) {
            ((ActivityBrowser) context).setReturnUrl(params.getReturnUrl());
        }
        // Login starts even when the body was missing or could not be read.
        ActivityLogin.start(context, false, false);
        return super.handle(context, message, staticProvider);
    }

    public static class Params implements NoProguard {
        private String returnUrl;

        public String getReturnUrl() {
            return returnUrl;
        }

        @Override
        public String toString() {
            return "Params [returnUrl" + returnUrl + "]";
        }

        /**
         * Logs the error and returns null on malformed JSON.
         */
        public static Params fromJson(String json) {
            Params params = null;
            try {
                JsonMapper parser = new JsonMapper();
                params = parser.fromJson(json, Params.class);
            } catch (Exception e) {
                Logger.error("JsOpenLoginView", e.getMessage());
            }
            return params;
        }
    }
}
