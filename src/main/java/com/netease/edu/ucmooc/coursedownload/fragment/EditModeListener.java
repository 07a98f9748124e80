package com.netease.edu.ucmooc.coursedownload.fragment;

/**
 * Hears when an editable download list enters or leaves edit mode.
 */
public interface EditModeListener {
    void onEditModeChanged(boolean isEditMode);
}
