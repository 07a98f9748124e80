package com.netease.edu.ucmooc.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Moves a header above a scrolling page by vertical drags: a drag up pushes the header up (a
 * negative top margin) until scrollRange of it is hidden, a drag down brings it back while the
 * page below is at its top. Drags it takes are not seen by the views.
 */
public class FloatScrollHelper {

    public interface FloatScrollCallback {
        /** Whether a drag down may bring the header back (the page below is at its top). */
        boolean canScrollHeader();

        /** Whether a drag up may still push the header (it is not yet fully hidden). */
        boolean isHeaderShown();

        boolean onHeaderOffsetChanged(int offset, boolean reachTop, boolean reachBottom);

        /** The header whose top margin is moved. */
        View getHeaderView();

        /** Hands on the event with which the helper takes over a drag, to cancel the views' own. */
        void dispatchToFragment(MotionEvent ev);
    }

    private final FloatScrollCallback callback;
    private final int scrollRange;
    private final boolean cancelChildren;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public FloatScrollHelper(FloatScrollCallback callback, int scrollRange, boolean cancelChildren) {
        this.callback = callback;
        this.scrollRange = scrollRange;
        this.cancelChildren = cancelChildren;
        touchSlop = ViewConfiguration.get(callback.getHeaderView().getContext()).getScaledTouchSlop();
    }

    /**
     * @return whether the event was taken for moving the header
     */
    public boolean handleTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float distance = y - downY;
                    if (Math.abs(distance) <= touchSlop) {
                        return false;
                    }
                    dragging = distance < 0 ? callback.isHeaderShown() : callback.canScrollHeader();
                    if (!dragging) {
                        return false;
                    }
                    lastY = y;
                    if (cancelChildren) {
                        callback.dispatchToFragment(ev);
                    }
                    return true;
                }
                int offset = currentOffset() + (int) (y - lastY);
                lastY = y;
                offset = Math.max(-scrollRange, Math.min(0, offset));
                callback.onHeaderOffsetChanged(offset, offset == 0, offset == -scrollRange);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean taken = dragging;
                dragging = false;
                return taken;
            default:
                return dragging;
        }
    }

    private int currentOffset() {
        ViewGroup.LayoutParams params = callback.getHeaderView().getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0;
    }
}
