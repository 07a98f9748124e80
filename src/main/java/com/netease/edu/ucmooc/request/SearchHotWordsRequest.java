/*
 * Requests search hot words without parameters, parsed into SearchHotWords.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.SearchHotWords;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class SearchHotWordsRequest extends UcmoocRequestBase<SearchHotWords> {
    public SearchHotWordsRequest(Response.Listener<SearchHotWords> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_SEARCH_HOT_WORDS, listener, errorListener);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // No parameters are sent. The request type alone selects the data.
        return null;
    }
}
