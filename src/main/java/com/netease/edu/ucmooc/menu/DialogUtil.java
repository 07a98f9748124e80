package com.netease.edu.ucmooc.menu;

import com.netease.edu.ucmooc.dialog.ForumMenuDialog;

public class DialogUtil {

    /** The picture source menu: 1 take a photo, 2 pick from the gallery. */
    public static ForumMenuDialog createMenuDialog(ForumMenuListener listener,
            ActionMenuConfig.ForumMenuDismissListener dismissListener, String title) {
        return ForumMenuDialog.newMenu(title, new String[] {"拍照", "从相册选择"}, new int[] {1, 2},
                listener, dismissListener);
    }
}
