/*
 * Base for course cards whose subclasses build their views in initView. Both constructors store
 * the context first and then call initView, so the hook runs during construction.
 */
package com.netease.edu.study.widget.coursecard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.widget.AspectRatioImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * A course card that inflates its own layout in initView, called from each constructor.
 */
public abstract class CourseCardWidgetBase extends FrameLayout {
    protected Context context;
    protected AspectRatioImageView courseImage;
    protected TextView titleView;
    protected DisplayImageOptions imageOptions;

    public CourseCardWidgetBase(Context context) {
        super(context);
        this.context = context;
        // Runs before subclass field initializers, which then overwrite anything initView set on a
        // subclass field declared with an initializer.
        initView(context);
    }

    public CourseCardWidgetBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    protected abstract void initView(Context context);
}
