/*
 * Posts a list of term ids under the download-deletable check request type, and the listener
 * receives a list of TermDownloadDeletableMobVo.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.study.model.course.TermDownloadDeletableMobVo;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TermsCheckDownloadDeletableReq extends UcmoocRequestBase<List<TermDownloadDeletableMobVo>> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public TermsCheckDownloadDeletableReq(List<Long> termIds,
            Response.Listener<List<TermDownloadDeletableMobVo>> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_TERM_DOWNLOAD_DELETABLE_CHECK, listener, errorListener);
        // All ids go as one JSON text under termIds, so ids 12 and 34 make a single parameter, not
        // two.
        mParams.put("termIds", mParser.toJson(termIds));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
