/*
 * Uploads a log as Base64 text with the caller's tag and hands the reply to the listener as a raw
 * Gson JsonObject rather than a model class.
 */
package com.netease.edu.ucmooc.request;

import android.util.Base64;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class UploadReportLogRequest extends UcmoocRequestBase<JsonObject> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public UploadReportLogRequest(byte[] file, String tag, Response.Listener<JsonObject> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_UPLOAD_REPORT_LOG, listener, errorListener);
        // Encoded once, here, without line breaks. A 4-byte log becomes 8 characters, since Base64
        // pads the last group to 4.
        mParams.put("file", Base64.encodeToString(file, Base64.NO_WRAP));
        mParams.put("tag", tag);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
