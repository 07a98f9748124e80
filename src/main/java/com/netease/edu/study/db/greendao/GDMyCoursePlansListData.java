/*
 * Holds one row pairing an Integer type with a raw data string, plus an extra string, through
 * plain getters and setters that store whatever they are given.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDMY_COURSE_PLANS_LIST_DATA.
 */
public class GDMyCoursePlansListData {

    private Long id;
    /**
     * Any Integer or null is accepted; the class defines no type values.
     */
    private Integer type;
    private String data;
    private String GDEXTRA;

    public GDMyCoursePlansListData() {
    }

    /**
     * Positional arguments; data and GDEXTRA are both String, so swapping them compiles.
     */
    public GDMyCoursePlansListData(Long id, Integer type, String data, String GDEXTRA) {
        this.id = id;
        this.type = type;
        this.data = data;
        this.GDEXTRA = GDEXTRA;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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
