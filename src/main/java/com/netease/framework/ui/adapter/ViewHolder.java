package com.netease.framework.ui.adapter;

import android.view.View;

/**
 * Finds a child of a list item once and keeps it in the item's tag under the child's id.
 */
public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        View child = (View) convertView.getTag(id);
        if (child == null) {
            child = convertView.findViewById(id);
            convertView.setTag(id, child);
        }
        return (T) child;
    }
}
