/*
 * Holds one shared initializer. Its init registers lifecycle callbacks on the application and
 * forwards only each activity's resume and pause back to the application's own handlers. Each call
 * to init registers another listener, so after two calls every resume and pause would be forwarded
 * twice.
 */
package com.netease.edu.ucmooc.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.netease.edu.ucmooc.app.UcmoocApplication;

/**
 * What every process of the app sets up first: the application hears when each screen comes to
 * the front or leaves it (UcmoocApplication.onActivityResumed/Paused).
 */
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(final UcmoocApplication application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                application.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                application.onActivityPaused(activity);
            }

            // Empty because the interface requires every callback, and only resume and pause are
            // passed on here.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
