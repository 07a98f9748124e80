/*
 * Builds the pop-up's view animations on one 300 ms duration, apart from a content fade-out whose
 * duration the caller gives. Showing and hiding a cell go through one private builder that pairs a
 * vertical move with a fade under a decelerating curve.
 */
package com.netease.edu.ucmooc.util;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.netease.framework.util.DisplayUtil;

/**
 * Animations of the category pop-up: the pop-up fades, its cells drop in from (and rise back to)
 * an offset above their place, given in dp.
 */
public class AnimationHelper {

    private static final int DURATION = 300;

    public static Animation itemShowAnimation(Context context, int offsetDp) {
        // The cell starts offset pixels above its place and ends there at 0. The dp value is
        // turned into pixels first, so the distance looks the same at every screen density.
        return itemAnimation(DisplayUtil.dpToPx(context, offsetDp), 0, 0, 1);
    }

    public static Animation itemHideAnimation(Context context, int offsetDp) {
        return itemAnimation(0, DisplayUtil.dpToPx(context, offsetDp), 1, 0);
    }

    private static Animation itemAnimation(float fromY, float toY, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, fromY, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(DURATION);
        // Fill-after keeps the end frame, so a hidden cell stays transparent at its offset instead
        // of snapping back when the animation ends.
        set.setFillAfter(true);
        return set;
    }

    public static Animation contentShowAnimation() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation contentHideAnimation(int duration) {
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(duration);
        // Without fill-after, the content would show fully opaque again once the fade ends.
        animation.setFillAfter(true);
        return animation;
    }
}
