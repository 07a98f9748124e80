/*
 * Builds a request for the full school list that takes only the listeners and defines no
 * parameters of its own.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.AllSchoolPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetAllSchoolRequest extends UcmoocRequestBase<AllSchoolPackage> {
    public GetAllSchoolRequest(Response.Listener<AllSchoolPackage> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_ALL_SCHOOL_INFO, listener, errorListener);
    }

    /**
     * Returns null rather than an empty map, since this request type has no parameters.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return null;
    }
}
