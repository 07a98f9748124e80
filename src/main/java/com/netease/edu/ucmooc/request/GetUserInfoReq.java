/*
 * Requests the current user's information without any parameters, so the request type alone
 * defines the call.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.UserInfoPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetUserInfoReq extends UcmoocRequestBase<UserInfoPackage> {
    public GetUserInfoReq(Response.Listener<UserInfoPackage> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_USER_INFO, listener, errorListener);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // No parameters are sent. The null goes to the base class as is.
        return null;
    }
}
