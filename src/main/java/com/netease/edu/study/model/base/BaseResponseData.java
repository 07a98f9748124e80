/*
 * Response envelope with an error code and message, a data object, raw JSON results and a nested
 * status. It also records a sequence number, the request URL and the request type, each set
 * through its setter after construction.
 */
package com.netease.edu.study.model.base;

import com.google.gson.JsonElement;
import com.netease.framework.model.LegalModel;

public class BaseResponseData implements LegalModel {

    public int code;// 错误码
    public String message;// 错误信息
    public Object data; // 正确数据
    public JsonElement results;
    public Status status;
    /**
     * Stays -1 until setSquence is called.
     */
    private int mSquence = -1;
    /**
     * Empty string rather than null until setUrl is called.
     */
    private String mUrl = "";
    private int mType;

    @Override
    public boolean check() {
        return true;
    }

    public int getSquence() {
        return mSquence;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setSquence(int mSquence) {
        this.mSquence = mSquence;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    /** The request type (RequestUrl.RequestType) that got this response. */
    public void setType(int type) {
        mType = type;
    }

    /** The envelope's status: code 0 is success. */
    public static class Status {
        public int code;
        public String message;
    }


}
