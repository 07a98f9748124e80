package com.netease.edu.ucmooc.request.common;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.netease.edu.study.model.base.BaseResponseData;
import com.netease.edu.ucmooc.request.error.LoginException;
import com.netease.edu.ucmooc.request.error.RequestParamsException;
import com.netease.edu.ucmooc.request.error.ServerException;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a non-zero status of the response envelope into the error the request delivers.
 */
public class UcmoocErrorFactory {
    /** The mob-token has expired: one automatic relogin, then the request is posted again. */
    public static final int CODE_LOGIN_EXPIRED = -10000;
    /** The parameters named in results must be exchanged before the request is posted again. */
    public static final int CODE_PARAMS_ERROR = -10002;
    /** The account's login is no longer valid. */
    public static final int CODE_LOGIN_INVALID = -10003;

    /**
     * A request that was already posted again gets no further exchange: its parameter error is a
     * plain server error.
     */
    public static VolleyError create(boolean isReposted, int sequence, int type,
            BaseResponseData.Status status, JsonElement results) {
        String message = TextUtils.isEmpty(status.message)
                ? ErrorCodeToString.toString(status.code) : status.message;
        switch (status.code) {
            case CODE_LOGIN_EXPIRED:
            case CODE_LOGIN_INVALID:
                return new LoginException(sequence, type, message, status.code);
            case CODE_PARAMS_ERROR:
                if (!isReposted) {
                    return new RequestParamsException(sequence, type, message, status.code,
                            paramNames(results));
                }
            default:
                return new ServerException(sequence, type, message, status.code);
        }
    }

    /**
     * Results of a parameter error: {"paramNames": [...]}. An object, since results are parsed
     * into the request's model before the status is looked at.
     */
    private static List<String> paramNames(JsonElement results) {
        List<String> names = new ArrayList<String>();
        if (results != null && results.isJsonObject() && results.getAsJsonObject().has("paramNames")) {
            for (JsonElement name : results.getAsJsonObject().getAsJsonArray("paramNames")) {
                names.add(name.getAsString());
            }
        }
        return names;
    }
}
