package com.netease.edu.ucmooc.activity;

import android.view.ViewTreeObserver;

import com.netease.edu.ucmooc.widget.SwipeHandler;

/**
 * Once the lecturer page is laid out: how far the course grid lies below the top, the swipe that
 * moves the header up to that point, and the grid's scroll position for it.
 */
class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ActivityLector activity;

    GridLayoutListener(ActivityLector activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int offset = activity.courseGrid.getTop() - activity.titleBar.getHeight();
        if (offset <= 0) {
            return;
        }
        activity.courseGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.gridTopOffset = offset;
        activity.courseGrid.setOnScrollListener(activity);
        activity.swipeHandler = new SwipeHandler(activity, activity.swipeListener);
    }
}
