package com.netease.edu.ucmooc.widget.bottombar;

import android.view.View;

/**
 * A badge on a bottom bar tab. It may be shown or hidden before the tab's view exists; the state
 * is applied when the view is bound.
 */
abstract class BadgeItem {
    View view;
    boolean shown;
    boolean hideOnSelect = true;

    void bind(View view) {
        this.view = view;
        apply();
    }

    void apply() {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    void onSelected(boolean selected) {
        if (selected && hideOnSelect) {
            hide();
        }
    }

    public void show() {
        shown = true;
        apply();
    }

    public void hide() {
        shown = false;
        apply();
    }
}
