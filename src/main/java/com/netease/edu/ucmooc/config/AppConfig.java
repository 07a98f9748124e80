package com.netease.edu.ucmooc.config;

import com.netease.edu.ucmooc.account.AccountHelper;

/**
 * App-wide switches kept between starts.
 */
public class AppConfig {

    /**
     * The first-run guide flag that the splash reads (AccountHelper.isShowGuide).
     */
    public static void setShowGuide(boolean show) {
        AccountHelper.setShowGuide(show);
    }
}
