/*
 * Builds a request with no parameters for home page data, which reaches the listener as a
 * HomePagePackage.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.HomePagePackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetHomePageDataReq extends UcmoocRequestBase<HomePagePackage> {
    public GetHomePageDataReq(Response.Listener<HomePagePackage> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_HOME_PAGE, listener, errorListener);
    }

    /**
     * Returns null, since this request type takes no parameters.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return null;
    }
}
