/*
 * Opens the native image gallery for pictures a page asks to show. The body holds the URL to start
 * from and the full URL list. These go into a Bundle under key_url_start and key_url_list for
 * ActivityGallery.
 */
package com.netease.edu.ucmooc.browser.jsbridge;

import android.content.Context;
import android.os.Bundle;

import com.netease.edu.bridge.BridgeMessage;
import com.netease.edu.ucmooc.activity.ActivityGallery;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;
import com.netease.framework.util.NoProguard;

import java.util.ArrayList;

public class JsViewImages extends JsBridgeHandler {

    @SuppressWarnings("unused")
    private class Params implements NoProguard {
        private String current;
        private ArrayList<String> list;
    }

    @Override
    public boolean handle(Context context, BridgeMessage message, JsBridgeRequest staticProvider) {
        super.handle(context, message, staticProvider);
        if (!DisplayUtil.isEmpty(message.body)) {
            Params params = null;
            try {
                params = mJsonMapper.fromJson(message.body, Params.class);
            } catch (Exception e) {
                Logger.error("JsViewImages", e.getMessage());
            }
            // Only the list is required: a missing current is passed on as null, and a body with
            // no list opens nothing.
            if (params != null && params.list != null) {
                Bundle bundle = new Bundle();
                bundle.putString("key_url_start", params.current);
                bundle.putStringArrayList("key_url_list", params.list);
                ActivityGallery.start(mContext, bundle);
            }
        }
        // Returns true in every case, whether the gallery opened or not.
        return true;
    }

}
