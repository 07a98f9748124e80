/*
 * Decides whether this RecyclerView takes over a touch gesture from its children.
 * onInterceptTouchEvent records where the latest pointer went down. Before a drag has begun, each
 * move is compared with touchSlop along each axis the layout manager can scroll, and only a
 * qualifying move is handed to RecyclerView's own interception. touchSlop is set in the
 * constructor and kept in step with setScrollingTouchSlop.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * RecyclerView that only intercepts a move when it goes along an axis its layout manager can scroll.
 */
public class NestedRecyclerView extends RecyclerView {
    /**
     * Pointer whose movement is measured; -1 until the first down event.
     */
    private int activePointerId = -1;
    /**
     * Minimum distance in pixels that a move must cover on one axis before it can start a scroll.
     */
    private int touchSlop;

    public NestedRecyclerView(Context context) {
        this(context, null);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves touchSlop unchanged here.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
    }

    /**
     * Integer position of the pointer that last went down; move offsets are measured from this
     * point.
     */
    private int downX;
    private int downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final int actionIndex = MotionEventCompat.getActionIndex(event);
        boolean intercept = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                // Adding 0.5 before the cast rounds a non-negative coordinate to the nearest
                // pixel, e.g. 10.6 becomes 11.
                downX = (int) (event.getX() + 0.5f);
                downY = (int) (event.getY() + 0.5f);
                intercept = super.onInterceptTouchEvent(event);
                break;
            // A new finger takes over tracking, so its position becomes the origin for later
            // moves.
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, actionIndex);
                downX = (int) (MotionEventCompat.getX(event, actionIndex) + 0.5f);
                downY = (int) (MotionEventCompat.getY(event, actionIndex) + 0.5f);
                intercept = super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);

                // The tracked pointer is not in this event, so nothing is intercepted and super
                // never sees the move.
                if (pointerIndex < 0) {
                    break;
                }

                final int x = (int) (MotionEventCompat.getX(event, pointerIndex) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(event, pointerIndex) + 0.5f);

                // Once a drag is under way, RecyclerView's own logic decides and the axis checks
                // are skipped.
                if (getScrollState() == SCROLL_STATE_DRAGGING) {
                    intercept = super.onInterceptTouchEvent(event);
                } else {
                    final int dx = x - downX;
                    final int dy = y - downY;
                    boolean startScroll = false;
                    final boolean canScrollHorizontally = getLayoutManager()
                            .canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager()
                            .canScrollVertically();
                    // The ratio uses integer division, so it is 0 whenever |dx| < |dy|. For
                    // example, on a horizontal-only list dx=30, dy=40 gives 0 and does not start a
                    // scroll, while dx=40, dy=30 gives 1 and starts one if 40 exceeds touchSlop.
                    if ((canScrollHorizontally)
                            && (Math.abs(dx) > touchSlop)
                            && ((Math.abs(dy) == 0) || (Math.abs(dx) / Math
                                    .abs(dy)) >= 0.1 || canScrollVertically)) {
                        startScroll = true;
                    }
                    // Same test with the axes swapped; passing either test is enough.
                    if ((canScrollVertically)
                            && (Math.abs(dy) > touchSlop)
                            && ((Math.abs(dx) == 0) || (Math.abs(dy) / Math
                                    .abs(dx)) >= 0.1 || canScrollHorizontally)) {
                        startScroll = true;
                    }

                    // A move that fails both tests is never passed to super, so RecyclerView
                    // cannot start a drag from it and its children keep the gesture.
                    if (startScroll) {
                        intercept = super.onInterceptTouchEvent(event);
                    }
                }
                break;
            default:
                // Up, cancel and pointer-up events go straight to RecyclerView without any
                // tracking here.
                intercept = super.onInterceptTouchEvent(event);
                break;
        }

        return intercept;
    }
}
