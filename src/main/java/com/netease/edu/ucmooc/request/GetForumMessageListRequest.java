/*
 * Builds a paged request for forum messages, sending the page index, page size and a notMarkRead
 * value as decimal strings.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.MobMessagePackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetForumMessageListRequest extends UcmoocRequestBase<MobMessagePackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    /**
     * notMarkRead is an int rather than a boolean, so the caller picks the exact number sent: 0
     * becomes "0" and 1 becomes "1".
     */
    public GetForumMessageListRequest(int pageIndex, int pageSize, int notMarkRead,
            Response.Listener<MobMessagePackage> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_FORUM_MESSAGE_LIST, listener, errorListener);
        mParams.put("pageIndex", String.valueOf(pageIndex));
        mParams.put("pageSize", String.valueOf(pageSize));
        mParams.put("notMarkRead", String.valueOf(notMarkRead));
    }

    /**
     * Returns the field itself, not a copy.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
