/*
 * Asks for a short form of a long URL. The result arrives at the listener as a plain String, not a
 * model package.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetShareShortUrlRequest extends UcmoocRequestBase<String> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetShareShortUrlRequest(String longUrl, Response.Listener<String> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_SHORT_URL, listener, errorListener);
        // The URL is stored as given, with no encoding applied here. A null argument is kept as a
        // null map value because HashMap permits null values.
        mParams.put("longUrl", longUrl);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
