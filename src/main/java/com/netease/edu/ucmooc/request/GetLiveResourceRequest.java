/*
 * Builds a request for a course's live resource data, keyed only by courseId, with the reply typed
 * as GetLiveResourceResult from the live module.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.study.live.request.result.GetLiveResourceResult;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetLiveResourceRequest extends UcmoocRequestBase<GetLiveResourceResult> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetLiveResourceRequest(long courseId, Response.Listener<GetLiveResourceResult> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_LIVE_RESOURCE, listener, errorListener);
        // The long id becomes decimal text, so 77 is sent as "77".
        mParams.put("courseId", String.valueOf(courseId));
    }

    /**
     * Returns the constructor-filled map itself.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
