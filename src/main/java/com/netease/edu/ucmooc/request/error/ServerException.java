package com.netease.edu.ucmooc.request.error;

import com.android.volley.VolleyError;

/**
 * A non-zero status code of the response envelope, with the message that came with it.
 */
public class ServerException extends VolleyError {
    private final int mSequence;
    private final int mType;
    private final int mErrorCode;

    public ServerException(int sequence, int type, String message, int errorCode) {
        super(message);
        mSequence = sequence;
        mType = type;
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Positive codes are the server's answers to what the user did, written for the user; negative
     * ones are the protocol's own.
     */
    public boolean shouldShowMessage() {
        return mErrorCode > 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[request " + mSequence + ", type 0x"
                + Integer.toHexString(mType) + ", code " + mErrorCode + "]: " + getMessage();
    }
}
