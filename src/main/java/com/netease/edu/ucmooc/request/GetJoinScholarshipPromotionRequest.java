/*
 * Builds a request with no parameters whose reply, typed as PromotionJoinStatusPackage, goes to
 * the listener.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.PromotionJoinStatusPackage;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.Map;

public class GetJoinScholarshipPromotionRequest extends UcmoocRequestBase<PromotionJoinStatusPackage> {
    public GetJoinScholarshipPromotionRequest(Response.Listener<PromotionJoinStatusPackage> listener,
            UcmoocErrorListener errorListener) {
        // Only the request type and the two listeners reach the base class.
        super(RequestUrl.RequestType.TYPE_GET_JOIN_SCHOLARSHIP_PROMOTION, listener, errorListener);
    }

    /**
     * Returns null, because no parameters are defined for this request type.
     */
    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return null;
    }
}
