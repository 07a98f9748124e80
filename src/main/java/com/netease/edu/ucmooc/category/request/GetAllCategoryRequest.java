/*
 * Request for the whole category tree, parsed into an AllCategoryPackage. The request type picks
 * the URL.
 */
package com.netease.edu.ucmooc.category.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.category.model.request.AllCategoryPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetAllCategoryRequest extends UcmoocRequestBase<AllCategoryPackage> {
    public GetAllCategoryRequest(Response.Listener<AllCategoryPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_CATEGORY_LIST, listener, errorListener);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // null: the request sends no parameters.
        return null;
    }
}
