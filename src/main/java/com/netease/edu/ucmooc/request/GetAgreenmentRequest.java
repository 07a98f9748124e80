/*
 * Builds a request for an agreement chosen by an integer type, and the reply reaches the listener
 * as an AgreementPackage.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.AgreementPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetAgreenmentRequest extends UcmoocRequestBase<AgreementPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetAgreenmentRequest(int agreementType, Response.Listener<AgreementPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_AGREEMENT, listener, errorListener);
        // The type is sent as decimal text, so agreementType 1 becomes "1".
        mParams.put("agreementType", String.valueOf(agreementType));
    }

    /**
     * Returns the map filled in the constructor, the field itself and not a copy.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
