/*
 * Unlike the library, which can pull from either end by its Mode, this stub only pulls down at the
 * top.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Stands in for Chris Banes' Android-PullToRefresh (not served): PullToRefreshBase. Working
 * replacement with the members the app calls: a view that, pulled down at its top, shows the
 * loading view and reports a refresh until onRefreshComplete (j()).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    private final View loadingView;
    private final int touchSlop;
    private final float refreshDistance;
    private OnRefreshListener<T> onRefreshListener;
    private boolean pullToRefreshEnabled = true;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 64 dp of halved pull starts a refresh here; the library compares the pull with
        // its header's size.
        refreshDistance = 64 * getResources().getDisplayMetrics().density;
        a_2.LoadingViewProvider provider = a_2.a().getProvider();
        // A bare spinner stands in for the library's header with arrow and labels, and it is only
        // shown or hidden, not pulled into view.
        loadingView = provider != null ? provider.createLoadingView(context) : new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));
        ((LayoutParams) loadingView.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its top, so a pull down means refresh. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setPullToRefreshEnabled(boolean enabled) {
        pullToRefreshEnabled = enabled;
    }

    /** isRefreshing */
    public final boolean i() {
        return refreshing;
    }

    /** onRefreshComplete */
    public final void j() {
        refreshing = false;
        loadingView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!pullToRefreshEnabled || refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getY() - downY > touchSlop && isReadyForPull()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        float distance = Math.max(0, event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                refreshableView.setTranslationY(distance);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                refreshableView.setTranslationY(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= refreshDistance) {
                    refreshing = true;
                    loadingView.setVisibility(VISIBLE);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
