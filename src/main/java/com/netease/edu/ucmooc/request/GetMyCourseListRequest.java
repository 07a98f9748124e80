/*
 * Builds a request for the user's course list ordered by an integer code, with the reply typed as
 * the nested MyCourseData.Info.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.db.MyCourseData;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetMyCourseListRequest extends UcmoocRequestBase<MyCourseData.Info> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    public GetMyCourseListRequest(int orderType, Response.Listener<MyCourseData.Info> listener,
            UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_MY_COURSE_LIST, listener, errorListener);
        // orderType is sent as decimal text, so 0 becomes "0".
        mParams.put("orderType", String.valueOf(orderType));
    }

    /**
     * Returns the constructor-filled map itself, not a copy.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
