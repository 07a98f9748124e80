/*
 * Builds an alert that cannot be cancelled, with its title and message chosen by a result code
 * kept in the fragment arguments. Its single positive button closes it and then calls the
 * listener, if one was set.
 */
package com.netease.edu.ucmooc.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Tells the result of the student verification; its one button calls the listener.
 */
public class ConfirmDialog extends DialogFragment {
    private static final String KEY_RESULT = "result";

    /**
     * Held only in this instance and not in the arguments, so a dialog the system recreates has no
     * listener and its button just closes it.
     */
    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onClick();
    }

    /**
     * @param result 1 for a verified student, anything else for a refused verification
     */
    public static ConfirmDialog newInstance(int result) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        // The code goes in the arguments rather than a field, so onCreateDialog can still read it
        // after the fragment is recreated.
        args.putInt(KEY_RESULT, result);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnConfirmListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only exactly 1 counts as success; for example, 0 and 2 both pick the failure title and
        // message.
        boolean success = getArguments().getInt(KEY_RESULT) == 1;
        // With cancelling off, back and outside taps do not close the dialog, so the button is the
        // way out and it reaches the listener.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(success ? "认证成功" : "认证失败")
                .setMessage(success ? "你已通过学生认证，可以学习本校的专属课程了" : "请检查填写的学校、姓名、学号和认证码")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                })
                .create();
    }
}
