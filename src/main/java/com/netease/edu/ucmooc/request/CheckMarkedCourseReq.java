/*
 * Posts a term id under the course-marked request type and delivers a Boolean; termId is the only
 * parameter, sent as a decimal string from a map filled in the constructor.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class CheckMarkedCourseReq extends UcmoocRequestBase<Boolean> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public CheckMarkedCourseReq(long termId, Response.Listener<Boolean> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_COURSE_MARKED, listener, errorListener);
        mParams.put("termId", String.valueOf(termId));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
