/*
 * Requests the school cloud service data, delivered to the listener as a SchoolCloudServePackage.
 * The request carries no parameters, so TYPE_GET_SCHOOL_CLOUD_SERVE alone identifies the call.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.SchoolCloudServePackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetSchoolCloudServeReq extends UcmoocRequestBase<SchoolCloudServePackage> {
    public GetSchoolCloudServeReq(Response.Listener<SchoolCloudServePackage> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_SCHOOL_CLOUD_SERVE, listener, errorListener);
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        // No parameters are added. Null is passed to the base class unchanged.
        return null;
    }
}
