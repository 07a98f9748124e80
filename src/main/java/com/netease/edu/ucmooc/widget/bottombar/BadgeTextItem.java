package com.netease.edu.ucmooc.widget.bottombar;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * A badge with text (e.g. an unread count) on a rounded background.
 */
public class BadgeTextItem extends BadgeItem {
    private int textColor;
    private int backgroundColor;
    private int borderColor;
    private int borderWidth;
    private String text = "";

    public BadgeTextItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public BadgeTextItem setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public BadgeTextItem setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public BadgeTextItem setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public BadgeTextItem setHideOnSelect(boolean hideOnSelect) {
        this.hideOnSelect = hideOnSelect;
        return this;
    }

    public void setText(String text) {
        this.text = text;
        apply();
    }

    @Override
    void apply() {
        if (view != null) {
            TextView textView = (TextView) view;
            textView.setText(text);
            textView.setTextColor(view.getResources().getColor(textColor));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(view.getResources().getDisplayMetrics().density * 8);
            background.setColor(view.getResources().getColor(backgroundColor));
            background.setStroke(borderWidth, view.getResources().getColor(borderColor));
            textView.setBackgroundDrawable(background);
        }
        super.apply();
    }
}
