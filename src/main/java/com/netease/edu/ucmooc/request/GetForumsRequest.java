/*
 * Builds a request for a course's forum home data, identified only by courseId, with the reply
 * typed as ForumHomeResultPackage.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.forum.ForumHomeResultPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetForumsRequest extends UcmoocRequestBase<ForumHomeResultPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetForumsRequest(long courseId, Response.Listener<ForumHomeResultPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_FORUM, listener, errorListener);
        // The long id is sent as decimal text, so 12345 becomes "12345".
        mParams.put("courseId", String.valueOf(courseId));
    }

    /**
     * Returns the same map instance on each call, not a copy.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
