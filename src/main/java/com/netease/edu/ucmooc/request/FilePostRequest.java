/*
 * Uploads a byte array as one Base64 text parameter named "file". The request base gets the upload
 * request type and the caller's listeners, and the reply is typed as FileFeedback.
 */
package com.netease.edu.ucmooc.request;

import android.util.Base64;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.FileFeedback;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class FilePostRequest extends UcmoocRequestBase<FileFeedback> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public FilePostRequest(byte[] file, Response.Listener<FileFeedback> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_UPLOAD_FILE_FEEDBACK, listener, errorListener);
        // NO_WRAP keeps the encoding on a single line with no line breaks. Every 3 input bytes
        // become 4 characters, so a 300-byte file gives a 400-character value.
        mParams.put("file", Base64.encodeToString(file, Base64.NO_WRAP));
    }

    /**
     * Returns the field itself, not a copy.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
