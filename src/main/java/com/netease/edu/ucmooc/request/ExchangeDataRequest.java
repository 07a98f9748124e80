package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts parameters that the server refused (names with their current values) and gets new ones
 * back: a new mob-token and the account's persistent token (exception).
 */
public class ExchangeDataRequest<T extends ExchangeDataRequest.ExchangeResult> extends UcmoocRequestBase<T> {
    protected final Map<String, String> mParams = new HashMap<String, String>();

    public ExchangeDataRequest(List<String> names, List<String> values, Response.Listener<T> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_EXCHANGE_DATA, listener, errorListener);
        mParams.put("names", mParser.toJson(names));
        mParams.put("values", mParser.toJson(values));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }

    public static class ExchangeResult {
        public String mobToken;
        public String exception;
    }
}
