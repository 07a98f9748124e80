/*
 * Builds a request for the user's bind information, passing only the request type and listeners to
 * the base class.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.UserBindInfo;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetBindUserInfoReq extends UcmoocRequestBase<UserBindInfo> {
    public GetBindUserInfoReq(Response.Listener<UserBindInfo> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_USER_BIND_INFO, listener, errorListener);
    }

    /**
     * Returns null instead of a map, because this request defines no parameters.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return null;
    }
}
