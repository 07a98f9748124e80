/*
 * Requests the information record of one school, identified only by its id. The id is converted to
 * text in the constructor and served from a single map through getUcmoocPostParams.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.SchoolInfoPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetSchoolInfoRequest extends UcmoocRequestBase<SchoolInfoPackage> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetSchoolInfoRequest(long schoolId, Response.Listener<SchoolInfoPackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_SCHOOL_INFO, listener, errorListener);
        // A long id such as 42L becomes "42". No check rejects zero or negative ids.
        mParams.put("schoolId", String.valueOf(schoolId));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
