/*
 * Carries one course record as 25 nullable boxed fields, with a no-argument constructor, an
 * all-field constructor and one getter and setter per field. Nothing is computed or checked: each
 * setter overwrites a single field and each getter returns that same reference, so null and
 * out-of-range values pass straight through. Timestamps are raw Long values, and category data is
 * kept as two opaque Strings.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDYOC_COURSE_DTO.
 */
public class GDYocCourseDto {

    private Long id;
    /**
     * gmtCreate and gmtModified are independent Longs; neither setter touches the other, so
     * nothing here keeps gmtModified at or after gmtCreate.
     */
    private Long gmtCreate;
    private Long gmtModified;
    private String shortName;
    private String name;
    private Long schoolId;
    private String schoolName;
    private String schoolShortName;
    private Integer status;
    private Long currentTermId;
    /**
     * startTime and endTime are set separately and never compared, so an endTime below startTime
     * is kept as is. duration is its own String and is not derived from the two.
     */
    private Long startTime;
    private String duration;
    private Long endTime;
    private Long firstPublishTime;
    private String description;
    private String courseLoad;
    private String bigPhoto;
    private Long videoId;
    private Integer mode;
    private Long fromCourseId;
    private String fromCourseName;
    private String fromCourseSchoolName;
    /**
     * jsonForCategoryIds and jsonForCategoryNames are independent Strings with no link kept
     * between them, so nothing checks that they hold the same number of entries or stay in step.
     */
    private String jsonForCategoryIds;
    private String jsonForCategoryNames;
    private String GDEXTRA;

    /**
     * Every field starts null; getters return null until a setter runs.
     */
    public GDYocCourseDto() {
    }

    /**
     * The 25 arguments map by position. shortName, name, schoolName and schoolShortName are
     * consecutive parameters of type String, so a swapped pair compiles and lands in the wrong
     * field.
     */
    public GDYocCourseDto(Long id, Long gmtCreate, Long gmtModified, String shortName, String name, Long schoolId, String schoolName, String schoolShortName, Integer status, Long currentTermId, Long startTime, String duration, Long endTime, Long firstPublishTime, String description, String courseLoad, String bigPhoto, Long videoId, Integer mode, Long fromCourseId, String fromCourseName, String fromCourseSchoolName, String jsonForCategoryIds, String jsonForCategoryNames, String GDEXTRA) {
        this.id = id;
        this.gmtCreate = gmtCreate;
        this.gmtModified = gmtModified;
        this.shortName = shortName;
        this.name = name;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.schoolShortName = schoolShortName;
        this.status = status;
        this.currentTermId = currentTermId;
        this.startTime = startTime;
        this.duration = duration;
        this.endTime = endTime;
        this.firstPublishTime = firstPublishTime;
        this.description = description;
        this.courseLoad = courseLoad;
        this.bigPhoto = bigPhoto;
        this.videoId = videoId;
        this.mode = mode;
        this.fromCourseId = fromCourseId;
        this.fromCourseName = fromCourseName;
        this.fromCourseSchoolName = fromCourseSchoolName;
        this.jsonForCategoryIds = jsonForCategoryIds;
        this.jsonForCategoryNames = jsonForCategoryNames;
        this.GDEXTRA = GDEXTRA;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolShortName() {
        return schoolShortName;
    }

    public void setSchoolShortName(String schoolShortName) {
        this.schoolShortName = schoolShortName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCurrentTermId() {
        return currentTermId;
    }

    public void setCurrentTermId(Long currentTermId) {
        this.currentTermId = currentTermId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getFirstPublishTime() {
        return firstPublishTime;
    }

    public void setFirstPublishTime(Long firstPublishTime) {
        this.firstPublishTime = firstPublishTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCourseLoad() {
        return courseLoad;
    }

    public void setCourseLoad(String courseLoad) {
        this.courseLoad = courseLoad;
    }

    public String getBigPhoto() {
        return bigPhoto;
    }

    public void setBigPhoto(String bigPhoto) {
        this.bigPhoto = bigPhoto;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    /**
     * Integer that may be null; switch (dto.getMode()) or assignment to an int unboxes it and
     * throws NullPointerException when the mode was never set.
     */
    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Long getFromCourseId() {
        return fromCourseId;
    }

    public void setFromCourseId(Long fromCourseId) {
        this.fromCourseId = fromCourseId;
    }

    public String getFromCourseName() {
        return fromCourseName;
    }

    public void setFromCourseName(String fromCourseName) {
        this.fromCourseName = fromCourseName;
    }

    public String getFromCourseSchoolName() {
        return fromCourseSchoolName;
    }

    public void setFromCourseSchoolName(String fromCourseSchoolName) {
        this.fromCourseSchoolName = fromCourseSchoolName;
    }

    public String getJsonForCategoryIds() {
        return jsonForCategoryIds;
    }

    public void setJsonForCategoryIds(String jsonForCategoryIds) {
        this.jsonForCategoryIds = jsonForCategoryIds;
    }

    public String getJsonForCategoryNames() {
        return jsonForCategoryNames;
    }

    public void setJsonForCategoryNames(String jsonForCategoryNames) {
        this.jsonForCategoryNames = jsonForCategoryNames;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
