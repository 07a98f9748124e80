/*
 * Requests a page of a school's course list. The constructor stores the school id, page number and
 * page size as strings. getUcmoocPostParams returns that map for the base class to send with
 * TYPE_GET_SCHOOL_COURSE_LIST.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.SchoolCourseListPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetSchoolCourseListReq extends UcmoocRequestBase<SchoolCourseListPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetSchoolCourseListReq(long schoolId, int pageNo, int pageSize,
            Response.Listener<SchoolCourseListPackage> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_SCHOOL_COURSE_LIST, listener, errorListener);
        mParams.put("schoolId", String.valueOf(schoolId));
        mParams.put("pageNo", String.valueOf(pageNo));
        // Neither paging value is validated, so zero or negative numbers go out as written; for
        // example, -1 becomes "-1".
        mParams.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
