/*
 * Gallery that moves one item per fling and, when enabled, advances one item every 5 seconds. The
 * self-reposting autoScrollTask is scheduled or cancelled from setAutoScroll, attach, detach,
 * window focus changes and touches. Scheduling removes any pending copy first, so only one is
 * queued.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 具备自动滚动能力的Gallery
 */
public class ScrollGallery extends Gallery {

    private Runnable autoScrollTask;

    private boolean autoScrollEnabled = false;

    private int spacing = 0;

    public ScrollGallery(Context context) {
        this(context, null);
    }

    public ScrollGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGallery();
        // Reposts itself after each step, so once scheduled it runs every 5000 ms until it is
        // removed.
        autoScrollTask = new Runnable() {

            @Override
            public void run() {
                scrollToNext();
                postDelayed(this, 5000);
            }
        };
    }

    private void initGallery() {
        setAnimationDuration(500);
        setSoundEffectsEnabled(false);
        setFadingEdgeLength(0);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only the direction matters: a rightward swipe goes back one item and any other goes
        // forward, whatever the velocity; returning true consumes the fling.
        if (e2.getX() > e1.getX()) {
            scrollToPrevious();
        } else {
            scrollToNext();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch event restarts the 5 second countdown, so automatic scrolling waits while the
        // user interacts.
        if (autoScrollEnabled) {
            // 先删除之前的自动滚动任务
            scheduleAutoScroll();
        }
        return super.onTouchEvent(event);
    }

    private void scrollToPrevious() {
        // Scrolls one pixel past the spacing, then sends a D-pad key with a null event so the
        // Gallery moves its selection by one item.
        onScroll(null, null, -1 - spacing, 0);
        onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
    }

    private void scrollToNext() {
        onScroll(null, null, spacing + 1, 0);
        onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }

    @Override
    public void setSpacing(int spacing) {
        // Kept locally because scrollToNext and scrollToPrevious offset by it.
        this.spacing = spacing;
        super.setSpacing(spacing);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (autoScrollEnabled) {
            cancelAutoScroll();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        if (autoScrollEnabled) {
            scheduleAutoScroll();
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing window focus stops the task; regaining it restarts the full 5 second wait.
        super.onWindowFocusChanged(hasWindowFocus);
        if (autoScrollEnabled) {
            if (hasWindowFocus) {
                scheduleAutoScroll();
            } else {
                cancelAutoScroll();
            }
        }
    }

    private void scheduleAutoScroll() {
        removeCallbacks(autoScrollTask);
        postDelayed(autoScrollTask, 5000);
    }

    private void cancelAutoScroll() {
        removeCallbacks(autoScrollTask);
    }


    public void setAutoScroll(boolean enabled) {
        // Repeated calls with the same value do nothing.
        if (enabled == this.autoScrollEnabled) return;
        this.autoScrollEnabled = enabled;
        if (autoScrollEnabled) {
            scheduleAutoScroll();
        } else {
            cancelAutoScroll();
        }
    }

}
