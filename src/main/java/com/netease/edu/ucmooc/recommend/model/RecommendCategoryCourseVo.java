/*
 * Read-only record of one course recommended within a category, with its name, id, cover URL,
 * school name and enroll count. No setter in the class writes these fields, and check() returns
 * true for every instance.
 */
package com.netease.edu.ucmooc.recommend.model;

import com.netease.framework.model.LegalModel;

public class RecommendCategoryCourseVo implements LegalModel {

    private String courseName;
    private long courseId;
    private String courseCoverUrl;
    private String schoolName;
    private int enrollCount;

    public String getCourseName() {
        return courseName;
    }
    public long getCourseId() {
        return courseId;
    }
    public String getCoverUrl() {
        return courseCoverUrl;
    }
    public String getSchoolName() {
        return schoolName;
    }
    public int getEnrollCount() {
        return enrollCount;
    }


    @Override
    public boolean check() {
        return true;
    }
}
