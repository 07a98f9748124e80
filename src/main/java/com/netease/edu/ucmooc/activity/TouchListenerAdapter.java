package com.netease.edu.ucmooc.activity;

import android.widget.LinearLayout;

import com.netease.edu.ucmooc.widget.SwipeHandler;

/**
 * Moves the lecturer page's header with vertical swipes: up until the grid reaches the title bar,
 * back down while the grid is at its top. The title bar turns white once the header is gone.
 */
class TouchListenerAdapter implements SwipeHandler.OnSwipeListener {
    private final ActivityLector activity;

    TouchListenerAdapter(ActivityLector activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSwipe(int distance) {
        if (distance > 0 && activity.scrollTop < 0) {
            return false;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.headLayout.getLayoutParams();
        int margin = Math.max(-activity.gridTopOffset, Math.min(0, params.topMargin + distance));
        if (margin == params.topMargin) {
            return false;
        }
        params.topMargin = margin;
        activity.headLayout.setLayoutParams(params);
        boolean hidden = margin == -activity.gridTopOffset;
        if (hidden != activity.isTitleHidden) {
            activity.isTitleHidden = hidden;
            if (hidden) {
                activity.setWhiteTitleBar();
            } else {
                activity.setTransparentTitleBar();
            }
        }
        return true;
    }
}
