/*
 * Carries one download record as boxed fields, so any of them can be null, and has no logic beyond
 * getters and setters. The session registers it with GDDownloadItemDao, which reads and writes
 * these values. The all-arguments constructor takes the values in declared field order.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDDOWNLOAD_ITEM.
 */
public class DownloadItemEntity {

    private Long id;
    /**
     * Seven Long fields run in a row from id to createdTime, and the constructor takes them in the
     * same order, so two swapped arguments compile and store the wrong ids.
     */
    private Long courseId;
    private Long termId;
    private Long lessonId;
    private Long unitId;
    private Long contentId;
    private Long createdTime;
    private String url;
    /**
     * status, courseType and fileType are bare Integers; this class defines no allowed values for
     * them, so any int or null is accepted.
     */
    private Integer status;
    private Integer courseType;
    private Integer fileType;
    private String fileName;
    private String sdcard;
    /**
     * Held as an opaque string; nothing here parses or checks it.
     */
    private String jsonForTask;
    private String GDEXTRA;

    public DownloadItemEntity() {
    }

    /**
     * Parameters follow the field order exactly: id, the five ids and createdTime as Longs, then
     * url, three Integers, and four Strings ending in GDEXTRA.
     */
    public DownloadItemEntity(Long id, Long courseId, Long termId, Long lessonId, Long unitId, Long contentId, Long createdTime, String url, Integer status, Integer courseType, Integer fileType, String fileName, String sdcard, String jsonForTask, String GDEXTRA) {
        this.id = id;
        this.courseId = courseId;
        this.termId = termId;
        this.lessonId = lessonId;
        this.unitId = unitId;
        this.contentId = contentId;
        this.createdTime = createdTime;
        this.url = url;
        this.status = status;
        this.courseType = courseType;
        this.fileType = fileType;
        this.fileName = fileName;
        this.sdcard = sdcard;
        this.jsonForTask = jsonForTask;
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

    public Long getContentId() {
        return contentId;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getStatus() {
        // May return null for a record that was never given a status, and unboxing it into an int
        // comparison then throws NullPointerException.
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSdcard() {
        return sdcard;
    }

    public void setSdcard(String sdcard) {
        this.sdcard = sdcard;
    }

    public String getJsonForTask() {
        return jsonForTask;
    }

    public void setJsonForTask(String jsonForTask) {
        this.jsonForTask = jsonForTask;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
