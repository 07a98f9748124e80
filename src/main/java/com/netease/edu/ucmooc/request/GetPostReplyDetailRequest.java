/*
 * Builds the request that fetches the detail of a single forum reply, identified by post id and
 * reply id. The constructor fills the parameter map once, and the base class reads it back through
 * getUcmoocPostParams along with the request type.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.forum.ReplyDetailPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetPostReplyDetailRequest extends UcmoocRequestBase<ReplyDetailPackage> {
    /**
     * Written only in the constructor. Both ids are stored as decimal text, so 1024L becomes
     * "1024".
     */
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetPostReplyDetailRequest(long postId, long replyId, Response.Listener<ReplyDetailPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_POST_REPLY_DETAIL, listener, errorListener);
        mParams.put("postId", String.valueOf(postId));
        mParams.put("replyId", String.valueOf(replyId));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
