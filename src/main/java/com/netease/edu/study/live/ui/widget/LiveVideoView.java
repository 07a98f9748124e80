/*
 * A live-video player view that stacks a video surface, a center play button, a loading/error
 * overlay, a gesture layer and an online-count label, and draws them from a LiveVideoViewModel.
 * The owner sets the model and calls refresh. refresh reads the model's PlayState and, only when
 * it differs from the last applied one, runs the matching playback action; it then updates the
 * play button and the viewer count. Player events and overlay retries are forwarded straight to
 * the inner views, while clicks on the play button and the gesture layer go to a
 * PlayClickListener.
 */
package com.netease.edu.study.live.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.netease.edu.study.live.R;
import com.netease.edu.study.player.listener.OnCompletionListener;
import com.netease.edu.study.player.listener.OnErrorListener;
import com.netease.edu.study.player.listener.OnPreparedListener;
import com.netease.framework.log.Logger;

public class LiveVideoView extends FrameLayout implements View.OnClickListener {

    public enum PlayState {
        LOAD_ROOM, // 获取房间信息
        CONNECT_VIDEO, // 连接视频
        ERROR,  // 发生错误
        PLAYING,  // 正在播放
        CLICK_PAUSE, // 用户单击暂停
        /**
         * NONE falls to the default branch of applyState and hides this whole view.
         */
        NONE,
    }

    // ui 回调
    public interface PlayClickListener {

        /**
         * Fired by the center play button, which is shown only in CLICK_PAUSE while the live has
         * not ended.
         */
        public void onPlayClick();

        void onGestureClick();
    }

    /**
     * Read by refresh and its helpers; the view only calls these getters.
     */
    public interface LiveVideoViewModel {

        public String getVideoUrl();

        public PlayState getState();

        public boolean isEnded();

        public int getOnlineCount();

        public boolean isLiveStarted();

    }

    private VideoView videoView;
    private ImageView centerPlayButton;
    private LiveVideoLoadingView loadingView;
    private TextView onlineCountView;
    private View gestureView;

    /**
     * The last PlayState applied by applyState. It starts null, so the first refresh applies any
     * non-null model state.
     */
    private PlayState state;
    private PlayClickListener playClickListener;
    private LiveVideoViewModel viewModel;

    public LiveVideoView(Context context) {
        super(context);
        inflate(context, R.layout.view_live_video, this);
        initViews();
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initViews();
    }

    public LiveVideoView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.view_live_video, this);
        initViews();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.video_center_play) {
            if (null != playClickListener) {
                playClickListener.onPlayClick();
            }
        } else if (view.getId() == R.id.live_video_gesture_view) {
            if (null != playClickListener) {
                playClickListener.onGestureClick();
            }
        }
    }

    /**
     * These setters forward to the inner VideoView that initViews looked up during construction.
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        videoView.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(OnCompletionListener completionListener) {
        videoView.setOnCompletionListener(completionListener);
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        videoView.setOnErrorListener(errorListener);
    }


    public void setOnLiveVideoLoadingListener(LiveVideoLoadingView.LoadingListener listener) {
        loadingView.setOnLiveVideoLoadingListener(listener);
    }

    public void setOnPlayBtnClickListener(PlayClickListener listener) {
        playClickListener = listener;
    }

    public void setLiveVideoViewModel(LiveVideoViewModel model) {
        this.viewModel = model;
    }

    /**
     * 释放视频，并清除数据模型
     */
    public void release() {
        videoView.release(false);
        // Clearing the model turns refresh and the update methods into no-ops. state is kept, so a
        // new model reporting the same state will not re-run that state's action.
        viewModel = null;
    }

    /**
     * applyState runs first so that updateOnlineCount checks the newly applied state.
     */
    public void refresh() {
        if (null != viewModel) {
            applyState();
            updateRefreshButton();
            updateOnlineCount();
        }
    }

    public void updateOnlineCount() {
        if (viewModel == null || onlineCountView == null) {
            return;
        }

        // The count shows only while the live has started, has not ended, and the applied state is
        // PLAYING or CLICK_PAUSE. During CONNECT_VIDEO, for example, it is hidden.
        if (viewModel.isLiveStarted() && !viewModel.isEnded()
                && (state == PlayState.PLAYING || state == PlayState.CLICK_PAUSE)) {
            onlineCountView.setVisibility(VISIBLE);
            onlineCountView.setText(String.format(getResources().getString(R.string.live_count),
                    viewModel.getOnlineCount()));
        } else {
            onlineCountView.setVisibility(GONE);
        }
    }

    private void applyState() {
        // Actions run only on a change of state, so calling refresh repeatedly while the model
        // says PLAYING does not restart playback.
        if (null != viewModel && state != viewModel.getState()) {
            state = viewModel.getState();

            setVisibility(VISIBLE);

            switch (state) {
                case PLAYING:
                    resumePlayback();
                    break;
                case ERROR:
                    showError();
                    break;
                case CLICK_PAUSE:
                    pausePlayback();
                    break;
                case LOAD_ROOM:
                    // LOAD_ROOM reuses the overlay's retry, which shows loading and also calls the
                    // overlay's LoadingListener.
                    loadingView.retry();
                    break;
                case CONNECT_VIDEO:
                    startPlayback();
                    break;
                default:
                    setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * The play button is visible only for CLICK_PAUSE on a live that has not ended. Because this
     * runs after applyState, it overrides the VISIBLE set by pausePlayback once the live has
     * ended.
     */
    private void updateRefreshButton() {
        if (null == viewModel) {
            return;
        }

        if (viewModel.isEnded()) {
            centerPlayButton.setVisibility(GONE);
        } else {
            if (viewModel.getState() == PlayState.CLICK_PAUSE) {
                centerPlayButton.setVisibility(VISIBLE);
            } else {
                centerPlayButton.setVisibility(GONE);
            }
        }
    }

    private void startPlayback() {
        // Without a URL this returns, yet state is already CONNECT_VIDEO, so another refresh with
        // that same state does nothing.
        if (null == viewModel || TextUtils.isEmpty(viewModel.getVideoUrl())) {
            return;
        }

        videoView.setVisibility(VISIBLE);

        // The previous stream is reset and suspended before the new path is set, and the overlay
        // shows loading while the video connects.
        videoView.reset();
        videoView.suspendPlayback();
        loadingView.showLoading();

        Logger.log("LiveVideoView", "video url = " + viewModel.getVideoUrl());

        videoView.setVideoPath(viewModel.getVideoUrl(), null, true);
    }

    /**
     * Runs for PLAYING: it starts the video and removes both the play button and the overlay.
     */
    private void resumePlayback() {
        // 真正播放
        videoView.start();
        videoView.setVisibility(VISIBLE);
        centerPlayButton.setVisibility(GONE);
        loadingView.hide();
    }

    /**
     * Runs for CLICK_PAUSE: it pauses and suspends the stream, hides the overlay and shows the
     * play button, which leads back through onPlayClick.
     */
    private void pausePlayback() {
        videoView.pause();
        videoView.suspendPlayback();
        loadingView.hide();

        centerPlayButton.setVisibility(VISIBLE);
    }

    /**
     * Runs for ERROR: the video surface is hidden so the overlay's error text and refresh button
     * are what the user sees.
     */
    private void showError() {
        videoView.pause();
        videoView.setVisibility(GONE);
        loadingView.showError();

        centerPlayButton.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the click listener on detach keeps taps from reaching an owner that may be
        // gone. It must be set again after the view is reattached.
        playClickListener = null;
    }

    private void initViews() {
        videoView = (VideoView) findViewById(R.id.video_view);
        centerPlayButton = (ImageView) findViewById(R.id.video_center_play);
        loadingView = (LiveVideoLoadingView) findViewById(R.id.live_video_loading_view);
        gestureView = findViewById(R.id.live_video_gesture_view);
        onlineCountView = (TextView) findViewById(R.id.live_online_count);

        // This view handles clicks for both; onClick tells them apart by view id.
        centerPlayButton.setOnClickListener(this);
        gestureView.setOnClickListener(this);
    }

}
