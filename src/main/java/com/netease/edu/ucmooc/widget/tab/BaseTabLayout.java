package com.netease.edu.ucmooc.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;

/**
 * A row of tabs made from widget_tab_item views. Subclasses build tabViews, each tab tagged with
 * its index (divider views carry no tag); a click on a tab selects it.
 */
public abstract class BaseTabLayout extends LinearLayout implements View.OnClickListener {

    protected Context context;

    protected View[] tabViews;

    protected int selectedIndex = 0;

    public BaseTabLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
        onPrepareTabs();
    }

    protected abstract void onPrepareTabs();

    /** The number of tabs, dividers not counted. */
    protected abstract int getItemCount();

    protected TextView getTitleView(View tab) {
        return (TextView) tab.findViewById(R.id.tab_title);
    }

    protected View getIndicatorView(View tab) {
        return tab.findViewById(R.id.tab_indicator);
    }

    protected TextView getBadgeView(View tab) {
        return (TextView) tab.findViewById(R.id.tab_badge);
    }

    /** Shows the indicator under the selected tab only. */
    protected void refreshStyles() {
        if (tabViews == null) {
            return;
        }
        for (View v : tabViews) {
            if (v.getTag() instanceof Integer) {
                getIndicatorView(v).setVisibility((Integer) v.getTag() == selectedIndex ? VISIBLE : INVISIBLE);
            }
        }
    }

    /**
     * @param changedBySwipe true when the pager below moved, so listeners aren't told again
     */
    public void selectTab(int index, boolean changedBySwipe) {
        if (index >= 0 && index < getItemCount() && index != selectedIndex) {
            selectedIndex = index;
            refreshStyles();
        }
    }

    public int getCurrentIndex() {
        return selectedIndex;
    }

    @Override
    public void onClick(View v) {
        selectTab((Integer) v.getTag(), false);
    }

    public interface OnTabChangeListener {
        void onTabSelected(int index, Object tag, boolean changedBySwipe);

        default void onTabReselected(int index, Object tag, boolean changedBySwipe) {
        }

        void onTabUnselected(int index, Object tag, boolean changedBySwipe);
    }
}
