/*
 * Saves a paper's answers as a draft by posting the paper id, the remaining time and the answer
 * list as JSON, with no body expected back.
 */
package com.netease.edu.ucmooc.quiz.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.quiz.model.MocAnswerDto;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncDraftReq extends UcmoocRequestBase<Void> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public SyncDraftReq(long paperId, int timeRemaining, List<MocAnswerDto> answerDtoList,
            Response.Listener<Void> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_SYNC_PAPER_DRAFT, listener, errorListener);
        mParams.put("paperId", String.valueOf(paperId));
        mParams.put("timeRemaining", String.valueOf(timeRemaining));
        // The list becomes JSON here, so later edits to it are not sent; QuizLogic builds a new
        // request for each answer change.
        mParams.put("answerDtoList", mParser.toJson(answerDtoList));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
