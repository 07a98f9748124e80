/*
 * Makes plain alert dialog builders for a given context.
 */
package com.netease.framework.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {
    public static AlertDialog.Builder createAlertBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
