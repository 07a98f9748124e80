/*
 * Builds a request for one forum's detail within a course, sending a lastPostId alongside the
 * course and forum ids.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.forum.MocForumDtoPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetForumDetailRequest extends UcmoocRequestBase<MocForumDtoPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetForumDetailRequest(long courseId, long forumId, int lastPostId,
            Response.Listener<MocForumDtoPackage> listener, UcmoocErrorListener errorListener) {
        // All three values go through String.valueOf, so a negative value such as -1 is sent as
        // "-1" rather than left out.
        super(RequestUrl.RequestType.TYPE_GET_FORUM_DETAIL, listener, errorListener);
        mParams.put("courseId", String.valueOf(courseId));
        mParams.put("forumId", String.valueOf(forumId));
        mParams.put("lastPostId", String.valueOf(lastPostId));
    }

    /**
     * Returns the map filled in the constructor, the field itself.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
