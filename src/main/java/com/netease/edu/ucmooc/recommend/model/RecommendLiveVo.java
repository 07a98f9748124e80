/*
 * Read-only record of one recommended live session, with its id, name, presenter, school, picture,
 * description, weight and start and finish times. No setter in the class writes these fields, and
 * check() returns true for every instance.
 */
package com.netease.edu.ucmooc.recommend.model;

import com.netease.framework.model.LegalModel;

public class RecommendLiveVo implements LegalModel {

    private long liveId;
    private String liveName;
    private String presenterName;
    private String schoolName;
    private String picUrl;
    private String desc;
    private long weight;

    /**
     * The start and finish times are returned as the raw long values stored; this class converts
     * no units.
     */
    private long liveStartTime;
    private long liveFinishedTime;

    public String getLiveName() {
        return liveName;
    }
    public long getLiveId() {
        return liveId;
    }
    public String getSchoolName() {
        return schoolName;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public String getDesc() {
        return desc;
    }
    public long getWeight() {
        return weight;
    }
    public long getLiveStartTime() {
        return liveStartTime;
    }
    public long getLiveFinishedTime() {
        return liveFinishedTime;
    }
    public String getPresenterName() {
        return presenterName;
    }

    @Override
    public boolean check() {
        return true;
    }
}
