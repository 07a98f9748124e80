package com.netease.edu.ucmooc.menu;

/**
 * The actions of the forum's action menu (the which value its listener gets).
 */
public class ActionMenuConfig {
    public static final int ACTION_DELETE = 0;
    public static final int ACTION_REPORT = 1;

    public interface ForumMenuDismissListener {
        void onDismiss();
    }
}
