/*
 * Requests a page of a school's lector list, using the same three parameters as the school course
 * list request but a different request type. The values are fixed at construction and returned
 * from one map each time the base class asks.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.SchoolLectorListPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetSchoolLectorListReq extends UcmoocRequestBase<SchoolLectorListPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetSchoolLectorListReq(long schoolId, int pageNo, int pageSize,
            Response.Listener<SchoolLectorListPackage> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_SCHOOL_LECTOR_LIST, listener, errorListener);
        mParams.put("schoolId", String.valueOf(schoolId));
        mParams.put("pageNo", String.valueOf(pageNo));
        // Page size is sent exactly as given. This class applies no default and no upper bound.
        mParams.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
