/*
 * Plays one video in the player screen, using the presenter that the host activity supplies.
 * onCreateView wires the player, its controller and the error label, then either starts playback
 * straight from the presenter's address or asks the presenter to fetch the video's details. The
 * answer to that fetch arrives through handleMessage, which either hands the player a file address
 * or shows an error. Playback starts only once the player reports it is prepared.
 */
package com.netease.edu.ucmooc.player.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.edu.study.model.course.UnitVideoResourceMobVo;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivitySimpleVideoPlayer;
import com.netease.edu.ucmooc.player.media.MediaPlayerInterface;
import com.netease.edu.ucmooc.player.presenter.PlayerPresenter;

/**
 * One video outside a course's units (a course's introduction), from its address or from its id,
 * with the player's controller.
 */
public class SimpleVideoFragment extends PlayerView {
    private PlayerPresenter presenter;
    private CustomVideoPlayer player;
    private CustomMediaController controller;
    private TextView errorText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_content_video, container, false);
        // The cast ties this fragment to ActivitySimpleVideoPlayer; any other host throws
        // ClassCastException here.
        final ActivitySimpleVideoPlayer activity = (ActivitySimpleVideoPlayer) getActivity();
        presenter = activity.getPlayer();
        player = (CustomVideoPlayer) root.findViewById(R.id.video_player);
        controller = (CustomMediaController) root.findViewById(R.id.video_controller);
        errorText = (TextView) root.findViewById(R.id.video_error);
        player.setMediaController(controller);
        player.setOnPreparedListener(new MediaPlayerInterface.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The controller is enabled only now, so it cannot act on a player with nothing
                // loaded; the quality button stays off because a single address is played.
                controller.setEnabled(true);
                controller.setQualityBtnEnable(false);
                player.start();
                controller.show();
            }
        });
        player.setOnErrorListener(new MediaPlayerInterface.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                showError("视频播放失败");
                return true;
            }
        });
        controller.setOnPauseBtnListener(new CustomMediaController.PauseListener() {
            @Override
            public void onPauseClick() {
                controller.togglePlayPause();
            }
        });
        controller.setOnShowupListener(new CustomMediaController.ShowupListener() {
            @Override
            public void onShow() {
                // The activity's title bar shows and hides together with the controller, and
                // canHide lets it hide at any time.
                activity.showTitleBar();
            }

            @Override
            public void onHide() {
                activity.hideTitleBar();
            }

            @Override
            public boolean canHide() {
                return true;
            }
        });
        // An empty address means the details must be loaded first; the player then gets its path
        // in handleMessage on MSG_LEARN_INFO_LOADED.
        if (TextUtils.isEmpty(presenter.getVideoUrl())) {
            presenter.loadVideo();
        } else {
            player.setVideoPath(presenter.getVideoUrl());
        }
        return root;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case PlayerPresenter.MSG_LEARN_INFO_LOADED:
                UnitVideoResourceMobVo video = presenter.getLearnInfo().getVideoVo();
                if (video == null) {
                    showError("视频加载失败");
                } else if (video.isVideoFileEncrypted() && video.getVideoDecryptionKey() == null) {
                    showError(String.format(getString(R.string.player_error_not_support), "加密视频"));
                } else {
                    player.setVideoPath(video.getFluentQualityVideoUrl());
                }
                // True tells the caller the message was consumed; other codes return false so
                // someone else can handle them.
                return true;
            case PlayerPresenter.MSG_LEARN_INFO_FAILED:
                showError("视频加载失败");
                return true;
            default:
                return false;
        }
    }

    /**
     * Disabling the controller keeps the user from pressing play on a video that failed.
     */
    private void showError(String text) {
        errorText.setText(text);
        errorText.setVisibility(View.VISIBLE);
        controller.setEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when the fragment leaves the foreground; a player that is not playing is
        // left as it is.
        if (player.isPlaying()) {
            player.pause();
        }
    }
}
