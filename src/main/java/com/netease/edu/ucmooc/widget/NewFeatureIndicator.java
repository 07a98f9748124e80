/*
 * Dot indicator whose number of dots is set from outside. Its normal and highlighted dots come
 * from two drawable resources, which DotIndicatorBase receives through the overridden getters.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.netease.edu.ucmooc.R;

/**
 * 新功能窗口标记点视图
 */
public class NewFeatureIndicator extends DotIndicatorBase{

    private Drawable indicatorDrawable;
    private Drawable highlightDrawable;
    /**
     * Number of dots; 0 until setCount is called.
     */
    private int count;

    public NewFeatureIndicator(Context context) {
        super(context);
        initDrawables();
    }

    public NewFeatureIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    public NewFeatureIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables();
    }

    /**
     * Each drawable is given bounds at its intrinsic size, anchored at the origin, so it has a
     * size to draw with. Every constructor calls this after super.
     */
    private void initDrawables() {
        indicatorDrawable = getResources().getDrawable(R.drawable.shape_new_feature_indicator);
        highlightDrawable = getResources().getDrawable(R.drawable.shape_new_feature_indicator_highlight);
        indicatorDrawable.setBounds(0, 0, indicatorDrawable.getIntrinsicWidth(), indicatorDrawable.getIntrinsicHeight());
        highlightDrawable.setBounds(0, 0, highlightDrawable.getIntrinsicWidth(), highlightDrawable.getIntrinsicHeight());
        setGap(7);
    }

    /**
     * requestLayout makes the view be measured again with the new count.
     */
    public void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Drawable getIndicator() {
        return indicatorDrawable;
    }

    @Override
    public Drawable getHighlight() {
        return highlightDrawable;
    }
}
