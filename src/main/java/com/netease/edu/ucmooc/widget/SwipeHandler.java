package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns vertical drags into swipe steps for a listener, which says whether it used each step.
 */
public class SwipeHandler {

    public interface OnSwipeListener {
        /**
         * @param distance pixels moved since the last step, down positive
         * @return whether the step was used
         */
        boolean onSwipe(int distance);
    }

    private final OnSwipeListener listener;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean swiping;

    public SwipeHandler(Context context, OnSwipeListener listener) {
        this.listener = listener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * @return whether the event was used for a swipe
     */
    public boolean handleTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && Math.abs(y - downY) > touchSlop) {
                    swiping = true;
                    lastY = y;
                }
                if (!swiping) {
                    return false;
                }
                int distance = (int) (y - lastY);
                lastY = y;
                return listener.onSwipe(distance);
            default:
                swiping = false;
                return false;
        }
    }
}
