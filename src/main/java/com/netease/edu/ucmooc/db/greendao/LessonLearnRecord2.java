/*
 * Plain holder for one lesson learning record: a Long key plus nine nullable fields, set together
 * through the ten-argument constructor or one at a time through setters. It does no checking or
 * conversion; each setter stores its argument as given, null included.
 */
package com.netease.edu.ucmooc.db.greendao;

/**
 * Entity mapped to table GDLESSON_LEARN_RECORD.
 */
public class LessonLearnRecord2 {

    private Long id;
    private Long courseId;
    private Long lessonId;
    /**
     * lessonType, progress and status are kept as raw Integer codes; no range or allowed set is
     * enforced, so any int or null is stored.
     */
    private Integer lessonType;
    /**
     * progress is not bounded here, so callers decide what range it uses.
     */
    private Integer progress;
    private Integer status;
    /**
     * baseLine and lastModify are independent Longs; nothing here keeps one ordered against the
     * other.
     */
    private Long baseLine;
    private Long lastModify;
    private Integer finishMark;
    private String GDEXTRA;

    public LessonLearnRecord2() {
    }

    /**
     * Argument order matches field order, and five Longs and four Integers sit among the
     * parameters, so swapping two of the same type compiles silently.
     */
    public LessonLearnRecord2(Long id, Long courseId, Long lessonId, Integer lessonType, Integer progress, Integer status, Long baseLine, Long lastModify, Integer finishMark, String GDEXTRA) {
        this.id = id;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.lessonType = lessonType;
        this.progress = progress;
        this.status = status;
        this.baseLine = baseLine;
        this.lastModify = lastModify;
        this.finishMark = finishMark;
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

    public Long getLessonId() {
        return lessonId;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public Integer getLessonType() {
        return lessonType;
    }

    public void setLessonType(Integer lessonType) {
        this.lessonType = lessonType;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getBaseLine() {
        return baseLine;
    }

    public void setBaseLine(Long baseLine) {
        this.baseLine = baseLine;
    }

    public Long getLastModify() {
        return lastModify;
    }

    public void setLastModify(Long lastModify) {
        this.lastModify = lastModify;
    }

    public Integer getFinishMark() {
        return finishMark;
    }

    public void setFinishMark(Integer finishMark) {
        this.finishMark = finishMark;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
