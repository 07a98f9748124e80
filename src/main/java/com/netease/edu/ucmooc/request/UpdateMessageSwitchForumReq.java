/*
 * Posts the on/off state of the forum message switch. The listener is typed Void, so no model is
 * parsed for it.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class UpdateMessageSwitchForumReq extends UcmoocRequestBase<Void> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public UpdateMessageSwitchForumReq(boolean enabled, Response.Listener<Void> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_MESSAGE_SWITCH_FORUM, listener, errorListener);
        // String.valueOf gives "true" or "false", the only two values enabled can send.
        mParams.put("enabled", String.valueOf(enabled));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
