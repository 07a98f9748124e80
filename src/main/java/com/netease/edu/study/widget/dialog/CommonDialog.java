/*
 * Builds an AlertDialog inside a DialogFragment from settings held on a CommonDialogBuilder. build
 * creates the fragment and hands it the builder, onCreateDialog reads every field when the dialog
 * is made, and each button's handler forwards its constant to the builder's listener. The builder
 * lives only in memory, so the fragment depends on the instance that build created, and onCreate
 * drops a fragment that has none.
 */
package com.netease.edu.study.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Title, message and up to two buttons; the listener gets 1 for the positive button, 2 for the
 * negative one.
 */
public class CommonDialog extends DialogFragment {
    /**
     * These are this class's own values passed to DialogClickListener, not the platform's
     * DialogInterface button ids.
     */
    public static final int POSITIVE = 1;
    public static final int NEGATIVE = 2;

    /**
     * Set only by build. It is null in a fragment the system recreated through the no-argument
     * constructor.
     */
    private CommonDialogBuilder builder;

    public interface DialogClickListener {
        void onClick(int which);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, the builder and its listener are gone, so the dialog is dropped.
        if (builder == null) {
            // Without this, the fragment would still make its dialog, and onCreateDialog would
            // read the null builder.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CommonDialogBuilder b = builder;
        // Because the builder is read here, changes made to it after build but before the dialog
        // is made still apply.
        setCancelable(b.cancelable);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle(b.title)
                .setMessage(colored(b.message, b.messageColor));
        // A null text leaves that button out. With neither text set, the dialog has no buttons.
        if (b.positive != null) {
            dialog.setPositiveButton(colored(b.positive, b.positiveColor), new Click(b, POSITIVE));
        }
        if (b.negative != null) {
            // Only the message and the positive text can be coloured. The negative text is passed
            // as it is.
            dialog.setNegativeButton(b.negative, new Click(b, NEGATIVE));
        }
        return dialog.create();
    }

    private static CharSequence colored(String text, Integer color) {
        // With no colour set, the plain string is kept. Otherwise one span covers all of it, so
        // "OK" in red spans 0 to 2.
        if (text == null || color == null) {
            return text;
        }
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    private static class Click implements DialogInterface.OnClickListener {
        private final CommonDialogBuilder builder;
        private final int which;

        Click(CommonDialogBuilder builder, int which) {
            this.builder = builder;
            this.which = which;
        }

        @Override
        public void onClick(DialogInterface dialog, int button) {
            // The listener is read from the builder at click time. A null listener means the click
            // only closes the dialog.
            if (builder.listener != null) {
                builder.listener.onClick(which);
            }
        }
    }

    public static class CommonDialogBuilder {
        private String title;
        private String message;
        /**
         * Null keeps the theme's colour. The int setters box their argument into these fields.
         */
        private Integer messageColor;
        private String positive;
        private Integer positiveColor;
        private String negative;
        /**
         * True unless changed. It is applied to the fragment when its dialog is made.
         */
        private boolean cancelable = true;
        private DialogClickListener listener;

        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each alias setter writes the same field as its target, so whichever is called last wins.
         */
        public CommonDialogBuilder setContent(String content) {
            return setMessage(content);
        }

        public CommonDialogBuilder setMessageColor(int color) {
            messageColor = color;
            return this;
        }

        public CommonDialogBuilder setPositiveButton(String text) {
            positive = text;
            return this;
        }

        public CommonDialogBuilder setPositiveText(String text) {
            return setPositiveButton(text);
        }

        public CommonDialogBuilder setPositiveTextColor(int color) {
            positiveColor = color;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(String text) {
            negative = text;
            return this;
        }

        public CommonDialogBuilder setNegativeText(String text) {
            return setNegativeButton(text);
        }

        public CommonDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialogBuilder setListener(DialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonDialogBuilder setClickListener(DialogClickListener listener) {
            return setListener(listener);
        }

        public CommonDialogBuilder setOnClickListener(DialogClickListener listener) {
            return setListener(listener);
        }

        /**
         * Each call makes a new fragment that shares this builder, so later builder changes reach
         * every dialog not yet made.
         */
        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
