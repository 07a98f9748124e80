/*
 * Builds a request for forum posts that sends a single lessonId parameter and gets a
 * PostByUnitIdResultPackage back.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.forum.PostByUnitIdResultPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetPostByUnitIdRequest extends UcmoocRequestBase<PostByUnitIdResultPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetPostByUnitIdRequest(long lessonId, Response.Listener<PostByUnitIdResultPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_POST_BY_UNIT_ID, listener, errorListener);
        // Despite the class name, the key sent is lessonId, and a long such as 55 is sent as "55".
        mParams.put("lessonId", String.valueOf(lessonId));
    }

    /**
     * Returns the field itself, not a copy.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
