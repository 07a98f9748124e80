/*
 * Reports video buffering information for a unit. The caller supplies it as one preformatted
 * string, and the response type is Void.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class ReportUnitVideoBufferRequest extends UcmoocRequestBase<Void> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public ReportUnitVideoBufferRequest(String bufferInfo, Response.Listener<Void> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_REPORT_UNIT_VIDEO_BUFFER, listener, errorListener);
        // Sent as given. Any structure inside bufferInfo is built by the caller.
        mParams.put("bufferInfo", bufferInfo);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
