/*
 * Holds one row of six nullable values: a Long key, three Long ids, a value string and an extra
 * string. GDPdfEntryptDao builds instances through the six-argument constructor in column order
 * and binds them back through the getters.
 */
package com.netease.edu.ucmooc.db.greendao;

/**
 * Entity mapped to table GDPDF_ENTRYPT.
 */
public class GDPdfEntrypt {

    private Long id;
    private Long courseId;
    private Long lessonId;
    private Long unitId;
    private String value;
    private String GDEXTRA;

    public GDPdfEntrypt() {
    }

    /**
     * Arguments are positional and the first four are all Long, so swapping two of them compiles
     * but stores the ids in the wrong fields.
     */
    public GDPdfEntrypt(Long id, Long courseId, Long lessonId, Long unitId, String value, String GDEXTRA) {
        this.id = id;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.unitId = unitId;
        this.value = value;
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

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
