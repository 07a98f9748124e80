/*
 * Supplies the loading view for a_2's pull-to-refresh. Each call builds a fresh row: a small
 * spinner followed by grey text, centred, with vertical padding.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.a_2;
import com.netease.edu.ucmooc.R;

/**
 * The app's look of a refreshing list: a small spinner and "正在刷新...".
 */
public class RefreshViewProvider implements a_2.LoadingViewProvider {

    @Override
    public View createLoadingView(Context context) {
        // 12 dp in pixels, truncated; at density 3 it is 36 px. The text's left gap is half of
        // that, 18 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(0, padding, 0, padding);
        // Added first, so the spinner sits to the left of the text in the default horizontal
        // layout.
        layout.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setPadding(padding / 2, 0, 0, 0);
        text.setTextColor(context.getResources().getColor(R.color.color_999999));
        text.setText("正在刷新...");
        layout.addView(text);
        return layout;
    }
}
