/*
 * Toolbar that inflates a layout holding a back button, a title, two action buttons and a filter
 * radio button, and exposes setters that configure them. Every setter except setFilterChecked also
 * makes its view visible, so configuring a control also shows it.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;

public class ToolBarView extends RelativeLayout {

    private TextView titleView;

    private ImageView backButton;

    private ImageView primaryButton;

    private ImageView secondButton;

    private RadioButton filterRadioButton;

    /**
     * Held for the inflater lookup in initViews; each constructor sets it before calling
     * initViews.
     */
    private Context context;

    public ToolBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ToolBarView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so the child's layout params are generated for this
        // parent, then added explicitly below.
        View postToolBar = layoutInflater.inflate(R.layout.view_post_toolbar, this, false);
        backButton = (ImageView) postToolBar.findViewById(R.id.toolbar_back);
        titleView = (TextView) postToolBar.findViewById(R.id.toolbar_title);
        primaryButton = (ImageView) postToolBar.findViewById(R.id.toolbar_btn_primary);
        secondButton = (ImageView) postToolBar.findViewById(R.id.toolbar_btn_second);
        filterRadioButton = (RadioButton) postToolBar.findViewById(R.id.teacher_filter_radio);
        addView(postToolBar);
    }

    /**
     * A null listener still shows the button; clicks then do nothing.
     */
    public void setPrimaryBtnClickListener(OnClickListener listener) {
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setOnClickListener(listener);
    }

    public void setSecondBtnClickListener(OnClickListener listener) {
        secondButton.setVisibility(View.VISIBLE);
        secondButton.setOnClickListener(listener);
    }

    public void setToolbarBackClickListener(OnClickListener listener) {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(listener);
    }

    public void setToolbarTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * A click checks the radio button but never unchecks it, as RadioButton toggles only toward
     * checked; setFilterChecked is the way to clear it.
     */
    public void setFilterRadioButton(final OnClickListener listener) {
        filterRadioButton.setVisibility(View.VISIBLE);
        filterRadioButton.setOnClickListener(listener);
    }

    /**
     * Changes only the checked state, not visibility.
     */
    public void setFilterChecked(boolean isChecked) {
        filterRadioButton.setChecked(isChecked);
    }
}
