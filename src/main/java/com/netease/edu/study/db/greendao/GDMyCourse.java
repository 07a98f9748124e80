/*
 * Holds one course row as mutable wrapper fields with plain getters and setters. A type, a term id
 * and a status sit next to a free-form data string, and no method checks or interprets any of
 * them.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDMY_COURSE.
 */
public class GDMyCourse {

    private Long id;
    /**
     * courseId is a String while termId is a Long. Comparing it with a Long id from another class
     * needs a conversion: "42".equals(42L) is false.
     */
    private String courseId;
    private Integer courseType;
    private Long termId;
    private Integer status;
    /**
     * Stored and returned as raw text; nothing in this class parses it.
     */
    private String data;
    private String GDEXTRA;

    public GDMyCourse() {
    }

    /**
     * Positional arguments; the String parameters courseId, data and GDEXTRA can be swapped
     * without a compile error.
     */
    public GDMyCourse(Long id, String courseId, Integer courseType, Long termId, Integer status, String data, String GDEXTRA) {
        this.id = id;
        this.courseId = courseId;
        this.courseType = courseType;
        this.termId = termId;
        this.status = status;
        this.data = data;
        this.GDEXTRA = GDEXTRA;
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

    public Integer getCourseType() {
        return courseType;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public Long getTermId() {
        return termId;
    }

    public void setTermId(Long termId) {
        this.termId = termId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
