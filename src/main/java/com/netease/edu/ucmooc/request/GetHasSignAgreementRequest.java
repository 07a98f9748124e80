/*
 * Builds a request asking whether an agreement of the given integer type has been signed, with the
 * reply typed as HasSignAgreementPackage.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.HasSignAgreementPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetHasSignAgreementRequest extends UcmoocRequestBase<HasSignAgreementPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetHasSignAgreementRequest(int agreementType, Response.Listener<HasSignAgreementPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_HAS_SIGN_AGREEMENT, listener, errorListener);
        // Uses the same agreementType key as the agreement fetch request, so type 2 is sent as "2"
        // in both.
        mParams.put("agreementType", String.valueOf(agreementType));
    }

    /**
     * Returns the field itself.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
