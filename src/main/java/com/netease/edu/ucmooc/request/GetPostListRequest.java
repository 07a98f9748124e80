/*
 * Builds a paged, sorted and filtered post-list request for a forum, with the reply typed as
 * PostResultPackage.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.forum.PostResultPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetPostListRequest extends UcmoocRequestBase<PostResultPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    /**
     * All seven values are sent as decimal text under keys with their own names. For example,
     * sortType 1, filterType 0, pageIndex 2 and pageSize 20 become "1", "0", "2" and "20". postId
     * and lessonId travel with forumId in the same map.
     */
    public GetPostListRequest(long forumId, long postId, int sortType, int filterType,
            int pageIndex, int pageSize, long lessonId, Response.Listener<PostResultPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_POST, listener, errorListener);
        mParams.put("forumId", String.valueOf(forumId));
        mParams.put("postId", String.valueOf(postId));
        mParams.put("sortType", String.valueOf(sortType));
        mParams.put("filterType", String.valueOf(filterType));
        mParams.put("pageIndex", String.valueOf(pageIndex));
        mParams.put("pageSize", String.valueOf(pageSize));
        mParams.put("lessonId", String.valueOf(lessonId));
    }

    /**
     * Returns the constructor-filled map itself, which holds seven entries because all keys are
     * distinct.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
