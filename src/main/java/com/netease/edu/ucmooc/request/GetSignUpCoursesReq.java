/*
 * Requests a page of the courses the user has signed up for, with an ordering code. Unlike the
 * school list requests, its paging keys are named pageNumber and pageSize.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.SignUpCoursesPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetSignUpCoursesReq extends UcmoocRequestBase<SignUpCoursesPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetSignUpCoursesReq(int pageNumber, int pageSize, int orderType,
            Response.Listener<SignUpCoursesPackage> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_SIGNUP_COURSE, listener, errorListener);
        mParams.put("pageNumber", String.valueOf(pageNumber));
        mParams.put("pageSize", String.valueOf(pageSize));
        // orderType is an int whose meaning is not defined in this class. It is sent as decimal
        // text, so 1 becomes "1".
        mParams.put("orderType", String.valueOf(orderType));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
