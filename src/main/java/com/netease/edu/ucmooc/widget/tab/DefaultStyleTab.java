/*
 * A tab strip of equally weighted titles with a selection indicator and a count badge on each tab.
 * setItems stores the style resources, then builds one view per title. refreshStyles shows the
 * indicator and full-opacity selected color only on selectedIndex, and dims every other tab.
 * selectTab wraps the base selection with unselect and select callbacks to tabListener.
 * setBadgeVisible and setBadgeCount change the badge of one tab by index.
 */
package com.netease.edu.ucmooc.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.edu.ucmooc.R;

import java.util.List;

public class DefaultStyleTab extends BaseTabLayout {
    /**
     * Drawable resource ID applied to the indicator of the selected tab.
     */
    private int selectedBackground;
    private int selectedTextColorRes;
    private int unselectedTextColorRes;
    private OnTabChangeListener tabListener;

    public DefaultStyleTab(Context context) {
        super(context);
    }

    public DefaultStyleTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setItems(List<String> titles, int selectedBackground, int selectedTextColorRes, int unselectedTextColorRes) {

        // Styles are stored before the empty check, so they are kept even when no titles are
        // given.
        this.selectedBackground = selectedBackground;
        this.selectedTextColorRes = selectedTextColorRes;
        this.unselectedTextColorRes = unselectedTextColorRes;

        int size = titles.size();
        if (size == 0) {
            return;
        }
        tabViews = new View[size];

        for (int i = 0; i < size; i++) {
            tabViews[i] = inflate(context, R.layout.widget_tab_item, null);
            getTitleView(tabViews[i]).setText(titles.get(i));
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            // Zero width with weight 1 on every tab splits the strip evenly.
            params.weight = 1;
            tabViews[i].setLayoutParams(params);
            addView(tabViews[i], i, params);
        }
        refreshStyles();
    }

    @Override
    protected void refreshStyles() {
        if (tabViews != null) {
            for (int i = 0; i < tabViews.length; i++) {
                View v = tabViews[i];
                // selectedIndex comes from BaseTabLayout and is compared with array positions,
                // which match tab indices because there are no dividers here.
                if (i == selectedIndex) {
                    getIndicatorView(v).setBackgroundResource(selectedBackground);
                    getIndicatorView(v).setVisibility(VISIBLE);
                    getTitleView(v).setAlpha(1.0f);
                    getTitleView(v).setTextColor(context.getResources().getColor(selectedTextColorRes));
                } else {
                    getIndicatorView(v).setVisibility(INVISIBLE);
                    getTitleView(v).setTextColor(context.getResources().getColor(unselectedTextColorRes));
                    // Unselected titles show at half opacity in addition to their own color.
                    getTitleView(v).setAlpha(0.5f);
                }

            }
        }


    }

    public void setOnTabListener(OnTabChangeListener listener) {
        tabListener = listener;
    }

    /** Listeners hear of every change; onTabSelected only when the pager didn't move already. */
    @Override
    public void selectTab(int index, boolean changedBySwipe) {
        // Out-of-range and repeated indices return early with no callbacks, so this class never
        // reports a reselect.
        if (index < 0 || index >= getItemCount() || index == selectedIndex) {
            return;
        }
        if (tabListener != null) {
            // The old index is reported before the base class changes the selection.
            tabListener.onTabUnselected(selectedIndex, getTag(), changedBySwipe);
        }
        super.selectTab(index, changedBySwipe);
        if (tabListener != null && !changedBySwipe) {
            tabListener.onTabSelected(index, getTag(), changedBySwipe);
        }
    }

    @Override
    protected void onPrepareTabs() {

    }

    @Override
    protected int getItemCount() {
        // No divider views are added, so every array slot is a tab.
        return tabViews == null ? 0 : tabViews.length;
    }

    /**
     * An index outside the tabs matches no view and is ignored; showing the badge also clears any
     * count text.
     */
    public void setBadgeVisible(boolean visible, int index) {
        if (tabViews != null) {
            for (int i = 0; i < tabViews.length; i++) {
                View v = tabViews[i];
                if (i == index) {
                    getBadgeView(v).setVisibility(visible ? VISIBLE : GONE);
                    getBadgeView(v).setText("");
                }
            }
        }
    }

    public void setBadgeCount(int count, int index) {
        if (tabViews != null) {
            for (int i = 0; i < tabViews.length; i++) {
                View v = tabViews[i];
                if (i == index) {
                    // A count of zero or less hides the badge, counts above 99 show "99+", and
                    // others show as is; for example, 150 gives "99+" and 42 gives "42".
                    if (count > 0) {
                        getBadgeView(v).setVisibility(VISIBLE);
                        if (count > 99) {
                            getBadgeView(v).setText("99"+"+");
                        } else {
                            getBadgeView(v).setText(count + "");
                        }
                    } else {
                        getBadgeView(v).setVisibility(GONE);
                    }
                }
            }
        }
    }
}
