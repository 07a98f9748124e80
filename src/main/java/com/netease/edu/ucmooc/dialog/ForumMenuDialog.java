/*
 * Fills a vertical list of text rows inside a dialog fragment, using arrays that the factories put
 * in fields rather than in arguments. Each row carries the entry of values at the same index; a
 * tap dismisses the dialog and passes that value to the listener, and every dismissal reaches the
 * dismiss listener. When no items are given, onCreateView supplies two rate labels mapped to 1 and
 * 2, which is the path newInstance takes.
 */
package com.netease.edu.ucmooc.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.menu.ActionMenuConfig;
import com.netease.edu.ucmooc.menu.ForumMenuListener;
import com.netease.framework.util.DisplayUtil;

/**
 * A menu of text items under an optional title; a tap tells the listener the item's which value
 * and closes the menu. The item equal to the selected value is shown green.
 */
public class ForumMenuDialog extends DialogFragment {

    private String title;
    private String[] items;
    private int[] values;
    /**
     * -1 highlights no row unless some value equals it; newInstance replaces it with the current
     * choice.
     */
    private int selected = -1;
    private ForumMenuListener listener;
    private ActionMenuConfig.ForumMenuDismissListener dismissListener;

    public static ForumMenuDialog newMenu(String title, String[] items, int[] values,
            ForumMenuListener listener, ActionMenuConfig.ForumMenuDismissListener dismissListener) {
        ForumMenuDialog dialog = new ForumMenuDialog();
        dialog.title = title;
        dialog.items = items;
        dialog.values = values;
        dialog.listener = listener;
        dialog.dismissListener = dismissListener;
        return dialog;
    }

    /** The video quality choice: 1 standard, 2 high definition. */
    public static ForumMenuDialog newInstance(ForumMenuListener listener, int selected) {
        // Items stay null here; onCreateView fills them with the standard and high rate labels, in
        // the same order as the values 1 and 2.
        ForumMenuDialog dialog = newMenu(null, null, new int[] {1, 2}, listener, null);
        dialog.selected = selected;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, the items and the listener are gone, so the menu is dropped.
        if (listener == null) {
            // The fragment stops showing as a dialog and is removed without a state check, so the
            // empty fragment goes even while state is being saved.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defaults apply only when items are missing, and values are filled only if they are null
        // too, so values passed with null items still pair with the two labels.
        if (items == null) {
            items = new String[] {getString(R.string.setting_rate_sd), getString(R.string.setting_rate_hd)};
            if (values == null) {
                values = new int[] {1, 2};
            }
        }
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The title row is disabled and gets no click listener, so tapping it does nothing.
        if (title != null) {
            addItem(layout, title, 0xff999999).setEnabled(false);
        }
        for (int i = 0; i < items.length; i++) {
            // The value, not the row index, is what the listener receives and what is compared
            // with selected; for example, selected 2 colours the second rate row.
            final int which = values[i];
            addItem(layout, items[i], which == selected ? 0xff3cb371 : 0xff333333)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            if (listener != null) {
                                listener.onClick(which);
                            }
                        }
                    });
        }
        return layout;
    }

    private TextView addItem(LinearLayout layout, String text, int color) {
        TextView item = new TextView(getActivity());
        // The padding is 14dp converted to pixels, so rows keep the same size on screens of any
        // density.
        int padding = DisplayUtil.dpToPx(getActivity(), 14);
        item.setPadding(padding, padding, padding, padding);
        item.setText(text);
        item.setTextColor(color);
        layout.addView(item);
        return item;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal, whether by tap, back or outside touch, so the caller
        // learns the menu is gone even when nothing was chosen.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
