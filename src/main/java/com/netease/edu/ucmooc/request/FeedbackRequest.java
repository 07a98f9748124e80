/*
 * Posts one feedback entry (subject, content, type, statInfo and contact) with no body expected
 * back; the five strings go into the map just as given at construction.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class FeedbackRequest extends UcmoocRequestBase<Void> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public FeedbackRequest(String subject, String content, String type, String statInfo,
            String contact, Response.Listener<Void> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_POST_FEEDBACK, listener, errorListener);
        // No value is checked or trimmed here; a null argument is stored as a null map value.
        mParams.put("subject", subject);
        mParams.put("content", content);
        mParams.put("type", type);
        mParams.put("statInfo", statInfo);
        mParams.put("contact", contact);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
