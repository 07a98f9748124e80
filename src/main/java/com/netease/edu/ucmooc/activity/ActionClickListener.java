package com.netease.edu.ucmooc.activity;

import android.view.View;

/**
 * A term's action on the downloads screen; the clicked view's tag is the term's group index.
 */
public class ActionClickListener implements View.OnClickListener {
    private final ActivityDownload activity;

    public ActionClickListener(ActivityDownload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadManager.doGroupAction((Integer) v.getTag());
    }
}
