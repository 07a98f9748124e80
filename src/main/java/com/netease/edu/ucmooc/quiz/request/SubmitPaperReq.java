/*
 * Hands a whole paper in by posting it as one JSON string under paperDto; the listener gets no
 * body (Void).
 */
package com.netease.edu.ucmooc.quiz.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.quiz.model.MocPaperDto;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class SubmitPaperReq extends UcmoocRequestBase<Void> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public SubmitPaperReq(MocPaperDto paperDto, Response.Listener<Void> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_SUBMIT_PAPER, listener, errorListener);
        // Serialised at construction, so changes made to the paper after this point are not part
        // of the request.
        mParams.put("paperDto", mParser.toJson(paperDto));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
