/*
 * Request for the topics of one category, parsed into a TopicPackage. Its only parameter is the
 * category id, as a decimal string.
 */
package com.netease.edu.ucmooc.category.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.category.model.request.TopicPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetCategoryTopicListReq extends UcmoocRequestBase<TopicPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetCategoryTopicListReq(long categoryId, Response.Listener<TopicPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_CATEGORY_TOPIC_LIST, listener, errorListener);
        mParams.put("categoryId", String.valueOf(categoryId));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // The same map on every call, built once in the constructor.
        return mParams;
    }
}
