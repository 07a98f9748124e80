/*
 * Read-only record of one recommended lesson unit, holding its name, cover URL and duration
 * together with the ids of its course, lesson, unit, term and content and a content type code.
 * check() returns true for every instance, so nothing here guards against zero ids or a null
 * cover.
 */
package com.netease.edu.ucmooc.recommend.model;

import com.netease.framework.model.LegalModel;

public class RecommendUnitVo implements LegalModel {

    private String lessonUnitName;
    private String courseName;
    /**
     * The duration is returned as stored; this class does not fix its unit.
     */
    private long duration;
    private long courseId;
    private long lessonId;
    private long lessonUnitId;
    private long termId;
    private int contentType;
    private long contentId;
    private String lessonUnitCoverUrl;

    public String getCourseName() {
        return courseName;
    }
    public long getCourseId() {
        return courseId;
    }
    public String getLessonUnitCoverUrl() {
        return lessonUnitCoverUrl;
    }
    public String getLessonUnitName() {
        return lessonUnitName;
    }
    public long getLessonId() {
        return lessonId;
    }
    public long getLessonUnitId() {
        return lessonUnitId;
    }
    public long getTermId() {
        return termId;
    }
    public long getDuration() {
        return duration;
    }
    public int getContentType() {
        return contentType;
    }
    public long getContentId() {
        return contentId;
    }

    @Override
    public boolean check() {
        return true;
    }
}
