/*
 * Supplies the dot drawables and the dot count that DotIndicatorBase draws under the home banner,
 * and sets a dot gap of 5 when the view is built. The owner calls setCount whenever the number of
 * banners changes. getIndicator and getHighlight hand back the same two drawables for the life of
 * the view.
 */
package com.netease.edu.ucmooc.recommend.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.widget.DotIndicatorBase;

/**
 * 首页广告banner的小圆点<br/>
 * <br/>
 */

public class HomeBannerIndicator extends DotIndicatorBase {

    private int count;

    private Drawable indicatorDrawable;
    private Drawable highlightDrawable;

    public HomeBannerIndicator(Context context) {
        this(context, null);
    }

    public HomeBannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        indicatorDrawable = context.getResources().getDrawable(R.drawable.shape_recommend_banner_indicator);
        highlightDrawable = context.getResources().getDrawable(R.drawable.shape_recommend_banner_indicator_selected);

        // A Drawable has empty bounds until they are set, so each one is given its own intrinsic
        // width and height here.
        indicatorDrawable.setBounds(0, 0, indicatorDrawable.getIntrinsicWidth(), indicatorDrawable.getIntrinsicHeight());
        highlightDrawable.setBounds(0, 0, highlightDrawable.getIntrinsicWidth(), highlightDrawable.getIntrinsicHeight());
        setGap(5);
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // requestLayout makes the view measure again, because a new count can change the space the
        // dots need.
        this.count = count;
        requestLayout();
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
