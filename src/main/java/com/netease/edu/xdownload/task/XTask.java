package com.netease.edu.xdownload.task;

/**
 * One download task: what is fetched, where to, and how far it got. Status codes as in the task
 * database: 0 not started, 1 pending, 2 running, 4 paused, 8 done, 16 failed. The custom status is
 * the one the app shows and stores; the engine sets it with the status, the app may reset it.
 */
public class XTask {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    /** Reason of a pending task that waits for Wi-Fi because mobile downloads are off. */
    public static final int REASON_QUEUED_FOR_WIFI = 3;
    /** Reason of a task that failed on a broken connection or file; an HTTP error gives its code. */
    public static final int REASON_HTTP_DATA_ERROR = 1004;

    public long mId;
    public String mUri;
    public String mPureUrl;
    public String mFileName;
    public String mCustomFileName;
    public String mTitle;
    public String mDescription;
    public String mVideoKey;
    public int mTaskVersion;
    public long mCurrentBytes;
    public long mTotalBytes;
    public long mSpeedBytes;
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

    void setStatus(int status, int reason) {
        mStatus = mCustomStatus = status;
        mReason = reason;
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
