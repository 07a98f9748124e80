/*
 * Logs in with a tag and a token and yields LoginData, like the other login requests. It uses its
 * own request type, TYPE_LOGIN_ICOURSE.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class LoginICourseRequest extends UcmoocRequestBase<LoginData> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public LoginICourseRequest(String tag, String token, Response.Listener<LoginData> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_LOGIN_ICOURSE, listener, errorListener);
        mParams.put("tag", tag);
        // The tag and the token are passed through unchanged. Nothing here checks them for null or
        // empty text.
        mParams.put("token", token);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
