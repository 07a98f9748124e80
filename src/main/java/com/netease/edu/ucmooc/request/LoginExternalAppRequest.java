/*
 * Exchanges an authorization code and a state value for login data through
 * TYPE_GET_LOGIN_EXTERNAL_APP. Both strings are fixed in the constructor and returned from one
 * map.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class LoginExternalAppRequest extends UcmoocRequestBase<LoginData> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public LoginExternalAppRequest(String authCode, String state, Response.Listener<LoginData> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_LOGIN_EXTERNAL_APP, listener, errorListener);
        mParams.put("authCode", authCode);
        // Both values are stored as given, with no trimming or null check. A null becomes a null
        // map value.
        mParams.put("state", state);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
