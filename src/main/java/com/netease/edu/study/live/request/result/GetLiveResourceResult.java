package com.netease.edu.study.live.request.result;

import com.netease.framework.model.LegalModel;

/**
 * A live room: its stream, how many watch it, and when it starts and finishes (ms), which tell
 * whether it is on, not started or ended.
 */
public class GetLiveResourceResult implements LegalModel {
    private String liveUrl;
    private int onlineCount;
    private long liveStartTime;
    private long liveFinishedTime;

    public String getLiveUrl() {
        return liveUrl;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public long getLiveFinishedTime() {
        return liveFinishedTime;
    }

    @Override
    public boolean check() {
        return true;
    }
}
