/*
 * Opens the native course detail screen when a page asks for it over the bridge. The body is
 * parsed into a type plus a data block holding courseId and termId, and the screen starts only for
 * a positive courseId. The type field is parsed but not read here.
 */
package com.netease.edu.ucmooc.browser.jsbridge;

import android.content.Context;

import com.netease.edu.bridge.BridgeMessage;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;
import com.netease.framework.util.NoProguard;

public class JsOpenCourseDetails extends JsBridgeHandler {

    @SuppressWarnings("unused")
    private class Params implements NoProguard {

        private int type;

        private class Data implements NoProguard {
            long courseId;
            long termId;
        }

        private Data data;

        @Override
        public String toString() {
            return "Params [type=" + type + ", data=" + data + "]";
        }
    }

    @Override
    public boolean handle(Context context, BridgeMessage message, JsBridgeRequest staticProvider) {
        // The base handler runs first; parsing then uses the inherited mJsonMapper, and the start
        // call uses the inherited mContext rather than the context argument.
        super.handle(context, message, staticProvider);
        if (!DisplayUtil.isEmpty(message.body)) {
            Params params = null;
            try {
                params = mJsonMapper.fromJson(message.body, Params.class);
            } catch (Exception e) {
                Logger.error("JsOpenCourseDetails", e.getMessage());
            }
            // A body such as {"data":{"courseId":0}}, or one with no data block, opens nothing.
            if (params != null && params.data != null && params.data.courseId > 0) {
                ActivityCourseDetail.start(mContext,
                        new ActivityCourseDetail.BundleParam(params.data.courseId,
                                params.data.termId));
            }
        }
        // True is returned whether or not the screen was opened.
        return true;
    }

}
