/*
 * Builds a request with no parameters whose listener receives an Integer.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetForumUnReadMsgCountRequest extends UcmoocRequestBase<Integer> {
    public GetForumUnReadMsgCountRequest(Response.Listener<Integer> listener, UcmoocErrorListener errorListener) {
        // Only the request type and the listeners are passed on to the base class.
        super(RequestUrl.RequestType.TYPE_GET_FORUM_NOT_READ_MESSAGE, listener, errorListener);
    }

    /**
     * Returns null, because this request needs no parameters.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return null;
    }
}
