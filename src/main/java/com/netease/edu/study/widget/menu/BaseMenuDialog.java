/*
 * Lets a subclass supply a view that fills the whole screen as a dialog. onCreate removes the
 * title, onCreateView asks the subclass to create and then set up the view, and onStart makes the
 * window transparent and full size.
 */
package com.netease.edu.study.widget.menu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * A borderless dialog whose whole window is the content view that the subclass makes.
 */
public abstract class BaseMenuDialog extends DialogFragment {

    public interface DismissCallback {
        void onMenuDismissed(String menu);
    }

    protected DismissCallback dismissCallback;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initContentView(View contentView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is made. Theme 0 lets the default theme follow the style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = createContentView(inflater, container);
        // Set-up runs on the created view before it is returned to the fragment.
        initContentView(contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog and its window exist. The transparent background removes the
        // default frame around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
