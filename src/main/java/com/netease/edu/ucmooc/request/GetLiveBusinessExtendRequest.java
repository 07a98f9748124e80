/*
 * Builds a request for a course's live business extension data, with the reply typed as
 * GetLiveBusinessExtendResult from the live module.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.study.live.request.result.GetLiveBusinessExtendResult;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetLiveBusinessExtendRequest extends UcmoocRequestBase<GetLiveBusinessExtendResult> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetLiveBusinessExtendRequest(long courseId, Response.Listener<GetLiveBusinessExtendResult> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_LIVE_BUSINESS_EXTEND, listener, errorListener);
        // courseId is the only parameter and is sent as decimal text, so 8 becomes "8".
        mParams.put("courseId", String.valueOf(courseId));
    }

    /**
     * Returns the map filled in the constructor, the field itself.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
