/*
 * Fetches one paper of a term as a PaperPackage; paperId, termId and useTeacherAnswer are posted
 * as strings, the flag as "true" or "false".
 */
package com.netease.edu.ucmooc.quiz.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.quiz.model.PaperPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class PaperDetailReq extends UcmoocRequestBase<PaperPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public PaperDetailReq(long paperId, long termId, boolean useTeacherAnswer,
            Response.Listener<PaperPackage> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_PAPER_DETAIL, listener, errorListener);
        mParams.put("paperId", String.valueOf(paperId));
        mParams.put("termId", String.valueOf(termId));
        // QuizLogic passes true only when it reloads the paper after a hand-in.
        mParams.put("useTeacherAnswer", String.valueOf(useTeacherAnswer));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
