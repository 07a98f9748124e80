package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;

import java.util.List;

/**
 * The exchange of ExchangeDataRequest, posted together with the server's public key that the
 * client holds ("" for none).
 */
public class ExchangePublicKeyRequest extends ExchangeDataRequest<ExchangePublicKeyRequest.Result> {

    public ExchangePublicKeyRequest(List<String> names, List<String> values, String serverPublicKey,
            Response.Listener<Result> listener, UcmoocErrorListener errorListener) {
        super(names, values, listener, errorListener);
        mParams.put("serverPublicKey", serverPublicKey);
    }

    public static class Result extends ExchangeDataRequest.ExchangeResult {
    }
}
