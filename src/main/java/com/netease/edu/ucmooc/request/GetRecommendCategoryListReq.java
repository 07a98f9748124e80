/*
 * Requests the recommended category list. The request adds no parameters, so the request type on
 * its own selects what is fetched.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.RecommendCategoryPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetRecommendCategoryListReq extends UcmoocRequestBase<RecommendCategoryPackage> {
    public GetRecommendCategoryListReq(Response.Listener<RecommendCategoryPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_RECOMMEND_CATEGORY, listener, errorListener);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // Null here means this request supplies no parameters. How null is treated is up to
        // UcmoocRequestBase.
        return null;
    }
}
