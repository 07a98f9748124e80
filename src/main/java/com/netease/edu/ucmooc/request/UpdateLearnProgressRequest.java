/*
 * Reports progress on one unit as four POST parameters and receives a BooleanResult.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.BooleanResult;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class UpdateLearnProgressRequest extends UcmoocRequestBase<BooleanResult> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    /**
     * Each argument is turned into text with String.valueOf and sent under a key equal to its
     * parameter name. For example, unitId 1024 becomes "1024" and isResouceLesson false becomes
     * "false".
     */
    public UpdateLearnProgressRequest(int unitType, long unitId, int lessonLearnedTime,
            boolean isResouceLesson, Response.Listener<BooleanResult> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_UPDATE_LEARN_PROGRESS, listener, errorListener);
        mParams.put("unitType", String.valueOf(unitType));
        mParams.put("unitId", String.valueOf(unitId));
        mParams.put("lessonLearnedTime", String.valueOf(lessonLearnedTime));
        mParams.put("isResouceLesson", String.valueOf(isResouceLesson));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // Same map on every call, filled once by the constructor.
        return mParams;
    }
}
