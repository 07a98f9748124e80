/*
 * Read-only record of one recommended school with its id, name and picture URL; check() returns
 * true for every instance.
 */
package com.netease.edu.ucmooc.recommend.model;

import com.netease.framework.model.LegalModel;

public class RecommendSchoolVo implements LegalModel{

    private long schoolId;
    private String schoolName;
    private String picUrl;

    public long getSchoolId() {
        return schoolId;
    }
    public String getSchoolName() {
        return schoolName;
    }
    public String getPicUrl() {
        return picUrl;
    }

    @Override
    public boolean check() {
        return true;
    }
}
