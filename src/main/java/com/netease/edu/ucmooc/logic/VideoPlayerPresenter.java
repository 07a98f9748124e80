/*
 * Fetches the learn info of one video by its id and reports to the caller's Handler whether it has
 * a playable address. The handler's owner should call getVideoUrl() only after MSG_VIDEO_LOADED
 * arrives. release() uses the request id that loadVideo() stored to drop the pending callback.
 */
package com.netease.edu.ucmooc.logic;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.netease.edu.study.model.course.UnitVideoResourceMobVo;
import com.netease.edu.ucmooc.activity.ActivityCourseIntroducePlayer;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitDto;
import com.netease.edu.ucmooc.model.dto.MocLessonUnitLearnDto;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The introduction video a player was given by id: its address from the video's learn info
 * (message MSG_VIDEO_LOADED, or MSG_VIDEO_FAILED when there is none to play).
 */
public class VideoPlayerPresenter {
    public static final int MSG_VIDEO_LOADED = 17;
    public static final int MSG_VIDEO_FAILED = 18;

    private final Handler handler;
    private final long videoId;
    /**
     * Id that the request manager returns for the pending request; release() passes it back to
     * remove that callback.
     */
    private int requestId;
    /**
     * Null until a load succeeds with an unencrypted video.
     */
    private String videoUrl;

    public VideoPlayerPresenter(ActivityCourseIntroducePlayer activity, Handler handler, long videoId,
            int contentType) {
        this.handler = handler;
        this.videoId = videoId;
    }

    /**
     * An encrypted video is not played.
     */
    public void loadVideo() {
        requestId = RequestManager.getInstance().doGetUnitLearnInfo(0, 0, 0L,
                MocLessonUnitDto.CONTENT_TYPE_VIDEO, videoId, new RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        UnitVideoResourceMobVo video = ((MocLessonUnitLearnDto) result).getVideoVo();
                        // A missing video and an encrypted file both send MSG_VIDEO_FAILED, so the
                        // handler sees the same failure for either case.
                        if (video == null || video.isVideoFileEncrypted()) {
                            handler.sendEmptyMessage(MSG_VIDEO_FAILED);
                        } else {
                            // The address is stored before the message is sent, so the handler can
                            // read it when it handles MSG_VIDEO_LOADED.
                            videoUrl = video.getFluentQualityVideoUrl();
                            handler.sendEmptyMessage(MSG_VIDEO_LOADED);
                        }
                    }

                    @Override
                    public boolean onFailed(VolleyError error, boolean processed) {
                        handler.sendEmptyMessage(MSG_VIDEO_FAILED);
                        return super.onFailed(error, processed);
                    }
                });
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCurrentTime() {
        // Formats the device clock as 24-hour hours and minutes in the default locale; five past
        // two in the afternoon gives 14:05.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * Call this when the player goes away, so that a late answer no longer reaches the handler. If
     * loadVideo() was never called, requestId is still 0.
     */
    public void release() {
        RequestManager.getInstance().removeCallback(requestId);
    }
}
