/*
 * Keyboard show and hide calls that defer to DisplayUtil's soft input helpers, taking the same
 * context and view.
 */
package com.netease.framework.util;

import android.content.Context;
import android.view.View;

public class KeyboardUtil {
    public static void showKeyboard(Context context, View view) {
        DisplayUtil.showSoftInput(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        DisplayUtil.hideSoftInput(context, view);
    }
}
