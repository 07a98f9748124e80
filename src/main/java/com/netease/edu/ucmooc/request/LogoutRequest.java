/*
 * Posts a logout with no parameters. The Integer result is delivered to the listener.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class LogoutRequest extends UcmoocRequestBase<Integer> {
    public LogoutRequest(Response.Listener<Integer> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_POST_LOGOUT, listener, errorListener);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // No parameters are added for logout.
        return null;
    }
}
