/*
 * Builds a request for one message's detail by its id, with the reply typed as MobMessageDto from
 * the db model package.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.db.MobMessageDto;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetMessageDetailReq extends UcmoocRequestBase<MobMessageDto> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetMessageDetailReq(long messageId, Response.Listener<MobMessageDto> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_MESSAGE_DETAIL, listener, errorListener);
        // The long messageId is sent as decimal text, so 9001 becomes "9001".
        mParams.put("messageId", String.valueOf(messageId));
    }

    /**
     * Returns the field itself, not a copy.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
