package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view for the app's 2:1 pictures (banners, school headers): when its height is not
 * fixed by the layout, it is half its width.
 */
public class AspectRatioImageView extends ImageView {
    public static final int MEASUREMENT_WIDTH = 0;

    private static final float ASPECT_RATIO = 0.5f;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Height over width.
     */
    public float getAspectRatio() {
        return ASPECT_RATIO;
    }

    /**
     * The dimension the other one follows; always the width.
     */
    public int getDominantMeasurement() {
        return MEASUREMENT_WIDTH;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * ASPECT_RATIO));
        }
    }
}
