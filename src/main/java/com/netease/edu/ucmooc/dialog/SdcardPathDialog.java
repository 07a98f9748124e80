/*
 * Lists the storage paths that StorageUtils reports as single-choice items, with the saved path
 * checked. A tap saves the tapped path through AccountHelper, closes the dialog, and then passes
 * the tapped index to the listener.
 */
package com.netease.edu.ucmooc.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.menu.ForumMenuListener;
import com.netease.framework.util.StorageUtils;

import java.util.List;

/**
 * Lets the user pick the storage that new downloads go to: the phone's own storage first, then
 * each extension card. The choice is stored in the settings, then the listener hears its index.
 */
public class SdcardPathDialog extends DialogFragment {
    private ForumMenuListener listener;

    public static SdcardPathDialog newInstance(ForumMenuListener listener) {
        SdcardPathDialog dialog = new SdcardPathDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<String> paths = StorageUtils.getSdcardPaths();
        String[] labels = new String[paths.size()];
        for (int i = 0; i < labels.length; i++) {
            // Index 0 gets the default label, index 1 the extension label formatted with an empty
            // string, and later indexes their own number; for example, three paths give default,
            // extension and extension "2".
            labels[i] = i == 0 ? getString(R.string.settings_selected_sdcard_defalut)
                    : getString(R.string.settings_selected_sdcard_extend, i == 1 ? "" : String.valueOf(i));
        }
        // indexOf gives -1 when the saved path is not among the current paths, and then no item
        // starts checked.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_sdcard_title)
                .setSingleChoiceItems(labels, paths.indexOf(AccountHelper.getSdcardPath()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The path is saved before the listener runs, so a listener that
                                // reads the saved path already sees the new one.
                                AccountHelper.setSdcardPath(paths.get(which));
                                dismiss();
                                if (listener != null) {
                                    listener.onClick(which);
                                }
                            }
                        })
                .create();
    }
}
