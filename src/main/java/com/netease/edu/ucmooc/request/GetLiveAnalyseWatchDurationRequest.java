/*
 * Builds a request that reports watch and total durations for a live session identified by course,
 * tag and live counter. The listener is typed Void, so any result it gets can only be null.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetLiveAnalyseWatchDurationRequest extends UcmoocRequestBase<Void> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetLiveAnalyseWatchDurationRequest(long courseId, String tag, int liveCounter,
            int watchDuration, int totalDuration, Response.Listener<Void> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_LIVE_ANALYSE_WATCH_DURATION, listener, errorListener);
        mParams.put("courseId", String.valueOf(courseId));
        // tag is stored as given, while the numeric fields go through String.valueOf. For example,
        // watchDuration 90 and totalDuration 120 become "90" and "120".
        mParams.put("tag", tag);
        mParams.put("liveCounter", String.valueOf(liveCounter));
        mParams.put("watchDuration", String.valueOf(watchDuration));
        mParams.put("totalDuration", String.valueOf(totalDuration));
    }

    /**
     * Returns the field itself.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
