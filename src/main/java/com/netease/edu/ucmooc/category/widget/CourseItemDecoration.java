/*
 * Sets the spacing between list items. RecyclerView asks getItemOffsets for each child, and every
 * item except the one at the adapter's last position gets a gap on its trailing side, so the list
 * never ends with spare space.
 */
package com.netease.edu.ucmooc.category.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.framework.util.DisplayUtil;

/**
 * Leaves a 10dp gap after every item but the last, across (0, horizontal) or down (1, vertical)
 * the list.
 */
public class CourseItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;

    private final int gap;

    public CourseItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // The gap is converted once, at construction; with 10dp on a screen at 3x density, every
        // offset is 30px.
        this.gap = DisplayUtil.dpToPx(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last position comes from state.getItemCount(), the count for the current layout
        // pass, so an item that becomes last after a removal loses its gap on the next pass.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 0) {
            // Orientation 0 puts the gap on the right edge. Any other value is treated as vertical
            // and puts the gap below.
            outRect.set(0, 0, gap, 0);
        } else {
            outRect.set(0, 0, 0, gap);
        }
    }
}
