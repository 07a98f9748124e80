/*
 * Posts a comment on a forum reply, addressed to a reply user, and gets back the created
 * MocCommentDto. Both ids are converted to text, and the content is kept as given.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.forum.MocCommentDto;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class PostCommentRequest extends UcmoocRequestBase<MocCommentDto> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public PostCommentRequest(long replyId, long replyUserId, String commentContent,
            Response.Listener<MocCommentDto> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_COMMENT_REPLY, listener, errorListener);
        mParams.put("replyId", String.valueOf(replyId));
        mParams.put("replyUserId", String.valueOf(replyUserId));
        // The comment text is stored raw. Any escaping or length limit is not handled here.
        mParams.put("commentContent", commentContent);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
