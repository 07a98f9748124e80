/*
 * A loading overlay for live video that switches between a spinner with loading text and an error
 * message with a skinned refresh button. Callers drive it through showLoading, showError and hide.
 * A tap on the refresh button calls retry, which brings the spinner back and then notifies the
 * registered LoadingListener so the owner can reload. The button's background, icon and text color
 * are fetched from SkinManager by resource name when the view is built.
 */
package com.netease.edu.study.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.netease.edu.study.live.R;
import com.netease.skin.SkinManager;

public class LiveVideoLoadingView extends FrameLayout {

    /**
     * Called by retry after the view has already switched back to the loading state.
     */
    public interface LoadingListener {
        void onRetry();
    }

    private ProgressBar progressBar;
    private TextView loadingText;
    private View refreshButton;

    private LoadingListener listener;

    private boolean finished = false;

    public LiveVideoLoadingView(Context context) {
        this(context, null);
    }

    public LiveVideoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this FrameLayout before initViews, because the findViewById
        // lookups there need the child views to exist.
        inflate(context, R.layout.view_live_video_loading, this);
        initViews();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.live_loading_progress);
        loadingText = (TextView) findViewById(R.id.live_loading_text);

        refreshButton = findViewById(R.id.btn_live_video_loading_refresh);
        refreshButton.setBackgroundDrawable(SkinManager.getInstance().getDrawable("btn_green_selector"));
        ImageView iv = (ImageView) refreshButton.findViewById(R.id.refresh_icon);
        iv.setImageDrawable(SkinManager.getInstance().getDrawable("ico_live_video_refresh"));
        TextView tv = (TextView) refreshButton.findViewById(R.id.refresh_text);
        tv.setTextColor(SkinManager.getInstance().getColor("color_app_main_color"));
        // Refresh taps go through retry, so a user tap and a programmatic retry behave the same
        // way.
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
    }

    public void showLoading() {
        setVisibility(VISIBLE);

        progressBar.setVisibility(VISIBLE);
        loadingText.setText(R.string.live_video_loading_text);
        refreshButton.setVisibility(GONE);
    }

    /**
     * Private; callers reach it through showError. It hides the spinner and shows the refresh
     * button, the reverse of showLoading.
     */
    private void showErrorState() {
        setVisibility(VISIBLE);

        progressBar.setVisibility(GONE);
        loadingText.setText(R.string.live_video_loading_error);
        refreshButton.setVisibility(VISIBLE);
    }

    /**
     * Shows the loading state first, so the spinner is visible while the listener starts its
     * reload. With no listener set, only the display changes.
     */
    public void retry() {
        finished = true;
        showLoading();

        if (null != listener) {
            listener.onRetry();
        }
    }

    /**
     * Hides the whole overlay. A later showLoading or showError makes it visible again, since both
     * set this view to VISIBLE.
     */
    public void hide() {
        finished = true;
        setVisibility(GONE);
    }

    public void showError() {
        finished = true;
        showErrorState();
    }

    public void setOnLiveVideoLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }
}
