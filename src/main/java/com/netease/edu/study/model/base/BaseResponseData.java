package com.netease.edu.study.model.base;

import com.d.a.i;
import com.netease.framework.model.LegalModel;

public class BaseResponseData implements LegalModel {

    public int code;// 错误码
    public String message;// 错误信息
    public Object data; // 正确数据
    public i results;
    /**
     * Stays -1 and "" until the setters are called. check() accepts any code, message or data.
     */
    private int mSquence = -1;
    private String mUrl = "";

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


}
