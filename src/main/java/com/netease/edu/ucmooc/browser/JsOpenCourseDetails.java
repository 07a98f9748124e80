/*
 * Handles a call from web page script that opens the course detail screen, using a JSON argument
 * that carries a course id and a term id.
 */
package com.netease.edu.ucmooc.browser;

import android.content.Context;

import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.framework.log.LogUtil;
import com.netease.framework.util.NoProguard;
import com.netease.framework.util.StringUtil;

/**
 * 打开课程详情 H5调用方法:
 * 
 * data: {"courseId":12312312,"termId":123123} courseId:课程id termId:学期id
 * 
 */

public class JsOpenCourseDetails extends BaseJsFunction {
    @Override
    public boolean execute(Context context,
            String arg1) {
        super.execute(context, arg1);

        // An empty argument, a parse failure and a missing or non-positive courseId all end
        // without launching, yet every path returns true.
        if (StringUtil.isEmpty(arg1)) {
            return true;
        }

        Params mInfos = null;
        try {
            mInfos = jsonParser.fromJson(arg1, Params.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("JsOpenCourseDetails", e.getMessage());
        }

        if (mInfos != null) {
            // Only courseId is checked; termId is passed to the launch as parsed.
            if (mInfos.data != null && mInfos.data.courseId > 0) {
                ActivityCourseDetail.launch(mContext, mInfos.data.courseId,
                        mInfos.data.termId);
            }
        }

        return true;
    }

    /**
     * Target type for the JSON parser; type is read from the JSON but execute does not use it.
     */
    private class Params implements NoProguard {
        @Override
        public String toString() {
            return "Params [type=" + type + ", data=" + data + "]";
        }

        private int type;
        private Data data;

        private class Data implements NoProguard {
            long courseId;
            long termId;
        }
    }
}
