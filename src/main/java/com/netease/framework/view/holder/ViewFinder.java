/*
 * Finds a child view by id through ViewHolder.get, cast to the type the caller expects.
 */
package com.netease.framework.view.holder;

import android.view.View;

import com.netease.framework.ui.adapter.ViewHolder;

public class ViewFinder {
    public static <T extends View> T get(View view, int id) {
        return ViewHolder.get(view, id);
    }
}
