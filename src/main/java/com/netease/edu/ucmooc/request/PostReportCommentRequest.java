/*
 * Reports a forum comment, with the content, name and submit info strings stored as given. The
 * response type is Void.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class PostReportCommentRequest extends UcmoocRequestBase<Void> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public PostReportCommentRequest(long forumId, long commentId, String content, String name,
            String submitInfo, Response.Listener<Void> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_REPORT_COMMENT, listener, errorListener);
        mParams.put("forumId", String.valueOf(forumId));
        // Both ids are stored as decimal text. The three strings that follow are not converted.
        mParams.put("commentId", String.valueOf(commentId));
        mParams.put("content", content);
        mParams.put("name", name);
        mParams.put("submitInfo", submitInfo);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
