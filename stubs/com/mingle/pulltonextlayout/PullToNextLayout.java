package com.mingle.pulltonextlayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mingle.pulltonextlayout.a.a_2;

/**
 * Stands in for zzz40500's PullToNextLayout (not served). Working replacement: shows one item of
 * its adapter at a time; pulled down at the top of an item it shows the previous one, pulled up at
 * the bottom the next one (unless the item can still load more of itself).
 */
public class PullToNextLayout extends FrameLayout {

    /** Sees every touch first; returning true keeps it from the layout. */
    public interface a_2 {
        boolean a(MotionEvent event);
    }

    private final int touchSlop;
    private final float switchDistance;
    private com.mingle.pulltonextlayout.a.a_2 adapter;
    private int position;
    private c_2 onItemSelectListener;
    private a_2 onInterceptTouchEventCallBack;
    private boolean cannotLoadMore;
    private boolean cannotPullToNext;
    private float downY;
    private int pullDirection;

    public PullToNextLayout(Context context) {
        this(context, null);
    }

    public PullToNextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        switchDistance = 80 * getResources().getDisplayMetrics().density;
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
    }

    /** Sets the adapter and shows the item at position. */
    public void a(com.mingle.pulltonextlayout.a.a_2 adapter, int position) {
        this.adapter = adapter;
        show(position);
    }

    public void setOnItemSelectListener(c_2 listener) {
        onItemSelectListener = listener;
    }

    public void setOnInterceptTouchEventCallBack(a_2 callBack) {
        onInterceptTouchEventCallBack = callBack;
    }

    public void setCannotLoadMore(boolean cannotLoadMore) {
        this.cannotLoadMore = cannotLoadMore;
    }

    public void setCannotPullToNext(boolean cannotPullToNext) {
        this.cannotPullToNext = cannotPullToNext;
    }

    private void show(int newPosition) {
        Fragment fragment = adapter.c(newPosition);
        if (fragment == null) {
            return;
        }
        position = newPosition;
        adapter.getFragmentManager().beginTransaction().replace(getId(), fragment).commitNowAllowingStateLoss();
        if (onItemSelectListener != null) {
            onItemSelectListener.a(newPosition, fragment.getView());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (onInterceptTouchEventCallBack != null && onInterceptTouchEventCallBack.a(event)) {
            return true;
        }
        return detectPull(event);
    }

    private boolean detectPull(MotionEvent event) {
        if (adapter == null || cannotPullToNext || getChildCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pullDirection = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection == 0) {
            float dy = event.getY() - downY;
            View page = getChildAt(0);
            if (dy > touchSlop && position > 0 && !canScroll(page, -1)) {
                pullDirection = -1;
            } else if (dy < -touchSlop && position < adapter.getCount() - 1 && cannotLoadMore && !canScroll(page, 1)) {
                pullDirection = 1;
            }
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullDirection == 0 && !detectPull(event)) {
            // keeps the gesture that no child takes, so a page of plain views still pulls
            return super.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        float dy = event.getY() - downY;
        View page = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                page.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                page.setTranslationY(0);
                int direction = pullDirection;
                pullDirection = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= switchDistance) {
                    show(position + direction);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
