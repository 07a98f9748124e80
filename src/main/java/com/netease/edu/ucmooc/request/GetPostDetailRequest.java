/*
 * Builds a request for one post's detail, identified by both its forum id and its post id, with
 * the reply typed as PostDetailPackage.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.forum.PostDetailPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetPostDetailRequest extends UcmoocRequestBase<PostDetailPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetPostDetailRequest(long forumId, long postId, Response.Listener<PostDetailPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_POST_DETAIL, listener, errorListener);
        // Both long ids become decimal strings, so forumId 10 and postId 200 are sent as "10" and
        // "200".
        mParams.put("forumId", String.valueOf(forumId));
        mParams.put("postId", String.valueOf(postId));
    }

    /**
     * Returns the field itself, not a copy.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
