/*
 * Shows a spinner and a text side by side inside a dialog fragment. The text and the spinner's
 * visibility are kept in fields, so showResult can be called before or after the views exist, and
 * update copies them into the views once they do. Cancelling the dialog calls the callback.
 */
package com.netease.edu.ucmooc.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.framework.util.DisplayUtil;

/**
 * A waiting dialog with a spinner and a text; showResult puts the outcome in its place. Cancelling
 * it (back) is reported to the callback.
 */
public class ProgressDialogFragment extends DialogFragment {

    public interface ProgressDialogCallback {
        void onCancel();
    }

    private String text;
    private boolean showProgress = true;
    private ProgressDialogCallback callback;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * The system uses this empty constructor to recreate the fragment; such an instance has no
     * text and no callback.
     */
    public ProgressDialogFragment() {
    }

    public ProgressDialogFragment(String text, ProgressDialogCallback callback) {
        this.text = text;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        int padding = DisplayUtil.dpToPx(getActivity(), 20);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(getActivity());
        textView = new TextView(getActivity());
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(progressBar);
        layout.addView(textView);
        // Applies whatever showResult stored before the views were made.
        update();
        return layout;
    }

    /**
     * @param failed the text tells of a failure
     */
    public void showResult(String text, boolean showProgress, boolean failed) {
        this.text = text;
        this.showProgress = showProgress;
        update();
        if (textView != null) {
            // The colour is set only when the views exist, so a showResult call before
            // onCreateView keeps the text and the spinner choice but not the failure colour.
            textView.setTextColor(failed ? 0xffe64340 : 0xff333333);
        }
    }

    private void update() {
        // textView and progressBar are created together in onCreateView, so checking one covers
        // both.
        if (textView != null) {
            textView.setText(text);
            progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isShowing() {
        // getDialog is null before the dialog is created and after its view is destroyed, and both
        // cases read as not showing.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel();
        }
    }
}
