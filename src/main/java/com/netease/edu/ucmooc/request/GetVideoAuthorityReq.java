/*
 * Requests a video authority token. The request has no parameters, so
 * TYPE_GET_VIDEO_AUTHORITY_TOKEN alone identifies it.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.VideoAuthorityToken;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetVideoAuthorityReq extends UcmoocRequestBase<VideoAuthorityToken> {
    public GetVideoAuthorityReq(Response.Listener<VideoAuthorityToken> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_VIDEO_AUTHORITY_TOKEN, listener, errorListener);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // Null stands for an empty parameter set here. The base class decides how to send it.
        return null;
    }
}
