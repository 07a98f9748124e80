/*
 * Holds one row of six nullable fields: a Long id, three String identifiers, a String value and a
 * String extra. The fields are filled by a no-argument or an all-field constructor and read or
 * replaced through plain getters and setters, and value is kept as opaque text that is never
 * interpreted.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDPDF_ENTRYPT.
 */
public class PdfEntrypt2 {

    private Long id;
    /**
     * courseId, lessonId and unitId are adjacent Strings, so the constructor accepts them in any
     * order without a compile error; the order of the arguments alone decides which field each one
     * fills.
     */
    private String courseId;
    private String lessonId;
    private String unitId;
    private String value;
    private String extra;

    public PdfEntrypt2() {
    }

    public PdfEntrypt2(Long id, String courseId, String lessonId, String unitId, String value, String extra) {
        this.id = id;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.unitId = unitId;
        this.value = value;
        this.extra = extra;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
