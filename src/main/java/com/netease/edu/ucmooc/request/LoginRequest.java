/*
 * Sends the main login call with a numeric login type and five string credentials. The response is
 * parsed into LoginData.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends UcmoocRequestBase<LoginData> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public LoginRequest(int type, String id, String token, String imId, String partnerId,
            String imToken, Response.Listener<LoginData> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_LOGIN, listener, errorListener);
        // Only type is converted from a number, for example 2 becomes "2". The five string
        // arguments below are stored exactly as given.
        mParams.put("type", String.valueOf(type));
        mParams.put("id", id);
        mParams.put("token", token);
        mParams.put("imId", imId);
        mParams.put("partnerId", partnerId);
        // Any null argument among these is kept as a null value, because HashMap accepts null
        // values.
        mParams.put("imToken", imToken);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
