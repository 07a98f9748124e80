/*
 * Posts whether messages for one term are accepted, keyed by the term's id, with a Void-typed
 * listener.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class UpdateMessageSwitchSingleTermReq extends UcmoocRequestBase<Void> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public UpdateMessageSwitchSingleTermReq(long termId, boolean accept, Response.Listener<Void> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_MESSAGE_SWITCH_SINGLE_TERM, listener, errorListener);
        // Both values are sent as text: termId 5 and accept true become "5" and "true".
        mParams.put("termId", String.valueOf(termId));
        mParams.put("accept", String.valueOf(accept));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // Returns the two-entry map built in the constructor.
        return mParams;
    }
}
