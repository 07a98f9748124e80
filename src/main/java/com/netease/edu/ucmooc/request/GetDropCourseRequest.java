/*
 * Builds a request to drop a course for a school and term, and the listener receives a Boolean
 * result.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetDropCourseRequest extends UcmoocRequestBase<Boolean> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetDropCourseRequest(long schoolId, int termId, Response.Listener<Boolean> listener,
            UcmoocErrorListener errorListener) {
        // schoolId is a long and termId an int, and String.valueOf gives plain decimal text for
        // both, so 42 becomes "42".
        super(RequestUrl.RequestType.TYPE_GET_DROP_COURSE, listener, errorListener);
        mParams.put("schoolId", String.valueOf(schoolId));
        mParams.put("termId", String.valueOf(termId));
    }

    /**
     * Returns the constructor-filled map.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
