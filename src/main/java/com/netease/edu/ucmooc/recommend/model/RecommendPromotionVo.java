/*
 * Holds one promotion's activity name, picture URL and target URL; check() rejects it when picUrl
 * is null or empty, the same rule RecommendBannerItemVo uses.
 */
package com.netease.edu.ucmooc.recommend.model;

import android.text.TextUtils;

import com.netease.framework.model.LegalModel;

public class RecommendPromotionVo implements LegalModel{

    private String activityName;
    private String picUrl;
    private String targetUrl;

    public String getActivityName() {
        return activityName;
    }
    public String getTargetUrl() {
        return targetUrl;
    }
    public String getPicUrl() {
        return picUrl;
    }

    @Override
    public boolean check() {
        if (TextUtils.isEmpty(picUrl)) {
            return false;
        }
        return true;
    }
}
