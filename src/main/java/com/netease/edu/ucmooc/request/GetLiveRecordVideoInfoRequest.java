/*
 * Builds a request for a course's recorded live video information, keyed only by courseId, with
 * the reply typed as LiveRecordVideoInfo.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.LiveRecordVideoInfo;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetLiveRecordVideoInfoRequest extends UcmoocRequestBase<LiveRecordVideoInfo> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetLiveRecordVideoInfoRequest(long courseId, Response.Listener<LiveRecordVideoInfo> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_LIVE_RECORD_VIDEO_INFO, listener, errorListener);
        // The long id becomes decimal text, so courseId 500 is sent as "500".
        mParams.put("courseId", String.valueOf(courseId));
    }

    /**
     * Returns the field itself, not a copy.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
