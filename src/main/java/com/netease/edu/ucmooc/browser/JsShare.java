/*
 * Receives a share request from web page script as JSON and parses it into Params, which holds a
 * picture, title, description and a nested data block.
 */
package com.netease.edu.ucmooc.browser;

import android.content.Context;

import com.netease.framework.util.NoProguard;
import com.netease.framework.util.StringUtil;

public class JsShare extends BaseJsFunction {
    private int shareType = 0;

    @Override
    public boolean execute(Context context,
            String args) {
        super.execute(context, args);

        if (StringUtil.isEmpty(args)) {
            return true;
        }
        // A parse failure only prints the stack trace; mInfos stays null, handleParams is skipped
        // and true is still returned.
        Params mInfos = null;
        try {
            mInfos = jsonParser.fromJson(args, Params.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mInfos != null) {
            handleParams(mInfos);
        }

        return true;
    }

    private void handleParams(Params mInfos) {
    }

    private class Params implements NoProguard {
        static final int TYPE_ACTIVITY = 1;
        int type = 0;
        String pic;
        String title;
        String description;
        Data data;

        class Data implements NoProguard {
            String url;
            String weiboDesc;
            /**
             * termId is numeric while courseId is kept as a string.
             */
            long termId;
            String courseId;
        }

    }
}
