/*
 * Deletes one comment by id and delivers a Boolean result; commentId is the only parameter, posted
 * as a decimal string from a map filled once in the constructor and returned on every call.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class DeleteCommentRequest extends UcmoocRequestBase<Boolean> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public DeleteCommentRequest(long commentId, Response.Listener<Boolean> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_DELETE_COMMENT, listener, errorListener);
        mParams.put("commentId", String.valueOf(commentId));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
