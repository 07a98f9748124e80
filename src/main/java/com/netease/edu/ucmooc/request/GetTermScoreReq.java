/*
 * Requests the score information for one term. The term id is the only parameter, and the result
 * is parsed into a TermScoreInfoPackage.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.TermScoreInfoPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetTermScoreReq extends UcmoocRequestBase<TermScoreInfoPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetTermScoreReq(long termId, Response.Listener<TermScoreInfoPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_TERM_SCORE, listener, errorListener);
        // Converted once here. The map is never changed afterwards.
        mParams.put("termId", String.valueOf(termId));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
