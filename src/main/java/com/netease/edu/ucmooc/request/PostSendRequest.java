/*
 * Creates a forum post and receives a Long result. Title, content and ids go out as individual
 * strings. The attached image list is serialized by the inherited mParser into one JSON parameter.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.dto.PhotoUrlGidDto;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostSendRequest extends UcmoocRequestBase<Long> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public PostSendRequest(String title, String content, long forumId, long courseId, long unitId,
            int contentType, long lessonType, List<PhotoUrlGidDto> imageFileDtos,
            Response.Listener<Long> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_SEND_POST, listener, errorListener);
        mParams.put("title", title);
        mParams.put("content", content);
        mParams.put("forumId", String.valueOf(forumId));
        mParams.put("courseId", String.valueOf(courseId));
        mParams.put("unitId", String.valueOf(unitId));
        mParams.put("contentType", String.valueOf(contentType));
        // lessonType is declared as a long while contentType is an int. Both become decimal text,
        // so the difference does not show in the sent values.
        mParams.put("lessonType", String.valueOf(lessonType));
        // All image entries travel inside one JSON string under imageFileDtos.
        mParams.put("imageFileDtos", mParser.toJson(imageFileDtos));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
