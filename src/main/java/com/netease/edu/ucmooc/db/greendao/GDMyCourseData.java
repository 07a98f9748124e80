/*
 * Holds one row of three nullable values, which GDMyCourseDataDao builds from a cursor and binds
 * back into statements.
 */
package com.netease.edu.ucmooc.db.greendao;

/**
 * Entity mapped to table GDMY_COURSE_DATA.
 */
public class GDMyCourseData {

    /**
     * A null id is bound as NULL, so SQLite picks the key on insert and the DAO then writes the
     * new row id here.
     */
    private Long id;
    private String data;
    private String GDEXTRA;

    public GDMyCourseData() {
    }

    public GDMyCourseData(Long id, String data, String GDEXTRA) {
        this.id = id;
        this.data = data;
        this.GDEXTRA = GDEXTRA;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
