/*
 * Builds a request keyed by course, type and lesson, and the reply reaches the listener as a
 * PostNumberFromPlayerPackage.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.forum.PostNumberFromPlayerPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetForumPostFromPlayerRequest extends UcmoocRequestBase<PostNumberFromPlayerPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    /**
     * The two long ids and the int type all become decimal strings, so courseId 1001, type 2 and
     * lessonId 55 become "1001", "2" and "55".
     */
    public GetForumPostFromPlayerRequest(long courseId, int type, long lessonId,
            Response.Listener<PostNumberFromPlayerPackage> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_FORUM_POST_FROM_PLAYER, listener, errorListener);
        mParams.put("courseId", String.valueOf(courseId));
        mParams.put("type", String.valueOf(type));
        mParams.put("lessonId", String.valueOf(lessonId));
    }

    /**
     * Returns the constructor-filled map itself.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
