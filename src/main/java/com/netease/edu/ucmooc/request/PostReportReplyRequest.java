package com.netease.edu.ucmooc.request;

import com.a.a.n;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class PostReportReplyRequest extends UcmoocRequestBase<Void> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public PostReportReplyRequest(long forumId, long replyId, String checked, String other,
            String submitInfo, n.b_2<Void> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_REPORT_REPLY, listener, errorListener);
        mParams.put("forumId", String.valueOf(forumId));
        mParams.put("replyId", String.valueOf(replyId));
        mParams.put("checked", checked);
        mParams.put("other", other);
        mParams.put("submitInfo", submitInfo);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
