/*
 * Subclasses provide the actual views, and this class fills them from a BottomBarTab. Before
 * initView, the tab and colours must be set (BottomBarHelper.bindTab does this), because initView
 * reads tab. The width must be set first too. After that, select and deselect just rerun update.
 */
package com.netease.edu.ucmooc.widget.bottombar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view of one bottom bar tab: icon, title and badges, drawn active or inactive.
 */
public abstract class BottomBarTabView extends FrameLayout {
    /**
     * Set by BottomBarHelper.bindTab along with the two colours below, which are resource ids
     * where 0 means none.
     */
    BottomBarTab tab;
    int activeColor;
    int inactiveColor;
    private int position;
    private int tabWidth;

    public BottomBarTabView(Context context) {
        super(context);
    }

    protected abstract ImageView getIconView();

    protected abstract TextView getTitleView();

    protected abstract TextView getTextBadgeView();

    protected abstract android.view.View getDotBadgeView();

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
    }

    /**
     * The bar's layout fixes the height of its tabs, so the given height is not applied.
     */
    public void setTabHeight(int tabHeight) {
    }

    public void initView(boolean selected) {
        // Width 0 (setTabWidth never called) gives a zero-width tab.
        setLayoutParams(new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        getTitleView().setText(tab.title);
        if (tab.textBadge != null) {
            // Binding also applies the badge's stored visibility, so a badge shown before this
            // view existed shows up now.
            tab.textBadge.bind(getTextBadgeView());
        }
        if (tab.dotBadge != null) {
            tab.dotBadge.bind(getDotBadgeView());
        }
        update(selected);
    }

    /**
     * The animate flag is ignored, and the change is immediate.
     */
    public void select(boolean animate) {
        update(true);
    }

    public void deselect(boolean animate) {
        update(false);
    }

    private void update(boolean selected) {
        setSelected(selected);
        getIconView().setImageResource(selected ? tab.activeIcon : tab.inactiveIcon);
        int color = selected ? activeColor : inactiveColor;
        // With color 0, the title keeps whatever colour it had.
        if (color != 0) {
            getTitleView().setTextColor(getResources().getColor(color));
        }
        if (tab.textBadge != null) {
            // Badges with hideOnSelect (the default) are hidden once their tab is selected.
            tab.textBadge.onSelected(selected);
        }
        if (tab.dotBadge != null) {
            tab.dotBadge.onSelected(selected);
        }
    }
}
