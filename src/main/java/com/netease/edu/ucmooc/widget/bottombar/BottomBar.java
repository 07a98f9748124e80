/*
 * A bottom navigation bar that turns queued BottomBarTab entries into clickable tab views across
 * the screen width. Callers add entries with addItem, optionally set a listener, then call
 * buildTabs, which recreates every view and selects a starting tab without notifying. Selection
 * state lives in currentPosition, where -1 means nothing is selected. updateSelection is the
 * single path that swaps the selected view and optionally reports the change through
 * notifyListener.
 */
package com.netease.edu.ucmooc.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.edu.ucmooc.R;
import com.netease.framework.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 底部导航栏
 */
public class BottomBar extends LinearLayout {
    /**
     * Callbacks for selection changes, each given the tab index in the built bar.
     */
    public interface OnTabSelectListener {
        void onTabSelected(int position);

        void onTabDeselected(int position);

        void onTabReselected(int position);
    }

    /**
     * items holds what addItem queued; tabs holds the views built from them, so after buildTabs
     * the same index refers to the same tab in both lists.
     */
    ArrayList<BottomBarTab> items = new ArrayList<>();
    ArrayList<BottomBarTabView> tabs = new ArrayList<>();

    private OnTabSelectListener listener;
    private LinearLayout contentLayout;
    private int activeColor;
    private int inActiveColor;
    private int backgroundColor;
    /**
     * Reset to -1 by buildTabs and clearTabs, so the next selection deselects no stale view.
     */
    private int currentPosition = -1;
    /**
     * If this index is past the built tabs, buildTabs falls back to tab 0.
     */
    private int defaultPosition = 0;

    public BottomBar(Context context) {
        super(context);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Tab views are added to contentLayout inside the inflated layout, not directly to this
        // bar.
        inflate(getContext(), R.layout.view_main_bottom_navigation_bar, this);
        setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)));
        contentLayout = (LinearLayout) findViewById(R.id.bar_content);
    }

    /**
     * 添加BottomBarTab, 必须在{buildTabs}前调用
     */
    public BottomBar addItem(BottomBarTab tab) {
        items.add(tab);
        return this;
    }

    /**
     * 选中某一项的监听器
     */
    public BottomBar setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 初始化底部栏的布局
     */
    public void buildTabs() {
        // With no items, any existing views and selection are left as they were.
        if (items.isEmpty()) {
            return;
        }

        contentLayout.removeAllViews();
        tabs.clear();
        currentPosition = -1;

        // Each tab gets an equal integer share of the screen width, used for both its width and
        // its height; for example 1080 px over 4 items gives 270 px each, and any remainder is
        // dropped.
        int width = ScreenUtils.getScreenWidth(getContext());
        width /= items.size();

        for (BottomBarTab tab : items) {
            BottomBarTabView tabView;
            tabView = new DefaultBottomBarTabView(getContext());
            addTabView(tabView, tab, width, width);
        }

        if (tabs.size() > defaultPosition) {
            // Initial selection passes notifyListener false, so building tabs never fires a
            // callback.
            updateSelection(defaultPosition, true, false);
        } else if (!tabs.isEmpty()) {
            updateSelection(0, true, false);
        }

    }

    /**
     * Unlike buildTabs, this also drops the queued items, so addItem must be called again before
     * rebuilding.
     */
    public void clearTabs(){
        contentLayout.removeAllViews();
        tabs.clear();
        items.clear();
        currentPosition = -1;
    }

    public void selectTab(int position) {
        selectTab(position, true);
    }

    /**
     * The second argument is passed straight to updateSelection as its notifyListener flag.
     */
    public void selectTab(int position, boolean animate) {
        updateSelection(position, false, animate);
    }

    private void addTabView(BottomBarTabView tabView, BottomBarTab tab, int width, int height) {
        tabView.setTabWidth(width);
        tabView.setTabHeight(height);
        // indexOf matches the first equal entry, so a tab added twice gets the index of its first
        // copy.
        tabView.setPosition(items.indexOf(tab));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomBarTabView tabView = (BottomBarTabView) view;
                // User clicks always notify the listener, including a click on the tab already
                // selected.
                updateSelection(tabView.getPosition(), false, true);
            }
        });
        tabs.add(tabView);
        BottomBarHelper.bindTab(tab, tabView, this);
        tabView.initView(false);
        contentLayout.addView(tabView);
    }

    /**
     * tabs.get throws for an index outside the built tabs. When newPosition is already current,
     * views are untouched but the listener is still told, which becomes onTabReselected.
     */
    private void updateSelection(int newPosition, boolean forceUpdate, boolean notifyListener) {
        int oldPosition = currentPosition;
        if (currentPosition != newPosition) {
            if (currentPosition != -1) {
                tabs.get(currentPosition).deselect(true);
            }
            tabs.get(newPosition).select(true);
            currentPosition = newPosition;
        }
        if (notifyListener) {
            notifyListener(oldPosition, newPosition);
        }
    }

    private void notifyListener(int oldPosition, int newPosition) {
        if (listener != null) {
            if (oldPosition == newPosition) {
                listener.onTabReselected(newPosition);
            } else {
                // The new tab is reported before the old one is deselected, and no deselect is
                // reported when nothing was selected before.
                listener.onTabSelected(newPosition);
                if (oldPosition != -1) {
                    listener.onTabDeselected(oldPosition);
                }
            }
        }
    }

    public int getActiveColor() {
        return activeColor;
    }

    public int getInActiveColor() {
        return inActiveColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getCurrentSelectedPosition() {
        return currentPosition;
    }
}
