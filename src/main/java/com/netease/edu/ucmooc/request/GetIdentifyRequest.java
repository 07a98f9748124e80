/*
 * Builds a request that submits identity details, namely a real name, college, student id and
 * validation code, as four string parameters.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.IdentifyResultPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetIdentifyRequest extends UcmoocRequestBase<IdentifyResultPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetIdentifyRequest(String realName, String college, String studentId,
            String validateCode, Response.Listener<IdentifyResultPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_IDENTIFY, listener, errorListener);
        // The strings are stored unchanged. HashMap accepts null values, so a null argument is
        // kept as a null entry rather than rejected here.
        mParams.put("realName", realName);
        mParams.put("college", college);
        mParams.put("studentId", studentId);
        mParams.put("validateCode", validateCode);
    }

    /**
     * Returns the field itself, not a copy.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
