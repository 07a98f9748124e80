package com.netease.edu.ucmooc.request.error;

import java.util.List;

/**
 * The server wants the named parameters exchanged before it takes the request.
 */
public class RequestParamsException extends ServerException {
    private final List<String> mParamNames;

    public RequestParamsException(int sequence, int type, String message, int errorCode,
            List<String> paramNames) {
        super(sequence, type, message, errorCode);
        mParamNames = paramNames;
    }

    public List<String> getParamNames() {
        return mParamNames;
    }
}
