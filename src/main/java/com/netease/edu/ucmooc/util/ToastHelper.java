/*
 * Passes the text and the on/off switch straight to ToastUtil.
 */
package com.netease.edu.ucmooc.util;

public class ToastHelper {
    public static void show(String text) {
        ToastUtil.show(text);
    }

    public static void setEnabled(boolean enabled) {
        ToastUtil.setEnabled(enabled);
    }
}
