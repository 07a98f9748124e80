/*
 * Builds a paged message-list request whose reply shares the MobMessagePackage type with the forum
 * message list.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.MobMessagePackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetMessageListReq extends UcmoocRequestBase<MobMessagePackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetMessageListReq(int pageNo, int pageSize, Response.Listener<MobMessagePackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_MESSAGE_LIST, listener, errorListener);
        // The page keys here are pageNo and pageSize, while the forum message list uses pageIndex,
        // so pageNo 1 is sent as "1" under "pageNo".
        mParams.put("pageNo", String.valueOf(pageNo));
        mParams.put("pageSize", String.valueOf(pageSize));
    }

    /**
     * Returns the field itself.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
