/*
 * Requests search suggestions for a keyword using TYPE_GET_COURSE_TIPS. The typed text is the only
 * parameter, and it is stored as given.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.SearchSuggestionsPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class SearchSuggestionsRequest extends UcmoocRequestBase<SearchSuggestionsPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public SearchSuggestionsRequest(String keyword, Response.Listener<SearchSuggestionsPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_COURSE_TIPS, listener, errorListener);
        // The keyword is not trimmed or checked here, so empty or null input is passed along
        // unchanged.
        mParams.put("keyword", keyword);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
