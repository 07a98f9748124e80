/*
 * Holds one time-record row: the ids of what was studied, a content type, and a start and end
 * value, as mutable wrapper fields with plain accessors and no checks between them.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDLEARN_TIME_RECORD.
 */
public class GDLearnTimeRecord {

    /**
     * Every field may be null, and nothing here gives any of them a default.
     */
    private Long id;
    private Long courseId;
    private Long termId;
    private Long lessonId;
    private Long unitId;
    private Long contentId;
    /**
     * Any Integer is accepted; no allowed values are defined in this class.
     */
    private Integer contentType;
    /**
     * Nothing requires endTime to be at least startTime. A caller computing getEndTime() -
     * getStartTime() gets a NullPointerException if either is null, and a negative result if they
     * are reversed, such as 500 - 800 = -300.
     */
    private Long startTime;
    private Long endTime;
    private String GDEXTRA;

    public GDLearnTimeRecord() {
    }

    /**
     * Positional arguments in field order; six adjacent Long ids mean a swapped pair compiles
     * without error.
     */
    public GDLearnTimeRecord(Long id, Long courseId, Long termId, Long lessonId, Long unitId, Long contentId, Integer contentType, Long startTime, Long endTime, String GDEXTRA) {
        this.id = id;
        this.courseId = courseId;
        this.termId = termId;
        this.lessonId = lessonId;
        this.unitId = unitId;
        this.contentId = contentId;
        this.contentType = contentType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.GDEXTRA = GDEXTRA;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Long getTermId() {
        return termId;
    }

    public void setTermId(Long termId) {
        this.termId = termId;
    }

    public Long getLessonId() {
        return lessonId;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getContentId() {
        return contentId;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
