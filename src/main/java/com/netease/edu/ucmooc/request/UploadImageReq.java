/*
 * Uploads an image for a term as Base64 text inside an ordinary POST parameter, along with the
 * term id and file type, and receives UploadImageResponseData.
 */
package com.netease.edu.ucmooc.request;

import android.util.Base64;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.UploadImageResponseData;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class UploadImageReq extends UcmoocRequestBase<UploadImageResponseData> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public UploadImageReq(byte[] file, long termId, int fileType,
            Response.Listener<UploadImageResponseData> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_UPLOAD_IMAGE, listener, errorListener);
        // NO_WRAP keeps the Base64 text on one line. Every 3 bytes become 4 characters, so a 300
        // KB image is sent as about 400 KB of text.
        mParams.put("file", Base64.encodeToString(file, Base64.NO_WRAP));
        mParams.put("termId", String.valueOf(termId));
        mParams.put("fileType", String.valueOf(fileType));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
