/*
 * Builds a request for learning information about one lesson unit, sending the school, term, unit,
 * unit type and video ids as strings.
 */
package com.netease.edu.ucmooc.request;

import com.android.volley.Response;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitLearnDto;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;

import java.util.HashMap;
import java.util.Map;

public class GetLearnInfoRequest extends UcmoocRequestBase<MocLessonUnitLearnDto> {
    private final Map<String, String> mParams = new HashMap<String, String>();

    /**
     * unitId and videoId are boxed Longs and may be null, unlike the primitive schoolId and
     * termId.
     */
    public GetLearnInfoRequest(long schoolId, long termId, Long unitId, int unitType, Long videoId,
            Response.Listener<MocLessonUnitLearnDto> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_GET_LEARN_INFO, listener, errorListener);
        mParams.put("schoolId", String.valueOf(schoolId));
        mParams.put("termId", String.valueOf(termId));
        // String.valueOf on a boxed Long uses the Object overload. A null unitId is therefore sent
        // as the text "null", and 7L as "7", and videoId below behaves the same way.
        mParams.put("unitId", String.valueOf(unitId));
        mParams.put("unitType", String.valueOf(unitType));
        mParams.put("videoId", String.valueOf(videoId));
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        return mParams;
    }
}
