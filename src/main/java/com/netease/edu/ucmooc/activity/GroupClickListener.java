package com.netease.edu.ucmooc.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Keeps one term open at a time on the downloads screen, so the pinned header is the open one's.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final ActivityDownload activity;

    GroupClickListener(ActivityDownload activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
            if (i != groupPosition) {
                parent.collapseGroup(i);
            }
        }
        return false;
    }
}
