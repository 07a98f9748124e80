package com.netease.edu.xdownload.task;

/**
 * One download task: what is fetched, where to, and how far it got. Status codes: 0 not started,
 * 1 pending, 2 running, 4 paused, 8 done, 16 failed.
 */
public class XTask {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;

    public int mId;
    public String mUri;
    public String mPureUrl;
    public String mFileName;
    public String mCustomFileName;
    public String mTitle;
    public String mDescription;
    public String mVideoKey;
    public int mTaskVersion;
    public int mCurrentBytes;
    public int mTotalBytes;
    public int mSpeedBytes;
    private int mStatus;
    private int mReason;
    private int mCustomStatus;

    public static XTask newInstance() {
        return new XTask();
    }

    /**
     * Takes over the progress and state of task (the engine's copy of this download).
     */
    public XTask copyData(XTask task) {
        mId = task.mId;
        mFileName = task.mFileName;
        mCurrentBytes = task.mCurrentBytes;
        mTotalBytes = task.mTotalBytes;
        mSpeedBytes = task.mSpeedBytes;
        mStatus = task.mStatus;
        mReason = task.mReason;
        mCustomStatus = task.mCustomStatus;
        return this;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getReason() {
        return mReason;
    }

    public int getCustomStatus() {
        return mCustomStatus;
    }

    public void setCustomStatus(int customStatus) {
        mCustomStatus = customStatus;
    }

    public int getProgress() {
        return mTotalBytes > 0 ? (int) (100L * mCurrentBytes / mTotalBytes) : 0;
    }
}
