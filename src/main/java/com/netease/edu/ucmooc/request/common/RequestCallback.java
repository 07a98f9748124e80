package com.netease.edu.ucmooc.request.common;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.request.error.LoginException;
import de.greenrobot.event.EventBus;

/**
 * Receives the outcome of one request started through RequestManager, which files it under
 * getId(). Ids count up from 1 until resetId().
 */
public abstract class RequestCallback {
    private static int sLastId = 0;

    private final int mId = ++sLastId;
    private boolean mSuperOnFailedCalled = false;

    public static void resetId() {
        sLastId = 0;
    }

    public int getId() {
        return mId;
    }

    public abstract void onSucceed(Object result);

    /**
     * The common part of failure handling, which overrides call through super. A login error goes
     * to the application as event 61441 with its code (relogin screen or a toast there).
     *
     * @param processed whether the caller has already dealt with the error
     * @return whether the error has been dealt with
     */
    public boolean onFailed(VolleyError error, boolean processed) {
        mSuperOnFailedCalled = true;
        if (error instanceof LoginException) {
            EventBus.getDefault().post(new BusEvent(61441, String.valueOf(((LoginException) error).getErrorCode())));
            return true;
        }
        return processed;
    }

    public boolean isSuperOnFailedCalled() {
        return mSuperOnFailedCalled;
    }
}
