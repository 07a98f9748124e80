/*
 * Uploads a head image with no other parameter and passes UploadUserHeadImageResponseData to the
 * listener.
 */
package com.netease.edu.ucmooc.request;

import android.util.Base64;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.UploadUserHeadImageResponseData;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class UploadUserHeadImageReq extends UcmoocRequestBase<UploadUserHeadImageResponseData> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public UploadUserHeadImageReq(byte[] file, Response.Listener<UploadUserHeadImageResponseData> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_UPLOAD_HEAD_IMAGE, listener, errorListener);
        // The image goes as one-line Base64 under file, the same key and encoding UploadImageReq
        // uses; 6 bytes become 8 characters.
        mParams.put("file", Base64.encodeToString(file, Base64.NO_WRAP));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // The map holds only the file entry.
        return mParams;
    }
}
