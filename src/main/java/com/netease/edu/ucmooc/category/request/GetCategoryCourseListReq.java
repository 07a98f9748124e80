/*
 * Request for one page of a category's courses, parsed into a CategoryCourseListPackage. The
 * constructor turns every argument into a decimal string parameter, and getUcmoocPostParams hands
 * that map to the base request.
 */
package com.netease.edu.ucmooc.category.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.category.model.request.CategoryCourseListPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetCategoryCourseListReq extends UcmoocRequestBase<CategoryCourseListPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetCategoryCourseListReq(long categoryId, int pageNumber, int pageSize, int orderBy,
            int userType, Response.Listener<CategoryCourseListPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_CATEGORY_TERM_LIST, listener, errorListener);
        // For example, categoryId 7, page 2 of size 20, orderBy 10 and userType 30 give
        // {categoryId=7, pageNumber=2, pageSize=20, orderBy=10, userType=30}.
        mParams.put("categoryId", String.valueOf(categoryId));
        mParams.put("pageNumber", String.valueOf(pageNumber));
        mParams.put("pageSize", String.valueOf(pageSize));
        mParams.put("orderBy", String.valueOf(orderBy));
        mParams.put("userType", String.valueOf(userType));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // The same map on every call, filled once in the constructor.
        return mParams;
    }
}
