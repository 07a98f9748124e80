/*
 * Builds a request with no parameters for message switch settings, which reach the listener as a
 * MessageSwitchInfoPackage.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.MessageSwitchInfoPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetMessageSwitchInfoReq extends UcmoocRequestBase<MessageSwitchInfoPackage> {
    public GetMessageSwitchInfoReq(Response.Listener<MessageSwitchInfoPackage> listener,
            UcmoocErrorListener errorListener) {
        // Only the request type and the listeners go to the base class.
        super(RequestUrl.RequestType.TYPE_GET_MESSAGE_SWITCH_INFO, listener, errorListener);
    }

    /**
     * Returns null, because this request type has no parameters.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return null;
    }
}
