/*
 * Draws a centred-free row of dots from left padding onward, sized in onMeasure from the plain
 * dot's bounds and the pixel gap. Subclasses supply the count and the two drawables. setGap
 * triggers a new layout because the width depends on it, while setCurrentItem only redraws because
 * the size stays the same.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots: getCount() dots drawn with getIndicator(), the current one with
 * getHighlight(), gap (in dp) between them.
 */
public abstract class DotIndicatorBase extends View {
    private int gap;
    private int currentItem;

    public DotIndicatorBase(Context context) {
        super(context);
    }

    public DotIndicatorBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotIndicatorBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getCount();

    public abstract Drawable getIndicator();

    public abstract Drawable getHighlight();

    public void setGap(int gapDp) {
        // Converts dp to pixels, truncating; for example 8 dp at density 2 gives 16 px.
        gap = (int) (gapDp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        Drawable dot = getIndicator();
        // Dot size comes from getBounds(), so the drawable needs its bounds set before measuring
        // or it counts as 0. For example, 3 dots 10 px wide with a 16 px gap give 30 + 32 = 62 px
        // before padding.
        int width = count <= 0 ? 0 : count * dot.getBounds().width() + (count - 1) * gap;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dot.getBounds().height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = getPaddingLeft();
        for (int i = 0; i < getCount(); i++) {
            // An index outside 0..count-1 highlights no dot.
            Drawable dot = i == currentItem ? getHighlight() : getIndicator();
            canvas.save();
            canvas.translate(x, getPaddingTop());
            dot.draw(canvas);
            canvas.restore();
            // Steps by the plain dot's width even after a highlight, so the highlight must not be
            // wider than the plain dot or it overlaps the next one.
            x += getIndicator().getBounds().width() + gap;
        }
    }
}
