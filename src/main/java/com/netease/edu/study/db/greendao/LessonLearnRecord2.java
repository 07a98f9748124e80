/*
 * Holds one lesson learning record as ten nullable boxed fields, filled by a no-argument or an
 * all-field constructor and reached through plain getters and setters. No value is derived:
 * progress, status and finishMark are stored independently, so nothing here keeps them consistent
 * with one another.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDYOC_LESSON_LEARN_RECORD.
 */
public class LessonLearnRecord2 {

    private Long id;
    /**
     * termId and unitId are text, unlike the Long id, so a numeric id must be converted first.
     * String.valueOf(42L) gives "42", and "042" or " 42" would count as a different value under
     * equals.
     */
    private String termId;
    private String unitId;
    private Integer lessonType;
    /**
     * Stored with no range check; any Integer, negative or null included, is kept as given.
     */
    private Integer progress;
    private Integer status;
    private Long baseLine;
    private Long lastModify;
    private Integer finishMark;
    private String gdExtra;

    public LessonLearnRecord2() {
    }

    /**
     * Arguments map by position; termId and unitId are adjacent Strings, so swapping them compiles
     * and silently exchanges the two.
     */
    public LessonLearnRecord2(Long id, String termId, String unitId, Integer lessonType, Integer progress, Integer status, Long baseLine, Long lastModify, Integer finishMark, String gdExtra) {
        this.id = id;
        this.termId = termId;
        this.unitId = unitId;
        this.lessonType = lessonType;
        this.progress = progress;
        this.status = status;
        this.baseLine = baseLine;
        this.lastModify = lastModify;
        this.finishMark = finishMark;
        this.gdExtra = gdExtra;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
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

    public String getGdExtra() {
        return gdExtra;
    }

    public void setGdExtra(String gdExtra) {
        this.gdExtra = gdExtra;
    }
}
