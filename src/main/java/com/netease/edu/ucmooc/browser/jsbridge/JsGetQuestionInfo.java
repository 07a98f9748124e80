/*
 * Forwards a page's question-info request to the app's event bus and defines the JSON shapes used
 * for it. handle wraps the bridge message in a JsRequest and posts it under event code 2049, so
 * whichever subscriber takes that code does the work. Params and ReturnObject give that subscriber
 * the request and reply formats.
 */
package com.netease.edu.ucmooc.browser.jsbridge;

import android.content.Context;

import com.netease.edu.bridge.BridgeMessage;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.quiz.model.MocAnswerDto;
import com.netease.edu.ucmooc.quiz.model.MocQuestionDto;
import com.netease.framework.log.Logger;
import com.netease.framework.model.JsonMapper;
import com.netease.framework.util.NoProguard;
import de.greenrobot.event.EventBus;

public class JsGetQuestionInfo extends JsBridgeHandler {

    @Override
    public boolean handle(Context context, BridgeMessage message, JsBridgeRequest staticProvider) {

        BusEvent.JsRequest jsRequest = new BusEvent.JsRequest(message);

        // The event is posted before the base handler runs, and the value returned is whatever the
        // base handler returns.
        EventBus.getDefault().post(new BusEvent(2049, jsRequest));

        return super.handle(context, message, staticProvider);
    }

    public static class Params implements NoProguard {
        public long qId;

        /**
         * Returns null after logging when the JSON cannot be mapped, so callers must null-check
         * the result.
         */
        public static Params fromJson(String json) {
            Params ret = null;
            try {
                JsonMapper mJsonParser = new JsonMapper();
                ret = mJsonParser.fromJson(json, Params.class);
            } catch (Exception e) {
                Logger.error("JsGetQuestionInfo", e.getMessage());
            }
            return ret;
        }

    }

    public static class ReturnObject implements NoProguard {
        public MocQuestionDto question;

        public MocAnswerDto answer;

        public int index;

        public int paperType;

        /**
         * Returns null instead of throwing when serialization fails.
         */
        public static String toJson(ReturnObject returnObject) {
            String ret = null;
            try {
                JsonMapper mJsonParser = new JsonMapper();
                ret = mJsonParser.toJson(returnObject);
            } catch (Exception e) {
                Logger.error("JsGetQuestionInfo", e.getMessage());
            }
            return ret;
        }

    }
}
