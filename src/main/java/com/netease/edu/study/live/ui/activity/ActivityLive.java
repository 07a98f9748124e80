/*
 * Drives a live video view as a small state machine. Every transition goes through show, which
 * sets the state, keeps the playing-time totals and asks the view to refresh. The view then reads
 * the state, URL, online count and times back through the model methods. Network callbacks move
 * the state forward: the room load chooses record, live or subscribe handling, and the record load
 * stores the recording URL before connecting. Player callbacks and taps switch between PLAYING,
 * CLICK_PAUSE and ERROR, and onDestroy closes any open playing span before it sends the watch
 * report.
 */
package com.netease.edu.study.live.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.android.volley.VolleyError;
import com.netease.edu.study.live.R;
import com.netease.edu.study.live.request.result.GetLiveResourceResult;
import com.netease.edu.study.live.request.result.GetLiveSubscribeStatusResult;
import com.netease.edu.study.live.ui.widget.LiveVideoLoadingView;
import com.netease.edu.study.live.ui.widget.LiveVideoView;
import com.netease.edu.study.live.ui.widget.LiveVideoView.PlayState;
import com.netease.edu.study.live.ui.widget.SendingButton;
import com.netease.edu.study.player.listener.OnErrorListener;
import com.netease.edu.study.player.listener.OnPreparedListener;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.model.LiveRecordVideoInfo;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

/**
 * The live room screen. Its room id comes as "key_live_room_id" (a long from the live module and
 * from a push message). It loads the room's resource and, by its times: plays a live that is on,
 * plays the recording of one that has ended, or shows the subscribe button of one not started.
 * Leaving reports the seconds played and spent in the room, tagged "live" or "record", with the
 * number of times playback started.
 */
public class ActivityLive extends BaseActivity implements LiveVideoView.LiveVideoViewModel,
        LiveVideoLoadingView.LoadingListener, LiveVideoView.PlayClickListener {
    /**
     * Intent extra key for the room id. Its value may be a Long or anything whose string form
     * parses as a long.
     */
    public static final String KEY_LIVE_ROOM_ID = "key_live_room_id";

    /**
     * Stays 0 when the intent carries no id.
     */
    private long liveRoomId;
    private LiveVideoView videoView;
    private SendingButton subscribeButton;

    /**
     * Null until the room load succeeds. While it is null, the model getters return null, 0 or
     * false.
     */
    private GetLiveResourceResult resource;
    /**
     * Set only by loadRecord. getVideoUrl returns it for an ended room.
     */
    private String recordUrl;
    /**
     * Fixed when the room loads, from isEnded at that moment. It chooses the "record" or "live"
     * tag of the report.
     */
    private boolean recordMode;
    /**
     * The starting value matters, because onRetry loads the room only while the state is
     * LOAD_ROOM.
     */
    private PlayState state = PlayState.LOAD_ROOM;

    /**
     * Taken from elapsedRealtime, like the playing spans, so the reported seconds ignore
     * wall-clock changes. Building the activity counts as entering the room.
     */
    private final long enterTime = SystemClock.elapsedRealtime();
    /**
     * Set each time the state enters PLAYING from any other state.
     */
    private long playStartTime;
    /**
     * Milliseconds summed over finished playing spans. A span is added only when the state leaves
     * PLAYING.
     */
    private long playedTime;
    /**
     * Counts entries into PLAYING, so a resume after a pause, or playback after an error retry,
     * counts again.
     */
    private int playCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras is null when the intent has no extras at all, and then the id stays 0.
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get(KEY_LIVE_ROOM_ID);
        if (id instanceof Long) {
            liveRoomId = (Long) id;
        } else if (id != null) {
            // Covers ids passed as strings or other number types. A value whose text is not a long
            // throws NumberFormatException.
            liveRoomId = Long.parseLong(id.toString());
        }
        setContentView(R.layout.activity_live);
        videoView = (LiveVideoView) findViewById(R.id.live_video_view);
        subscribeButton = (SendingButton) findViewById(R.id.live_subscribe_button);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribe();
            }
        });
        videoView.setOnLiveVideoLoadingListener(this);
        videoView.setOnPlayBtnClickListener(this);
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A prepared stream enters PLAYING, which starts a timed span unless a play click
                // already did.
                show(PlayState.PLAYING);
            }
        });
        videoView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                show(PlayState.ERROR);
                // Returning true tells MediaPlayer the error is handled, so its completion
                // callback is not called.
                return true;
            }
        });
        videoView.setLiveVideoViewModel(this);
        // LOAD_ROOM shows the spinner and calls onRetry, which loads the room.
        videoView.refresh();
    }

    public long getLiveRoomId() {
        return liveRoomId;
    }

    @Override
    public void onRetry() {
        if (state != PlayState.LOAD_ROOM) {
            // The refresh button after an error: LOAD_ROOM makes the view call back here once more.
            show(PlayState.LOAD_ROOM);
            return;
        }
        // Runs only in LOAD_ROOM. The state stays LOAD_ROOM until this callback moves it on.
        RequestManager.getInstance().doGetLiveResource(liveRoomId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                resource = (GetLiveResourceResult) result;
                // Ended is checked before started. With start 1000 and finish 5000, time 6000 is
                // both started and ended, and it must play the recording.
                recordMode = isEnded();
                if (recordMode) {
                    loadRecord();
                } else if (isLiveStarted()) {
                    show(PlayState.CONNECT_VIDEO);
                } else {
                    // Not started yet: NONE while waiting, and the subscribe button appears once
                    // the status arrives.
                    show(PlayState.NONE);
                    loadSubscribeStatus();
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                show(PlayState.ERROR);
                // After switching to ERROR, the failure is handed on to RequestCallback's default
                // handling.
                return super.onFailed(error, processed);
            }
        });
    }

    private void loadRecord() {
        RequestManager.getInstance().doGetLiveRecordVideoInfo(liveRoomId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                recordUrl = ((LiveRecordVideoInfo) result).getVideoUrl();
                // CONNECT_VIDEO comes only after the URL is stored, because getVideoUrl returns
                // recordUrl for an ended room.
                show(PlayState.CONNECT_VIDEO);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                show(PlayState.ERROR);
                return super.onFailed(error, processed);
            }
        });
    }

    private void loadSubscribeStatus() {
        RequestManager.getInstance().doGetLiveSubscribeStatus(liveRoomId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // No failure handler here, so a failed status request leaves the button as it was.
                showSubscribed(((GetLiveSubscribeStatusResult) result).isSubscribed());
            }
        });
    }

    private void subscribe() {
        // The sending state lasts until either callback restores the normal button.
        subscribeButton.showSending();
        RequestManager.getInstance().doGetLiveSubscribeNotify(liveRoomId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                showSubscribed(true);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                // A failed request restores the enabled subscribe label, so the user can tap
                // again.
                showSubscribed(false);
                return super.onFailed(error, processed);
            }
        });
    }

    /**
     * Both outcomes go through here. Subscribed gives the first label and a disabled button, not
     * subscribed gives the second label and an enabled one, and either way the button becomes
     * visible.
     */
    private void showSubscribed(boolean subscribed) {
        subscribeButton.showSendButton();
        subscribeButton.setText(subscribed ? "已预约" : "预约直播");
        subscribeButton.setEnabled(!subscribed);
        subscribeButton.setVisibility(View.VISIBLE);
    }

    private void show(PlayState newState) {
        // Timing changes only when the state crosses the PLAYING boundary. For example, entering
        // PLAYING at 10,000 ms and leaving for CLICK_PAUSE at 25,000 ms adds 15,000 ms and one to
        // playCount. PLAYING to PLAYING changes neither.
        if (state == PlayState.PLAYING && newState != PlayState.PLAYING) {
            playedTime += SystemClock.elapsedRealtime() - playStartTime;
        } else if (state != PlayState.PLAYING && newState == PlayState.PLAYING) {
            playStartTime = SystemClock.elapsedRealtime();
            playCount++;
        }
        state = newState;
        // The state is set before refresh because the view reads it back through getState.
        videoView.refresh();
    }

    @Override
    public void onPlayClick() {
        // Also resumes from CLICK_PAUSE. Entering PLAYING again opens a new timed span.
        show(PlayState.PLAYING);
    }

    @Override
    public void onGestureClick() {
        // A tap outside PLAYING does nothing, and a tap in PLAYING pauses.
        if (state == PlayState.PLAYING) {
            show(PlayState.CLICK_PAUSE);
        }
    }

    @Override
    public String getVideoUrl() {
        if (resource == null) {
            return null;
        }
        // isEnded is checked at the moment of the call.
        return isEnded() ? recordUrl : resource.getLiveUrl();
    }

    @Override
    public PlayState getState() {
        return state;
    }

    @Override
    public boolean isEnded() {
        // Strictly after the finish time, so at exactly the finish millisecond the room still
        // counts as live.
        return resource != null && System.currentTimeMillis() > resource.getLiveFinishedTime();
    }

    @Override
    public int getOnlineCount() {
        return resource == null ? 0 : resource.getOnlineCount();
    }

    @Override
    public boolean isLiveStarted() {
        // Inclusive, so the start millisecond itself counts as started. Both checks compare the
        // device's wall clock with the resource's millisecond times.
        return resource != null && System.currentTimeMillis() >= resource.getLiveStartTime();
    }

    @Override
    protected void onDestroy() {
        // NONE comes first, so a span that is still PLAYING is added to playedTime before the
        // report is built.
        show(PlayState.NONE);
        videoView.release();
        // Seconds are truncated by integer division, so 15,999 ms played reports 15. The empty
        // success handler ignores the reply.
        RequestManager.getInstance().doGetLiveAnalyseWatchDuration(liveRoomId,
                recordMode ? "record" : "live", playCount, (int) (playedTime / 1000),
                (int) ((SystemClock.elapsedRealtime() - enterTime) / 1000), new RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                    }
                });
        super.onDestroy();
    }
}
