/*
 * Holds the data for one tab; its setters chain. The package-private fields are read directly by
 * BottomBarHelper and BottomBarTabView.
 */
package com.netease.edu.ucmooc.widget.bottombar;

/**
 * One item of the bottom bar: its icons, title, colours (resource ids) and optional badges.
 */
public class BottomBarTab {
    int activeIcon;
    int inactiveIcon;
    String title;
    /**
     * A value of 0 means unset, and BottomBarHelper.bindTab then uses the bar's colour instead.
     */
    int activeColor;
    int inactiveColor;
    /**
     * Null when the tab has no such badge; BottomBarTabView checks for null before each use.
     */
    BadgeTextItem textBadge;
    BadgeDotItem dotBadge;

    public BottomBarTab(int activeIcon, String title) {
        this.activeIcon = activeIcon;
        // Without setInactiveIcon, the tab shows the same icon whether selected or not.
        this.inactiveIcon = activeIcon;
        this.title = title;
    }

    public BottomBarTab setInactiveIcon(int inactiveIcon) {
        this.inactiveIcon = inactiveIcon;
        return this;
    }

    public BottomBarTab setActiveColor(int activeColor) {
        this.activeColor = activeColor;
        return this;
    }

    public BottomBarTab setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        return this;
    }

    public BottomBarTab setTextBadge(BadgeTextItem textBadge) {
        this.textBadge = textBadge;
        return this;
    }

    public BottomBarTab setDotBadge(BadgeDotItem dotBadge) {
        this.dotBadge = dotBadge;
        return this;
    }
}
