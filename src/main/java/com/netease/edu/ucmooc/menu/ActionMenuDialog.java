package com.netease.edu.ucmooc.menu;

import com.netease.edu.ucmooc.dialog.ForumMenuDialog;

/**
 * The action menu of a post, reply or comment: delete (only for the author's own) and report.
 */
public class ActionMenuDialog {

    public static ForumMenuDialog newInstance(ForumMenuListener listener,
            ActionMenuConfig.ForumMenuDismissListener dismissListener, boolean isMine) {
        if (isMine) {
            return ForumMenuDialog.newMenu(null, new String[] {"删除", "举报"},
                    new int[] {ActionMenuConfig.ACTION_DELETE, ActionMenuConfig.ACTION_REPORT},
                    listener, dismissListener);
        }
        return ForumMenuDialog.newMenu(null, new String[] {"举报"},
                new int[] {ActionMenuConfig.ACTION_REPORT}, listener, dismissListener);
    }
}
