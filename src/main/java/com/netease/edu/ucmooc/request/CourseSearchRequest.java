/*
 * Searches courses one page at a time and delivers a SearchResultPackage; every argument except
 * the two listeners is posted under its own name, numbers and the exact flag as strings.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.SearchResultPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class CourseSearchRequest extends UcmoocRequestBase<SearchResultPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public CourseSearchRequest(String keyword, int pageNo, int pageSize, boolean exact, int sortBy,
            int categoryId, Response.Listener<SearchResultPackage> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_COURSE_SEARCH, listener, errorListener);
        // keyword goes in unchanged, so a null keyword becomes a null value in the map.
        mParams.put("keyword", keyword);
        mParams.put("pageNo", String.valueOf(pageNo));
        mParams.put("pageSize", String.valueOf(pageSize));
        // Sent as "true" or "false".
        mParams.put("exact", String.valueOf(exact));
        mParams.put("sortBy", String.valueOf(sortBy));
        mParams.put("categoryId", String.valueOf(categoryId));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
