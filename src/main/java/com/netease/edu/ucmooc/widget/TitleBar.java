/*
 * Title bar bound to the Activity that hosts it: it inflates a layout with a back button, title
 * text and a divider, shows the activity's title, and sends back clicks to the activity's
 * onBackPressed. The setters then restyle or rewire those inflated views.
 */
package com.netease.edu.ucmooc.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;

/**
 * 标题栏
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private Activity activity;

    private View titleBarView;

    private View backButton;

    private TextView titleView;

    private View divider;

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TitleBar(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // With a non-Activity context nothing is inflated and the view fields stay null, so the
        // setters need an Activity context.
        if (!(getContext() instanceof Activity)) return;
        activity = (Activity) getContext();
        // With attachToRoot true, inflate returns the root, so titleBarView is this TitleBar
        // itself and setBackColor colors the whole bar.
        titleBarView = LayoutInflater.from(activity).inflate(R.layout.widget_titlebar, this, true);
        backButton = findViewById(R.id.titlebar_back);
        titleView = (TextView) findViewById(R.id.titlebar_title);
        divider = findViewById(R.id.divider);

        backButton.setOnClickListener(this);
        setTitle(activity.getTitle());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                activity.onBackPressed();
                break;
        }
    }

    /**
     * Empty or null titles are ignored and the current text is kept.
     */
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE, not a boolean.
     */
    public void setTitleVisible(int visible) {
        titleView.setVisibility(visible);
    }


    //设置标题栏左边图标样式
    public void setTitleBarImage(int imageResouce) {
        ((ImageView) backButton).setImageResource(imageResouce);
    }

    //设置标题栏颜色
    public void setBackColor(int color) {
        titleBarView.setBackgroundColor(color);
    }

    public void setDividerLineVisible(boolean visible) {
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleTextColor(int titleColor) {
        titleView.setTextColor(titleColor);
    }

    /**
     * Replaces this bar as the back button's listener, so its onClick no longer calls
     * onBackPressed.
     */
    public void setBtnBackOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
