package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The footer of a course list that holds whichever state view the list is in (loading, error).
 */
public class LoadMoreFooterLayout extends LinearLayout {

    public LoadMoreFooterLayout(Context context) {
        super(context);
    }
}
