/*
 * Passes a page's answer submission to the app's event bus. handle posts the bridge message as a
 * JsRequest under event code 2050 and then returns the base handler's result. Params describes the
 * submitted answer for the subscriber that decodes it.
 */
package com.netease.edu.ucmooc.browser.jsbridge;

import android.content.Context;

import com.netease.edu.bridge.BridgeMessage;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.quiz.model.MocAnswerDto;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.util.NoProguard;
import de.greenrobot.event.EventBus;

public class JsSubmitAnswer extends JsBridgeHandler {

    @Override
    public boolean handle(Context context, BridgeMessage message, JsBridgeRequest staticProvider) {

        BusEvent.JsRequest jsRequest = new BusEvent.JsRequest(message);

        EventBus.getDefault().post(new BusEvent(2050, jsRequest));

        return super.handle(context, message, staticProvider);
    }

    public static class Params implements NoProguard {

        public MocAnswerDto answer;

        /**
         * Logs the error and returns null if the JSON does not map to Params.
         */
        public static Params fromJson(String json) {
            Params ret = null;
            try {
                JsonMapper mJsonParser = new JsonMapper();
                ret = mJsonParser.fromJson(json, Params.class);
            } catch (Exception e) {
                Logger.error("JsSubmitAnswer", e.getMessage());
            }
            return ret;
        }

    }
}
