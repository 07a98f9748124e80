/*
 * Builds a course-detail request whose request type depends on enrollment. Both variants send the
 * same course and term ids.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.MocCoursePackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetCourseDetailRequest extends UcmoocRequestBase<MocCoursePackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetCourseDetailRequest(boolean enrolled, long courseId, long termId,
            Response.Listener<MocCoursePackage> listener, UcmoocErrorListener errorListener) {
        // The type must be chosen inline because the super call has to come first. For example,
        // enrolled true selects TYPE_GET_COURSE_LEARN and false selects TYPE_GET_COURSE_INFO.
        super(enrolled ? RequestUrl.RequestType.TYPE_GET_COURSE_LEARN : RequestUrl.RequestType.TYPE_GET_COURSE_INFO, listener, errorListener);
        mParams.put("courseId", String.valueOf(courseId));
        mParams.put("termId", String.valueOf(termId));
    }

    /**
     * Returns the same map for either request type.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
