package com.netease.edu.ucmooc.widget.bottombar;

/**
 * Joins a tab's data to its view; a tab without its own colours takes the bar's.
 */
class BottomBarHelper {

    static void bindTab(BottomBarTab tab, BottomBarTabView tabView, BottomBar bar) {
        tabView.tab = tab;
        tabView.activeColor = tab.activeColor != 0 ? tab.activeColor : bar.getActiveColor();
        tabView.inactiveColor = tab.inactiveColor != 0 ? tab.inactiveColor : bar.getInActiveColor();
    }
}
