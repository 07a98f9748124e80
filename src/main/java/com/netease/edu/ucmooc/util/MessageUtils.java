package com.netease.edu.ucmooc.util;

import android.content.Context;

import com.netease.edu.ucmooc.app.UcmoocApplication;

/**
 * Texts and notices shown to the user.
 */
public class MessageUtils {
    private static Context sContext;

    /** Binds the application context the texts are read from. */
    public static void init() {
        sContext = UcmoocApplication.getInstance();
    }
}
