/*
 * Starts and stops the staggered entrance of a guide page whose views the caller places in a
 * GuidePage holder. startAnimation schedules every view at once with growing start offsets. The
 * picture starts at 0 ms and the text at 150 ms; then the certificate and each animated view pop
 * in from 500 ms on, 150 ms apart, each running 500 ms. stopAnimation clears the same views. Both
 * methods skip a null holder, null views and a null list.
 */
package com.netease.edu.ucmooc.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

/**
 * Plays the entrance animation of a guide page: picture and text slide up and fade in, then the
 * page's animated views pop in one after another.
 */
public class GuideHelper {
    private static final long DURATION = 500;
    private static final long STEP = 150;

    public static class GuidePage {
        public ViewGroup root;
        public View picView;
        public View textView;
        public View certificateView;
        public ArrayList<View> animatedViews;
    }

    public static void startAnimation(GuidePage page) {
        if (page == null) {
            return;
        }
        slideIn(page.picView, 0);
        slideIn(page.textView, STEP);
        // Pop-ins begin once the picture's slide has ended. With a certificate and two animated
        // views they start at 500, 650 and 800 ms; without the certificate, the two start at 500
        // and 650 ms.
        long offset = DURATION;
        if (page.certificateView != null) {
            popIn(page.certificateView, offset);
            offset += STEP;
        }
        if (page.animatedViews != null) {
            for (View view : page.animatedViews) {
                popIn(view, offset);
                offset += STEP;
            }
        }
    }

    public static void stopAnimation(GuidePage page) {
        if (page == null) {
            return;
        }
        clear(page.picView);
        clear(page.textView);
        clear(page.certificateView);
        if (page.animatedViews != null) {
            for (View view : page.animatedViews) {
                clear(view);
            }
        }
    }

    private static void slideIn(View view, long offset) {
        if (view == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        // The view starts 30% of its own height below its place and moves up to it.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        start(view, set, offset);
    }

    private static void popIn(View view, long offset) {
        if (view == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        // Grows from nothing to full size around the view's centre.
        set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        start(view, set, offset);
    }

    private static void start(View view, AnimationSet set, long offset) {
        set.setDuration(DURATION);
        set.setStartOffset(offset);
        // Fill-before applies the first frame during the start offset, so a view waiting its turn
        // is already invisible instead of showing until its animation begins.
        set.setFillBefore(true);
        view.startAnimation(set);
    }

    private static void clear(View view) {
        if (view != null) {
            // Removing the animation returns the view at once to its normal, fully shown state.
            view.clearAnimation();
        }
    }
}
