/*
 * Builds a request with no parameters whose reply, typed as MyCoursePromotionInfoPackage, goes to
 * the listener.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.MyCoursePromotionInfoPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetMyCoursePromotionEnterRequest extends UcmoocRequestBase<MyCoursePromotionInfoPackage> {
    public GetMyCoursePromotionEnterRequest(Response.Listener<MyCoursePromotionInfoPackage> listener,
            UcmoocErrorListener errorListener) {
        // Only the request type and the two listeners are handed to the base class.
        super(RequestUrl.RequestType.TYPE_GET_MY_COURSE_PROMOTION_ENTER, listener, errorListener);
    }

    /**
     * Returns null, since no parameters are defined.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return null;
    }
}
