/*
 * A badge drawn as a filled circle. Its setters return this, so calls can be chained. apply
 * restyles the bound view and then lets BadgeItem set its visibility.
 */
package com.netease.edu.ucmooc.widget.bottombar;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/**
 * A plain round dot badge.
 */
public class BadgeDotItem extends BadgeItem {
    /**
     * A color resource id, resolved through the view's resources in apply.
     */
    private int color;
    /**
     * Used as pixels for both width and height, so the caller converts from dp.
     */
    private int size;

    public BadgeDotItem setColor(int color) {
        this.color = color;
        return this;
    }

    public BadgeDotItem setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * Overridden only so that chaining keeps the BadgeDotItem type.
     */
    public BadgeDotItem setHideOnSelect(boolean hideOnSelect) {
        this.hideOnSelect = hideOnSelect;
        return this;
    }

    @Override
    void apply() {
        // Before bind there is no view, so only the stored state changes; bind calls apply again
        // later.
        if (view != null) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(view.getResources().getColor(color));
            view.setBackgroundDrawable(dot);
            // Assumes the view already has layout params, as it does once it has been added to a
            // parent.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = size;
            lp.height = size;
            view.setLayoutParams(lp);
        }
        super.apply();
    }
}
