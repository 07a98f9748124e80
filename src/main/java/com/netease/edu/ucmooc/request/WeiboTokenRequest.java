/*
 * Asks the server for a Weibo access token for the given uid and hands the WeiboToken reply to the
 * listener.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.WeiboToken;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class WeiboTokenRequest extends UcmoocRequestBase<WeiboToken> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public WeiboTokenRequest(String uid, Response.Listener<WeiboToken> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_WEIBO_ACCESS_TOKEN, listener, errorListener);
        // uid is stored with no conversion, so a null or empty uid goes into the map unchanged.
        mParams.put("uid", uid);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
