/*
 * Posts a reply to a forum post, with optional images, and returns the created MocReplyDto. The
 * photo list is serialized to JSON by the inherited mParser and sent as one parameter beside the
 * post id and the text.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.dto.PhotoUrlGidDto;
import com.netease.edu.ucmooc.model.forum.MocReplyDto;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostReplyRequest extends UcmoocRequestBase<MocReplyDto> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public PostReplyRequest(long postId, String replyContent, List<PhotoUrlGidDto> list,
            Response.Listener<MocReplyDto> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_REPLY_POST, listener, errorListener);
        mParams.put("postId", String.valueOf(postId));
        mParams.put("replyContent", replyContent);
        // The whole image list becomes one JSON string under the key list.
        mParams.put("list", mParser.toJson(list));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
