/*
 * Passes the launching Intent to SchemeHandler, then finishes at once without ever setting any
 * content view.
 */
package com.netease.edu.ucmooc.activity;

import android.os.Bundle;

import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.SchemeHandler;

/**
 * Scheme的预处理页面。
 */
public class ActivitySchemeLauncher extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SchemeHandler().handle(this, getIntent(), null);
        finish();
    }

}
