/*
 * Deletes one reply by id and delivers a Boolean result; replyId is the only parameter, posted as
 * a decimal string from a map filled once in the constructor and returned on every call.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class DeleteReplyRequest extends UcmoocRequestBase<Boolean> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public DeleteReplyRequest(long replyId, Response.Listener<Boolean> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_DELETE_REPLY, listener, errorListener);
        mParams.put("replyId", String.valueOf(replyId));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
