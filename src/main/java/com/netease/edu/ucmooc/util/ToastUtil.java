/*
 * Shows toasts from any thread. show(CharSequence, int) checks the shared switch, skips null or
 * empty text and picks the duration from the type. When called off the main thread, it posts the
 * toast to the main thread's handler. The other overloads, showToast and setToastEnabled all end
 * in that method, with type 0 when none is given.
 */
package com.netease.edu.ucmooc.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.netease.framework.app.BaseApplication;

/**
 * Short messages to the user. The type is 1 for success and 2 for a failure, which stays
 * longer; toasts can be switched off, e.g. while a video plays full screen.
 */
public class ToastUtil {
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_FAILURE = 2;

    /**
     * Bound to the main looper, so a posted toast runs on the UI thread whatever thread called
     * show.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so a switch made on one thread is seen by show on other threads.
     */
    private static volatile boolean sEnabled = true;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void setToastEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public static void show(CharSequence text) {
        show(text, 0);
    }

    public static void show(int resId) {
        show(resId, 0);
    }

    public static void show(int resId, int type) {
        show(BaseApplication.getApplication().getText(resId), type);
    }

    public static void show(final CharSequence text, int type) {
        if (!sEnabled || text == null || text.length() == 0) {
            return;
        }
        // Only type 2 gives the long duration; 1, 0 and any other value give the short one.
        final int duration = type == TYPE_FAILURE ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        final Context context = BaseApplication.getApplication();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(String text, int type) {
        show(text, type);
    }
}
