/*
 * A two-item dialog fragment that acts on the PlayerManager it gets from newInstance, which takes
 * it from the presenter's controller. onCreateDialog builds the labels from the state at that
 * moment. A tap on the first item flips continuous play through the manager, which also writes the
 * setting to AccountHelper; the second item switches between quality 1 and 2. showMenu,
 * isMenuShowing and dismissMenu pass straight through to the fragment's own show, isVisible and
 * dismissAllowingStateLoss.
 */
package com.netease.edu.ucmooc.player.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.player.manager.PlayerManager;
import com.netease.edu.ucmooc.player.presenter.PlayerPresenter;

/**
 * The portrait player's "more" menu: continuous play and the video quality.
 */
public class MoreMenuDialog extends DialogFragment {
    private PlayerManager playerManager;

    public static MoreMenuDialog newInstance(PlayerPresenter presenter) {
        MoreMenuDialog dialog = new MoreMenuDialog();
        dialog.playerManager = presenter.getPlayerController().getPlayerManager();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, the player manager is gone, so the menu is dropped.
        if (playerManager == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The labels reflect the state when the dialog was built: quality 2 offers a switch to
        // fluent, and any other value offers a switch to high.
        String[] items = {
                AccountHelper.isContinuousPlayEnabled() ? "关闭连播" : "打开连播",
                playerManager.getQuality() == 2 ? "切换到流畅" : "切换到高清"
        };
        return new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Sets the opposite of the stored setting, with notify true so every
                    // registered listener hears the change.
                    playerManager.setContinuousPlay(!AccountHelper.isContinuousPlayEnabled(), true);
                } else {
                    // Toggles the quality: 2 becomes 1, and any other value becomes 2.
                    playerManager.switchQuality(playerManager.getQuality() == 2 ? 1 : 2);
                }
            }
        }).create();
    }

    public void showMenu(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public boolean isMenuShowing() {
        return isVisible();
    }

    /**
     * Allowing state loss lets this run after the activity has saved its state, where a plain
     * dismiss would throw.
     */
    public void dismissMenu() {
        dismissAllowingStateLoss();
    }
}
