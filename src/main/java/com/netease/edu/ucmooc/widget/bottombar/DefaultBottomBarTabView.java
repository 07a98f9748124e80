/*
 * Lays out a tab: a vertical, centred column holding a 24 dp icon and an 11 sp title. Two badge
 * views are overlaid on this FrameLayout near the icon's top right. Both badges start hidden, and
 * the dot starts at 0×0 until BadgeDotItem.apply sizes it. Each getter returns the same view
 * created in the constructor.
 */
package com.netease.edu.ucmooc.widget.bottombar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Icon above title, with the text badge and the dot at the icon's top right.
 */
public class DefaultBottomBarTabView extends BottomBarTabView {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView textBadgeView;
    private final View dotBadgeView;

    public DefaultBottomBarTabView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        // A fixed 24 dp square; at density 2 that is 48 px, whatever the size of the icon image.
        content.addView(iconView, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        textBadgeView = new TextView(context);
        textBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textBadgeView.setGravity(Gravity.CENTER);
        textBadgeView.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        textBadgeView.setVisibility(View.GONE);
        // With CENTER_HORIZONTAL, FrameLayout centres the badge and then moves it right by
        // leftMargin.
        LayoutParams badgeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // The icon is 24 dp wide, so its right edge is 12 dp right of centre; the badge starts at
        // 18 dp, just past that edge.
        badgeLp.leftMargin = (int) (18 * density);
        badgeLp.topMargin = (int) (2 * density);
        addView(textBadgeView, badgeLp);

        dotBadgeView = new View(context);
        dotBadgeView.setVisibility(View.GONE);
        // A size of 0 keeps the dot invisible even while shown, until a BadgeDotItem sets its
        // width and height.
        LayoutParams dotLp = new LayoutParams(0, 0, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // Sits at 14 dp, 2 dp over the icon's right edge and a little lower than the text badge.
        dotLp.leftMargin = (int) (14 * density);
        dotLp.topMargin = (int) (4 * density);
        addView(dotBadgeView, dotLp);
    }

    @Override
    protected ImageView getIconView() {
        return iconView;
    }

    @Override
    protected TextView getTitleView() {
        return titleView;
    }

    @Override
    protected TextView getTextBadgeView() {
        return textBadgeView;
    }

    @Override
    protected View getDotBadgeView() {
        return dotBadgeView;
    }
}
