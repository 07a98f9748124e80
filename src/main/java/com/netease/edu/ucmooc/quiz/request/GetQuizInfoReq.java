/*
 * Asks for a term's quiz info, parsed into QuizInfoPackage, which maps each quiz id to the user's
 * paper id; courseId and termId are posted as decimal strings.
 */
package com.netease.edu.ucmooc.quiz.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.quiz.model.QuizInfoPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetQuizInfoReq extends UcmoocRequestBase<QuizInfoPackage> {
    /**
     * Filled once in the constructor and returned as it is by getUcmoocPostParams, so every send
     * posts the same values.
     */
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetQuizInfoReq(long courseId, long termId, Response.Listener<QuizInfoPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_QUIZ_INFO, listener, errorListener);
        mParams.put("courseId", String.valueOf(courseId));
        mParams.put("termId", String.valueOf(termId));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
