/*
 * Holds one per-term learning-record row as mutable wrapper-typed fields, with an empty
 * constructor, an all-fields constructor and one getter and setter per field. No method validates,
 * derives or links values, so whatever is set, including null, is returned unchanged.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDLEARN_RECORD_TERM.
 */
public class GDLearnRecordTerm {

    /**
     * Every field is a wrapper type, so null is a legal value for each one. Code that unboxes,
     * such as int n = getHasLearnedLessonCount(), throws a NullPointerException when the field is
     * unset.
     */
    private Long id;
    private Long courseId;
    private Long termId;
    /**
     * No range check is made: a negative or oversized count is stored as given.
     */
    private Integer hasLearnedLessonCount;
    private Long lastLearnUnitId;
    private String lastLearnUnitName;
    /**
     * Nothing orders lastLearnTimestamp against synchronizedTimestamp. Either may be null, equal,
     * or larger than the other.
     */
    private Long lastLearnTimestamp;
    /**
     * The refComponent ids are independent of courseId and termId; setting one pair never updates
     * the other.
     */
    private Long refComponentCourseId;
    private Long refComponentTermId;
    private Long synchronizedTimestamp;
    /**
     * Free-form string whose name is used unchanged in getGDEXTRA and setGDEXTRA.
     */
    private String GDEXTRA;

    public GDLearnRecordTerm() {
    }

    /**
     * Arguments are positional, and seven adjacent parameters share the type Long. Swapping, say,
     * courseId and termId still compiles and silently stores the values in the wrong fields.
     */
    public GDLearnRecordTerm(Long id, Long courseId, Long termId, Integer hasLearnedLessonCount, Long lastLearnUnitId, String lastLearnUnitName, Long lastLearnTimestamp, Long refComponentCourseId, Long refComponentTermId, Long synchronizedTimestamp, String GDEXTRA) {
        this.id = id;
        this.courseId = courseId;
        this.termId = termId;
        this.hasLearnedLessonCount = hasLearnedLessonCount;
        this.lastLearnUnitId = lastLearnUnitId;
        this.lastLearnUnitName = lastLearnUnitName;
        this.lastLearnTimestamp = lastLearnTimestamp;
        this.refComponentCourseId = refComponentCourseId;
        this.refComponentTermId = refComponentTermId;
        this.synchronizedTimestamp = synchronizedTimestamp;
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

    public Integer getHasLearnedLessonCount() {
        return hasLearnedLessonCount;
    }

    public void setHasLearnedLessonCount(Integer hasLearnedLessonCount) {
        this.hasLearnedLessonCount = hasLearnedLessonCount;
    }

    public Long getLastLearnUnitId() {
        return lastLearnUnitId;
    }

    public void setLastLearnUnitId(Long lastLearnUnitId) {
        this.lastLearnUnitId = lastLearnUnitId;
    }

    public String getLastLearnUnitName() {
        return lastLearnUnitName;
    }

    public void setLastLearnUnitName(String lastLearnUnitName) {
        this.lastLearnUnitName = lastLearnUnitName;
    }

    public Long getLastLearnTimestamp() {
        return lastLearnTimestamp;
    }

    public void setLastLearnTimestamp(Long lastLearnTimestamp) {
        this.lastLearnTimestamp = lastLearnTimestamp;
    }

    public Long getRefComponentCourseId() {
        return refComponentCourseId;
    }

    public void setRefComponentCourseId(Long refComponentCourseId) {
        this.refComponentCourseId = refComponentCourseId;
    }

    public Long getRefComponentTermId() {
        return refComponentTermId;
    }

    public void setRefComponentTermId(Long refComponentTermId) {
        this.refComponentTermId = refComponentTermId;
    }

    public Long getSynchronizedTimestamp() {
        return synchronizedTimestamp;
    }

    public void setSynchronizedTimestamp(Long synchronizedTimestamp) {
        this.synchronizedTimestamp = synchronizedTimestamp;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
