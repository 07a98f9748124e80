/*
 * Plain mutable holder for one row of the GDMOC_LESSON_LEARN_RECORD table, filled and read by
 * GDMocLessonLearnRecordDao. All ten fields are boxed so that a NULL column round-trips as null,
 * and the full constructor's argument order is exactly the column order in which
 * GDMocLessonLearnRecordDao.readEntity supplies the values.
 */
package com.netease.edu.ucmooc.db.greendao;

/**
 * Entity mapped to table GDMOC_LESSON_LEARN_RECORD.
 */
public class GDMocLessonLearnRecord {

    /**
     * Maps to the '_id' column; GDMocLessonLearnRecordDao.updateKeyAfterInsert writes the SQLite
     * rowid here after an insert.
     */
    private Long id;
    private Long termId;
    private Long unitId;
    private Integer lessonType;
    private Integer progress;
    private Integer status;
    private Long baseLine;
    private Long lastModify;
    private Integer finishMark;
    private String GDEXTRA;

    public GDMocLessonLearnRecord() {
    }

    /**
     * Argument i goes to column i of the table, counting from zero, id first and GDEXTRA last, so
     * reordering these parameters requires the same change in readEntity.
     */
    public GDMocLessonLearnRecord(Long id, Long termId, Long unitId, Integer lessonType, Integer progress, Integer status, Long baseLine, Long lastModify, Integer finishMark, String GDEXTRA) {
        this.id = id;
        this.termId = termId;
        this.unitId = unitId;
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

    /**
     * If id is still null when the record is inserted, the DAO binds nothing for the key and
     * SQLite assigns the next rowid, which comes back through this setter.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getTermId() {
        return termId;
    }

    public void setTermId(Long termId) {
        this.termId = termId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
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

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
