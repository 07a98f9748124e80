/*
 * A FrameLayout holding one RecyclerView laid out as an unreversed horizontal list. Every
 * constructor ends in the three-argument one, which creates the list, hides its horizontal scroll
 * bar and adds it to fill the width and wrap its height.
 */
package com.netease.edu.ucmooc.recommend.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row of home page cards that scrolls sideways; subclasses give recyclerView its adapter.
 */
public class HorizontalCardScrollView extends FrameLayout {
    protected RecyclerView recyclerView;

    public HorizontalCardScrollView(Context context) {
        this(context, null);
    }

    public HorizontalCardScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalCardScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHorizontalScrollBarEnabled(false);
        // With WRAP_CONTENT the row's height follows the height of its cards.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
