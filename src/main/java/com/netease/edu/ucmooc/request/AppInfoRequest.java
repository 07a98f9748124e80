/*
 * Asks for the app's version info, parsed into AppVersionInfo; getUcmoocPostParams returns null,
 * so the request adds no parameters of its own to what it posts.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.study.model.app.AppVersionInfo;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class AppInfoRequest extends UcmoocRequestBase<AppVersionInfo> {
    public AppInfoRequest(Response.Listener<AppVersionInfo> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_APP_INFO, listener, errorListener);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return null;
    }
}
