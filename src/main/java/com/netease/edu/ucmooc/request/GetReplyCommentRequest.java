/*
 * Requests one page of comments under a forum reply. The constructor converts the reply id and the
 * page index to strings, and getUcmoocPostParams returns that map to the base class.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.forum.ReplyCommentPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetReplyCommentRequest extends UcmoocRequestBase<ReplyCommentPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetReplyCommentRequest(long replyId, int pageIndex, Response.Listener<ReplyCommentPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_REPLY_COMMENT_BY_PAGE, listener, errorListener);
        mParams.put("replyId", String.valueOf(replyId));
        // Stored as decimal text, so page 3 becomes "3". No range check happens here, and a
        // negative index is sent as written.
        mParams.put("pageIndex", String.valueOf(pageIndex));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
