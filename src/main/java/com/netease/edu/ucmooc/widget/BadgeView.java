/*
 * A TextView that, when built, wraps the target in a new FrameLayout placed in the target's old
 * slot and adds itself on top, hidden. show reads the position and margin set beforehand and turns
 * them into the frame gravity and an equal margin on all four sides. It then makes the badge
 * visible, while hide only hides it. showBadge and hideBadge do the same as show and hide.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small view laid over a target view (e.g. the clear button over an input field): the target
 * is put in a frame together with the badge, which starts hidden.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;
    public static final int POSITION_CENTER_RIGHT = 6;

    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMargin;

    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(View.GONE);
        // The target must already have a parent, and the cast requires that parent to be a
        // ViewGroup.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // A view can have only one parent, so the target is removed before the frame takes its
        // index and layout params.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, params);
        container.addView(target);
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
    }

    public void setBadgeMargin(int margin) {
        badgeMargin = margin;
    }

    public void show() {
        // Relies on the frame params set in the constructor; each show recomputes gravity from the
        // current position.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            case POSITION_CENTER_RIGHT:
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            // Position 2 and any unknown value place the badge top right.
            default:
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
        }
        // Margins are in pixels; with margin 8, a top-right badge sits 8 px in from the top and
        // right edges of the frame.
        params.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void showBadge() {
        show();
    }

    public void hideBadge() {
        hide();
    }
}
