/*
 * Reports a forum reply. It takes the same fields as the post report except name, with the reply
 * id in place of the post id.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class PostReportReplyRequest extends UcmoocRequestBase<Void> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public PostReportReplyRequest(long forumId, long replyId, String checked, String other,
            String submitInfo, Response.Listener<Void> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_REPORT_REPLY, listener, errorListener);
        mParams.put("forumId", String.valueOf(forumId));
        mParams.put("replyId", String.valueOf(replyId));
        mParams.put("checked", checked);
        mParams.put("other", other);
        // The report sends only five keys; no name parameter is added for replies.
        mParams.put("submitInfo", submitInfo);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
