/*
 * Signs an agreement of a given type. The type code is the only parameter, and the response is
 * Void.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class SignAgreementRequest extends UcmoocRequestBase<Void> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public SignAgreementRequest(int agreementType, Response.Listener<Void> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_SIGN_AGREEMENT, listener, errorListener);
        // The type code is an int converted to text, for example 1 becomes "1". No value is
        // rejected here.
        mParams.put("agreementType", String.valueOf(agreementType));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
