/*
 * Uploads locally stored lesson learn records in one call. The whole list is serialized into a
 * single parameter, and a BooleanResult comes back.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.BooleanResult;
import com.netease.edu.ucmooc.model.db.MocLessonLearnRecord;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineLearnRequest extends UcmoocRequestBase<BooleanResult> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public OfflineLearnRequest(List<MocLessonLearnRecord> videoLearnRecordDtos,
            Response.Listener<BooleanResult> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_UPDATE_OFFLINE_LEARN, listener, errorListener);
        // The inherited mParser turns the list into one JSON string, so every record goes out in a
        // single field and not as separate parameters.
        mParams.put("videoLearnRecordDtos", mParser.toJson(videoLearnRecordDtos));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
