/*
 * Supplies the base indicator with an item count and two drawables through its overridden getters:
 * a normal one and an active one. Both drawables are loaded from resources in the constructor, and
 * the gap is set to 6.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.netease.edu.ucmooc.R;

public class HomeBannerIndicator extends BannerIndicatorBase {

    private int count;
    private Drawable indicator;
    private Drawable highlight;

    public HomeBannerIndicator(Context context) {
        this(context, null);
    }

    public HomeBannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = context.getResources().getDrawable(
                R.drawable.icon_recommend_indicator);
        highlight = context.getResources().getDrawable(
                R.drawable.icon_recommend_indicator_active);
        // Resource drawables start with empty bounds, so each one gets its intrinsic size once,
        // here.
        indicator.setBounds(0, 0, indicator.getIntrinsicWidth(),
                indicator.getIntrinsicHeight());
        highlight.setBounds(0, 0, highlight.getIntrinsicWidth(),
                highlight.getIntrinsicHeight());
        setGap(6);
    }

    public void setCount(int count) {
        this.count = count;
        // The stored count is what getCount hands the base class, so a new layout pass is
        // requested after each change.
        requestLayout();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Drawable getIndicator() {
        return indicator;
    }

    @Override
    public Drawable getHighlight() {
        return highlight;
    }

}
