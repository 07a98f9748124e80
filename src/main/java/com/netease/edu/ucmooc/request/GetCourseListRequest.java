/*
 * Builds a paged course-list request filtered by school and category and ordered by an integer
 * code, sending all five values as decimal strings.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.MocCourseListPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetCourseListRequest extends UcmoocRequestBase<MocCourseListPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    /**
     * Each argument is stored under a key with its own name, so pageNo 2 and pageSize 20 become
     * "2" and "20". The keys sit in a HashMap, so their iteration order is not defined.
     */
    public GetCourseListRequest(long schoolId, int categoryId, int pageNo, int pageSize,
            int orderBy, Response.Listener<MocCourseListPackage> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_COURSE_LIST, listener, errorListener);
        mParams.put("schoolId", String.valueOf(schoolId));
        mParams.put("categoryId", String.valueOf(categoryId));
        mParams.put("pageNo", String.valueOf(pageNo));
        mParams.put("pageSize", String.valueOf(pageSize));
        mParams.put("orderBy", String.valueOf(orderBy));
    }

    /**
     * Returns the field itself, not a copy.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
