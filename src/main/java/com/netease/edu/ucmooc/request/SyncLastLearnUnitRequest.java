/*
 * Sends the learn records to be created or updated to the server in one POST, and hands the reply,
 * typed as LastLearnUnitsPackage, to the listener.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.LastLearnUnitsPackage;
import com.netease.edu.ucmooc.model.db.MocLessonLearnRecord;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SyncLastLearnUnitRequest extends UcmoocRequestBase<LastLearnUnitsPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public SyncLastLearnUnitRequest(Collection<MocLessonLearnRecord> createOrUpdate,
            Response.Listener<LastLearnUnitsPackage> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_SYNC_LAST_LEARN_UNITS, listener, errorListener);
        // The records travel as one JSON text under createOrUpdate, made by mParser from the base
        // class. The collection is read here, at construction, so records changed afterwards are
        // not sent.
        mParams.put("createOrUpdate", mParser.toJson(createOrUpdate));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
