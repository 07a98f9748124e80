/*
 * Shows the course introduction video in a platform VideoView with an error label over it.
 * onCreateView asks the presenter to load the video. The loaded or failed result then arrives
 * through handleMessage, which sets the URL and starts playback or shows the error. A network
 * change with no network info pauses a playing video.
 */
package com.netease.edu.ucmooc.player.ui;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.netease.edu.ucmooc.activity.ActivityCourseIntroducePlayer;
import com.netease.edu.ucmooc.logic.VideoPlayerPresenter;
import com.netease.framework.fragment.BaseFragment;

/**
 * The old introduction player's video, in the platform's video view and controller; it pauses
 * when the network is gone.
 */
public class PlayerFragment extends BaseFragment {
    private VideoPlayerPresenter presenter;
    private VideoView videoView;
    private TextView errorText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        videoView = new VideoView(getActivity());
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorText = new TextView(getActivity());
        // Opaque white, so the error text shows over the video area.
        errorText.setTextColor(0xffffffff);
        errorText.setVisibility(View.GONE);
        root.addView(errorText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The cast ties this fragment to ActivityCourseIntroducePlayer, whose presenter sends the
        // messages below.
        presenter = ((ActivityCourseIntroducePlayer) getActivity()).getPresenter();
        // Loading starts before the view is returned; playback waits for MSG_VIDEO_LOADED.
        presenter.loadVideo();
        return root;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case VideoPlayerPresenter.MSG_VIDEO_LOADED:
                // A fresh platform controller is attached each time a load succeeds, just before
                // the path is set and playback starts.
                videoView.setMediaController(new MediaController(getActivity()));
                videoView.setVideoPath(presenter.getVideoUrl());
                videoView.start();
                return true;
            case VideoPlayerPresenter.MSG_VIDEO_FAILED:
                errorText.setText("视频加载失败");
                errorText.setVisibility(View.VISIBLE);
                return true;
            default:
                return false;
        }
    }

    public void onNetworkChanged(Intent intent, NetworkInfo info) {
        // Pauses only when info is null and the video is playing. Nothing here resumes playback
        // when the network returns.
        if (info == null && videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
