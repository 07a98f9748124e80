package com.netease.edu.ucmooc.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Measuring views before they are laid out, and focusing an input.
 */
public class ViewUtils {

    /**
     * Measures the view at its wanted size, so getMeasuredWidth/Height can be read at once.
     */
    public static void measureView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    /**
     * Measures at the parent's width and lays the view out, so getWidth/getHeight are set too.
     */
    public static void measureViewFully(ViewGroup view) {
        int width = view.getWidth() > 0 ? view.getWidth()
                : view.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + view.getMeasuredWidth(),
                view.getTop() + view.getMeasuredHeight());
    }

    public static void requestFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
