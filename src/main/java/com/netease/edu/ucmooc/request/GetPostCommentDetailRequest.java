/*
 * Builds a request for one comment's detail by commentId, using the reply-comment-detail request
 * type and a CommentDetailPackage reply.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.forum.CommentDetailPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetPostCommentDetailRequest extends UcmoocRequestBase<CommentDetailPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetPostCommentDetailRequest(long commentId, Response.Listener<CommentDetailPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_REPLY_COMMENT_DETAIL, listener, errorListener);
        // The long commentId is sent as decimal text, so 4321 becomes "4321".
        mParams.put("commentId", String.valueOf(commentId));
    }

    /**
     * Returns the map filled in the constructor, the field itself.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
