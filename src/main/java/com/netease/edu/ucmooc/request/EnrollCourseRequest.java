/*
 * Enrols the user in a course and delivers a BooleanResult; courseId is posted as a decimal string
 * and entryEnrollTag as given.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.BooleanResult;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class EnrollCourseRequest extends UcmoocRequestBase<BooleanResult> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public EnrollCourseRequest(long courseId, String entryEnrollTag, Response.Listener<BooleanResult> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_MOC_ENROLL_COURSE, listener, errorListener);
        mParams.put("courseId", String.valueOf(courseId));
        // Passed through unchanged, so a null tag becomes a null value in the map.
        mParams.put("entryEnrollTag", entryEnrollTag);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
