/*
 * Builds a request with no parameters for the marked course list, with the reply typed as the
 * nested MyMarkedCourseData.Info.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.MyMarkedCourseData;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetMyMarkedCourseReq extends UcmoocRequestBase<MyMarkedCourseData.Info> {
    public GetMyMarkedCourseReq(Response.Listener<MyMarkedCourseData.Info> listener,
            UcmoocErrorListener errorListener) {
        // The base class receives the request type and listeners only.
        super(RequestUrl.RequestType.TYPE_GET_MARKED_COURSE_LIST, listener, errorListener);
    }

    /**
     * Returns null instead of a map.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return null;
    }
}
