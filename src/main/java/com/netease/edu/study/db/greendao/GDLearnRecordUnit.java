/*
 * Holds one per-unit learning-record row as mutable wrapper-typed fields: ids from course down to
 * unit, progress values, timestamps and a view status. Only plain getters and setters act on them,
 * so values and nulls round-trip exactly as set, with no checks across fields.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDLEARN_RECORD_UNIT.
 */
public class GDLearnRecordUnit {

    /**
     * All fields are wrappers and may be null; unboxing an unset one, for example long v =
     * getVideoElapse(), throws a NullPointerException.
     */
    private Long id;
    private Long courseId;
    private Long termId;
    private Long chapterId;
    private Long lessonId;
    private Long unitId;
    /**
     * resourceType is stored independently of the progress fields below. Nothing stops both
     * videoElapse and pdfLearnedPageIndex from being set whatever its value is.
     */
    private Integer resourceType;
    private Long videoElapse;
    /**
     * No bounds are enforced, so a negative index is accepted as is.
     */
    private Integer pdfLearnedPageIndex;
    private Long lastLearnTimestamp;
    private Long synchronizedTimestamp;
    /**
     * Any Integer is accepted; this class defines no set of allowed status values.
     */
    private Integer viewStatus;
    private String GDEXTRA;

    public GDLearnRecordUnit() {
    }

    /**
     * Thirteen positional arguments. The first six are all Long (id, courseId, termId, chapterId,
     * lessonId, unitId), so a misordered call compiles and stores ids under the wrong names.
     */
    public GDLearnRecordUnit(Long id, Long courseId, Long termId, Long chapterId, Long lessonId, Long unitId, Integer resourceType, Long videoElapse, Integer pdfLearnedPageIndex, Long lastLearnTimestamp, Long synchronizedTimestamp, Integer viewStatus, String GDEXTRA) {
        this.id = id;
        this.courseId = courseId;
        this.termId = termId;
        this.chapterId = chapterId;
        this.lessonId = lessonId;
        this.unitId = unitId;
        this.resourceType = resourceType;
        this.videoElapse = videoElapse;
        this.pdfLearnedPageIndex = pdfLearnedPageIndex;
        this.lastLearnTimestamp = lastLearnTimestamp;
        this.synchronizedTimestamp = synchronizedTimestamp;
        this.viewStatus = viewStatus;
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

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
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

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public Long getVideoElapse() {
        return videoElapse;
    }

    public void setVideoElapse(Long videoElapse) {
        this.videoElapse = videoElapse;
    }

    public Integer getPdfLearnedPageIndex() {
        return pdfLearnedPageIndex;
    }

    public void setPdfLearnedPageIndex(Integer pdfLearnedPageIndex) {
        this.pdfLearnedPageIndex = pdfLearnedPageIndex;
    }

    public Long getLastLearnTimestamp() {
        return lastLearnTimestamp;
    }

    public void setLastLearnTimestamp(Long lastLearnTimestamp) {
        this.lastLearnTimestamp = lastLearnTimestamp;
    }

    public Long getSynchronizedTimestamp() {
        return synchronizedTimestamp;
    }

    public void setSynchronizedTimestamp(Long synchronizedTimestamp) {
        this.synchronizedTimestamp = synchronizedTimestamp;
    }

    public Integer getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(Integer viewStatus) {
        this.viewStatus = viewStatus;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
