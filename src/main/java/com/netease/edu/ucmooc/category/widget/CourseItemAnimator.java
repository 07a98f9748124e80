package com.netease.edu.ucmooc.category.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Animates the course list: cards of a new page fade in, while a rebound card changes in place
 * without a cross-fade.
 */
public class CourseItemAnimator extends DefaultItemAnimator {

    public CourseItemAnimator() {
        setAddDuration(300);
        setSupportsChangeAnimations(false);
    }
}
