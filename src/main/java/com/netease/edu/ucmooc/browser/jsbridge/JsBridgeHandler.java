package com.netease.edu.ucmooc.browser.jsbridge;

import android.content.Context;

import com.netease.edu.bridge.BridgeMessage;
import com.netease.framework.model.JsonMapper;

/**
 * Handles one function a web page calls over the JS bridge. Subclasses read the message's body
 * and call handle of this class first, which keeps the context they act in.
 */
public class JsBridgeHandler {
    protected Context mContext;
    protected JsonMapper mJsonMapper = new JsonMapper();

    public boolean handle(Context context, BridgeMessage message, JsBridgeRequest staticProvider) {
        mContext = context;
        return true;
    }
}
