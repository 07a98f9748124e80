/*
 * Requests forum replies for a course by courseId and the isTop flag, sending no page index. The
 * two values are fixed at construction and served from one map under TYPE_GET_POST_REPLY.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.forum.PostReplyPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetPostReplyRequest extends UcmoocRequestBase<PostReplyPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetPostReplyRequest(long courseId, boolean isTop, Response.Listener<PostReplyPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_POST_REPLY, listener, errorListener);
        mParams.put("courseId", String.valueOf(courseId));
        mParams.put("isTop", String.valueOf(isTop));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // The same map instance is returned on every call, so any later change to it would reach
        // the request.
        return mParams;
    }
}
