/*
 * Marks a course term by its id and receives an Integer result. The term id is the only parameter.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class MarkCourseReq extends UcmoocRequestBase<Integer> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public MarkCourseReq(long termId, Response.Listener<Integer> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_MARK_COURSE, listener, errorListener);
        // The term id is stored as decimal text, so 7L becomes "7".
        mParams.put("termId", String.valueOf(termId));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
