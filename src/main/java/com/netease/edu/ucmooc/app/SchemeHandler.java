/*
 * Routes an incoming ucmooc link to one screen. A course link with a courseId opens the course
 * page, and a browser link with a url opens the in-app browser. Anything else, including a null
 * intent, a missing parameter or a non-numeric id, ends on the main screen. Each matching branch
 * returns right after starting its screen, so only one screen is started per call.
 */
package com.netease.edu.ucmooc.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.edu.ucmooc.activity.ActivityBrowser;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.activity.ActivityMain;
import com.netease.framework.log.Logger;

/**
 * Opens what a link of another app names (the browser's opened-from 2, the main screen's 1, the
 * course page's external link 3):
 * ucmooc://course?courseId=&termId=[&appId=&paramValue=] the course, ucmooc://browser?url= the
 * in-app browser, anything else the main screen.
 */
public class SchemeHandler {

    private static final int OPEN_FROM_APP = 2;
    /** The main screen counts an app call-up for opened-from 1. */
    private static final int MAIN_OPEN_FROM_APP = 1;

    public void handle(Activity activity, Intent intent, Bundle extras) {
        // A null intent or null data leaves host null, which matches neither branch and so reaches
        // the main screen. uri is only read after host has matched, so it is non-null there.
        Uri uri = intent == null ? null : intent.getData();
        String host = uri == null ? null : uri.getHost();
        try {
            if ("course".equals(host) && !TextUtils.isEmpty(uri.getQueryParameter("courseId"))) {
                String termId = uri.getQueryParameter("termId");
                ActivityCourseDetail.BundleParam param = new ActivityCourseDetail.BundleParam(
                        Long.parseLong(uri.getQueryParameter("courseId")),
                        TextUtils.isEmpty(termId) ? 0 : Long.parseLong(termId))
                        .setOpenFrom(ActivityCourseDetail.BundleParam.VALUE_INTENT_FROM_EXTENAL_BROWSER);
                // appId and paramValue are passed on as given, null when the link lacks them.
                param.setpExternalAppId(uri.getQueryParameter("appId"));
                param.setpExternalAppParamValue(uri.getQueryParameter("paramValue"));
                ActivityCourseDetail.start(activity, param);
                return;
            }
            if ("browser".equals(host) && !TextUtils.isEmpty(uri.getQueryParameter("url"))) {
                // The url is written into the caller's extras when there are any, so the browser
                // also gets every other extra in that bundle.
                Bundle b = extras == null ? new Bundle() : extras;
                b.putString("key_url", uri.getQueryParameter("url"));
                b.putInt("key_open_from", OPEN_FROM_APP);
                ActivityBrowser.start(activity, b);
                return;
            }
        } catch (NumberFormatException e) {
            // Only a non-numeric courseId or termId reaches this point. After logging, the main
            // screen opens as it would for any unknown link.
            Logger.error("SchemeHandler", e.getMessage());
        }
        ActivityMain.startFromSource(activity, MAIN_OPEN_FROM_APP);
    }
}
