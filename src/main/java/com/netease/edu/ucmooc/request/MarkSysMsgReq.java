/*
 * Marks system messages. The constructor used picks both the request type and the parameter: a
 * single id goes out under TYPE_MARK_ONE_MESSAGE, and a list goes out under TYPE_MARK_ALL_MESSAGE.
 * Either way one map is returned.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkSysMsgReq extends UcmoocRequestBase<Integer> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public MarkSysMsgReq(long messageId, Response.Listener<Integer> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_MARK_ONE_MESSAGE, listener, errorListener);
        mParams.put("messageId", String.valueOf(messageId));
    }

    public MarkSysMsgReq(List<Long> messageIds, Response.Listener<Integer> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_MARK_ALL_MESSAGE, listener, errorListener);
        // mParser is inherited from the base class. It turns the whole id list into one JSON
        // string parameter, so [5, 6] is sent as a single messageIds value.
        mParams.put("messageIds", mParser.toJson(messageIds));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
