/*
 * Gives code without a Context the application to use as one.
 */
package com.netease.framework.app;

import android.content.Context;

public class AppInfo {
    public static Context getContext() {
        return BaseApplication.getApplication();
    }
}
