/*
 * Runs a video unit. onCreateView wires the player, its controller and the subtitle view together,
 * then waits for the presenter's learn-info messages to choose a URL. A local file from the intent
 * plays at once, and the learn info then only adds subtitles. reportProgress sends progress in
 * seconds and records the last reported position in milliseconds, which the progress listener
 * compares against. Quality switches come back from the player manager and reload the same point
 * from the other URL.
 */
package com.netease.edu.ucmooc.player.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.edu.study.model.course.UnitVideoResourceMobVo;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitDto;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitLearnDto;
import com.netease.edu.ucmooc.player.manager.PlayerManager;
import com.netease.edu.ucmooc.player.media.MediaPlayerInterface;
import com.netease.edu.ucmooc.player.presenter.PlayerPresenter;

/**
 * A video unit: the video of the unit's learn info (or the downloaded file the player was
 * started with), its controller and subtitles. Progress is reported every minute of playing,
 * when the screen pauses and at the end; with continuous play the next video unit follows.
 */
public class ContentVideoFragment extends PlayerView implements PlayerManager.QualitySwitchListener {
    private static final String KEY_GUIDE_FINISHED = "player_guide_finished";
    private static final int REPORT_INTERVAL = 60000;

    private PlayerPresenter presenter;
    private CustomVideoPlayer player;
    private CustomMediaController controller;
    private CustomSubtitleView subtitleView;
    private TextView errorText;
    private UnitVideoResourceMobVo video;
    private String localFile;
    /**
     * Milliseconds of the last report. It starts at 0, so the first report comes once playback
     * passes 60000.
     */
    private int reportedPosition;

    public static PlayerView newInstance() {
        return new ContentVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_content_video, container, false);
        final ActivityPlayer activity = (ActivityPlayer) getActivity();
        // The cast means this fragment only works inside ActivityPlayer.
        presenter = activity.getContentPlayer();
        player = (CustomVideoPlayer) root.findViewById(R.id.video_player);
        controller = (CustomMediaController) root.findViewById(R.id.video_controller);
        subtitleView = (CustomSubtitleView) root.findViewById(R.id.video_subtitle);
        errorText = (TextView) root.findViewById(R.id.video_error);
        player.setMediaController(controller);
        player.setOnPreparedListener(new MediaPlayerInterface.OnPreparedListener() {
            @Override
            public void onPrepared() {
                controller.setEnabled(true);
                // Quality can be switched only after bind has set video; a local file alone leaves
                // the button off.
                controller.setQualityBtnEnable(video != null);
                controller.setMoreBtnEnable(true);
                // The saved speed is applied on each preparation, before playback starts.
                player.setSpeed(AccountHelper.getPlaySpeed());
                player.start();
                controller.show();
            }
        });
        player.setOnCompletionListener(new MediaPlayerInterface.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The full duration is reported as the final position before any next unit opens.
                reportProgress(player.getDuration());
                playNext();
            }
        });
        player.setOnErrorListener(new MediaPlayerInterface.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                showError("视频播放失败");
                // Returning true marks the error as handled by showing the message.
                return true;
            }
        });
        player.setOnProgressUpdateListener(new MediaPlayerInterface.OnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(int position, int duration) {
                // Example: with reportedPosition 60000, position 119000 gives 59000 and sends
                // nothing; at 120000 it reports and reportedPosition becomes 120000. After a
                // backward seek the difference is negative, so nothing is sent until playback
                // passes the last report plus a minute.
                if (position - reportedPosition >= REPORT_INTERVAL) {
                    reportProgress(position);
                }
            }
        });
        player.setOnPlayerTouchListener(new CustomVideoPlayer.PlayerTouchListener() {
            @Override
            public void onControlsToggle() {
                // A tap toggles play and pause rather than controller visibility.
                controller.togglePlayPause();
            }

            @Override
            public void onVolumeChanged(int volumePercent) {
                // Volume and seek gestures only bring the controller into view.
                controller.show();
            }

            @Override
            public void onVolumeAdjust(boolean increase, int progressLevel) {
                controller.show();
            }

            @Override
            public void onSeekPreview(boolean forward, int secProgress, int duration) {
                controller.show();
            }

            @Override
            public void onSeekCommit(boolean forward, int secProgress, int duration) {
                controller.show();
            }
        });
        controller.setOnPauseBtnListener(new CustomMediaController.PauseListener() {
            @Override
            public void onPauseClick() {
                controller.togglePlayPause();
            }
        });
        controller.setOnSpeedChangeListener(new CustomMediaController.SpeedChangeListener() {
            @Override
            public void onSpeedChanged(double speed) {
                player.setSpeed(speed);
            }
        });
        controller.setOnSubtitleBtnListener(new CustomMediaController.SubtitleBtnListener() {
            @Override
            public void onSubtitleClick() {
                // The subtitle button opens or closes a popup anchored to that button.
                if (subtitleView.isSubtitleWindowShowing()) {
                    subtitleView.dismissSubtitleWindow(controller.getSubtitleBtn());
                } else {
                    subtitleView.showSubtitleWindow(activity, controller.getSubtitleBtn());
                }
            }
        });
        controller.setOnShowupListener(new CustomMediaController.ShowupListener() {
            @Override
            public void onShow() {
                activity.showTitleBar();
            }

            @Override
            public void onHide() {
                activity.hideTitleBar();
                // Hiding the controller also closes the subtitle popup, so it does not stay open
                // without its anchor.
                subtitleView.dismissSubtitleWindow(controller.getSubtitleBtn());
            }

            @Override
            public boolean canHide() {
                // The controller may always hide.
                return true;
            }
        });
        presenter.getPlayerController().getPlayerManager().setOnQualitySwitchListener(this);
        // The guide shows only while no flag is stored. Finishing it saves true, so later screens
        // skip it.
        if (AccountHelper.load(KEY_GUIDE_FINISHED, Boolean.class) == null) {
            VideoPlayerGuideView guide = (VideoPlayerGuideView) root.findViewById(R.id.video_guide);
            guide.setVisibility(View.VISIBLE);
            guide.setOnGuideFinishListener(new VideoPlayerGuideView.GuideFinishListener() {
                @Override
                public void onGuideFinished() {
                    AccountHelper.save(KEY_GUIDE_FINISHED, true);
                }
            });
        }
        // A local file starts loading right away, before any learn info arrives.
        localFile = activity.getIntent().getStringExtra("local_file");
        if (!TextUtils.isEmpty(localFile)) {
            player.setVideoPath(localFile);
        }
        return root;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case PlayerPresenter.MSG_LEARN_INFO_LOADED:
                bind(presenter.getLearnInfo());
                return true;
            case PlayerPresenter.MSG_LEARN_INFO_FAILED:
                // The failure is ignored when a local file is already playing.
                if (TextUtils.isEmpty(localFile)) {
                    showError("视频加载失败");
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * An encrypted video needs the key of the study module's decryptor; without one it is
     * refused.
     */
    private void bind(MocLessonUnitLearnDto learnInfo) {
        // Subtitles load even for a local file, because this runs before the local-file return.
        if (learnInfo.getSrtKeys() != null && !learnInfo.getSrtKeys().isEmpty()) {
            subtitleView.loadSubtitles(player, learnInfo.getSrtKeys(), presenter.getContentId());
            controller.setSubtitleValuable(true);
            controller.updateSubtitleVisibility();
        }
        // The path was already set in onCreateView; video stays null, so quality switching stays
        // off.
        if (!TextUtils.isEmpty(localFile)) {
            return;
        }
        video = learnInfo.getVideoVo();
        if (video == null) {
            showError("视频加载失败");
            return;
        }
        if (video.isVideoFileEncrypted() && video.getVideoDecryptionKey() == null) {
            showError(String.format(getString(R.string.player_error_not_support), "加密视频"));
            return;
        }
        int quality = presenter.getPlayerController().getPlayerManager().getQuality();
        // The controller shows the same quality whose URL is loaded next.
        controller.setVideoQuality(quality);
        player.setVideoPath(urlOf(quality));
    }

    private String urlOf(int quality) {
        // Quality 2 selects the high-quality URL and any other value the fluent one; video must
        // already be set.
        return quality == 2 ? video.getHighQualityVideoUrl() : video.getFluentQualityVideoUrl();
    }

    @Override
    public void onQualitySwitched(int quality) {
        // There is nothing to switch without a learn-info video, for example when a local file
        // plays.
        if (video == null) {
            return;
        }
        // The position is read before the new path replaces the video, then sought to, so playback
        // continues at the same point.
        int position = player.getCurrentPosition();
        controller.setVideoQuality(quality);
        player.setVideoPath(urlOf(quality));
        player.seekTo(position);
    }

    private void showError(String text) {
        errorText.setText(text);
        errorText.setVisibility(View.VISIBLE);
        // Controls stay disabled until a later onPrepared enables them again.
        controller.setEnabled(false);
    }

    private void reportProgress(int position) {
        reportedPosition = position;
        // Milliseconds become whole seconds: 125400 is sent as 125.
        presenter.updateLearnProgress(position / 1000, MocLessonUnitDto.CONTENT_TYPE_VIDEO);
    }

    private void playNext() {
        MocCourseDto course = presenter.getCourseDto();
        // Continuous play must be on in the account and the presenter must have a course.
        if (!AccountHelper.isContinuousPlayEnabled() || course == null) {
            return;
        }
        // Looks for the next unit of video type after the current content.
        MocLessonUnitDto next = course.getNextLessonUnitDto(presenter.getContent(),
                MocLessonUnitDto.CONTENT_TYPE_VIDEO);
        if (next != null) {
            // Opens a new player screen for that unit, passing its content type and ids with the
            // current course and term.
            ActivityPlayer.start(getActivity(), next.getContentType(), presenter.getCourseId(),
                    presenter.getTermId(), next.getLessonId(), next.getId(), next.getContentId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A video that is already paused is not reported again here.
        if (player.isPlaying()) {
            player.pause();
            reportProgress(player.getCurrentPosition());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        controller.updateOrientationLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, false);
    }

    @Override
    public void showControls() {
        controller.show();
    }

    @Override
    public void hideControls() {
        controller.hide();
    }
}
