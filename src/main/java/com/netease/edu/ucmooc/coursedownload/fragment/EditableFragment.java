/*
 * Keeps an edit-mode flag that starts off and flips on each toggleEditMode call. The subclass hook
 * runs before the optional listener, so the page has redrawn by the time the listener learns the
 * new mode.
 */
package com.netease.edu.ucmooc.coursedownload.fragment;

/**
 * A download page with an edit mode, switched from the screen's title bar.
 */
public abstract class EditableFragment extends DownloadFragment {
    private boolean editMode;
    private EditModeListener editModeListener;

    public void setEditModeListener(EditModeListener listener) {
        editModeListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        onEditModeChanged(editMode);
        if (editModeListener != null) {
            editModeListener.onEditModeChanged(editMode);
        }
    }

    protected abstract void onEditModeChanged(boolean isEditMode);
}
