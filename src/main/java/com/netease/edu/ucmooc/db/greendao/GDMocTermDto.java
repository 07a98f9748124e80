/*
 * Holds one row of the GDMOC_TERM_DTO table as 41 mutable, boxed fields that GDMocTermDtoDao
 * writes into and reads out of SQLite. Each field corresponds to one column in declaration order,
 * and the full constructor takes them in that same order, which is the order readEntity supplies
 * them. Numeric values stay Long or Integer, the three Boolean fields are stored by the DAO as
 * INTEGER 1 or 0, and the many String fields are stored verbatim as TEXT. Nothing in this class
 * parses, validates or converts a value.
 */
package com.netease.edu.ucmooc.db.greendao;

/**
 * Entity mapped to table GDMOC_TERM_DTO.
 */
public class GDMocTermDto {

    /**
     * Key of the row, stored in the 'ID' column; GDMocTermDtoDao.updateKeyAfterInsert overwrites
     * it with the rowid SQLite assigns.
     */
    private Long id;
    private Long gmtCreate;
    private Long gmtModified;
    private Long courseId;
    private Integer closeVisableStatus;
    private Long startTime;
    /**
     * Unlike the Long time fields around it, duration is a String and maps to a TEXT column.
     */
    private String duration;
    private Long endTime;
    /**
     * A three-state Boolean: null when the column is NULL, otherwise true for any non-zero stored
     * value and false for 0.
     */
    private Boolean needPassword;
    private Integer publishStatus;
    private String courseLoad;
    private String smallPhoto;
    private String bigPhoto;
    /**
     * Long time and id fields go through bindLong and getLong, so the full 64-bit value survives
     * the round trip.
     */
    private Long firstPublishTime;
    private Long videoId;
    private String description;
    private String bgKnowledge;
    private String outline;
    private String reommendRead;
    private String courseStyle;
    private String faq;
    private String jsonContent;
    private String requirementsForCert;
    private String descriptionForCert;
    private String requirements;
    private Boolean specialChargeableTerm;
    private Long timeToFreeze;
    private Integer mode;
    private Integer times;
    private Long fromTermId;
    private Long schoolId;
    /**
     * Same three-state mapping as needPassword; the DAO writes true as 1 and false as 0.
     */
    private Boolean enrolled;
    /**
     * The fields from here to extraInfo are plain Strings; whatever they hold is stored and
     * returned unchanged.
     */
    private String json_chapters;
    private String json_chiefLector;
    private String json_staffLectors;
    private String json_staffAssists;
    private String json_previousCourseDtos;
    private String json_announcementDtos;
    private String json_exams;
    private String extraInfo;
    private String GDEXTRA;

    /**
     * Leaves all 41 fields null; the DAO would bind nothing for any of them, so an insert writes
     * NULL everywhere except the key, which SQLite assigns.
     */
    public GDMocTermDto() {
    }

    /**
     * Parameters are positional and follow column order 0 to 40; because of runs of same-typed
     * arguments, such as the ten Strings from description to requirements, a swapped pair compiles
     * and silently lands in the wrong fields.
     */
    public GDMocTermDto(Long id, Long gmtCreate, Long gmtModified, Long courseId, Integer closeVisableStatus, Long startTime, String duration, Long endTime, Boolean needPassword, Integer publishStatus, String courseLoad, String smallPhoto, String bigPhoto, Long firstPublishTime, Long videoId, String description, String bgKnowledge, String outline, String reommendRead, String courseStyle, String faq, String jsonContent, String requirementsForCert, String descriptionForCert, String requirements, Boolean specialChargeableTerm, Long timeToFreeze, Integer mode, Integer times, Long fromTermId, Long schoolId, Boolean enrolled, String json_chapters, String json_chiefLector, String json_staffLectors, String json_staffAssists, String json_previousCourseDtos, String json_announcementDtos, String json_exams, String extraInfo, String GDEXTRA) {
        this.id = id;
        this.gmtCreate = gmtCreate;
        this.gmtModified = gmtModified;
        this.courseId = courseId;
        this.closeVisableStatus = closeVisableStatus;
        this.startTime = startTime;
        this.duration = duration;
        this.endTime = endTime;
        this.needPassword = needPassword;
        this.publishStatus = publishStatus;
        this.courseLoad = courseLoad;
        this.smallPhoto = smallPhoto;
        this.bigPhoto = bigPhoto;
        this.firstPublishTime = firstPublishTime;
        this.videoId = videoId;
        this.description = description;
        this.bgKnowledge = bgKnowledge;
        this.outline = outline;
        this.reommendRead = reommendRead;
        this.courseStyle = courseStyle;
        this.faq = faq;
        this.jsonContent = jsonContent;
        this.requirementsForCert = requirementsForCert;
        this.descriptionForCert = descriptionForCert;
        this.requirements = requirements;
        this.specialChargeableTerm = specialChargeableTerm;
        this.timeToFreeze = timeToFreeze;
        this.mode = mode;
        this.times = times;
        this.fromTermId = fromTermId;
        this.schoolId = schoolId;
        this.enrolled = enrolled;
        this.json_chapters = json_chapters;
        this.json_chiefLector = json_chiefLector;
        this.json_staffLectors = json_staffLectors;
        this.json_staffAssists = json_staffAssists;
        this.json_previousCourseDtos = json_previousCourseDtos;
        this.json_announcementDtos = json_announcementDtos;
        this.json_exams = json_exams;
        this.extraInfo = extraInfo;
        this.GDEXTRA = GDEXTRA;
    }

    public Long getId() {
        return id;
    }

    /**
     * When id is null at insert time the DAO binds nothing for ID, SQLite assigns the next rowid,
     * and that value is written back through this setter.
     */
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

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Integer getCloseVisableStatus() {
        return closeVisableStatus;
    }

    public void setCloseVisableStatus(Integer closeVisableStatus) {
        this.closeVisableStatus = closeVisableStatus;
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

    /**
     * Returns the boxed value, so unboxing it directly, as in if (getNeedPassword()), throws a
     * NullPointerException when the column was NULL.
     */
    public Boolean getNeedPassword() {
        return needPassword;
    }

    public void setNeedPassword(Boolean needPassword) {
        this.needPassword = needPassword;
    }

    public Integer getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(Integer publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getCourseLoad() {
        return courseLoad;
    }

    public void setCourseLoad(String courseLoad) {
        this.courseLoad = courseLoad;
    }

    public String getSmallPhoto() {
        return smallPhoto;
    }

    public void setSmallPhoto(String smallPhoto) {
        this.smallPhoto = smallPhoto;
    }

    public String getBigPhoto() {
        return bigPhoto;
    }

    public void setBigPhoto(String bigPhoto) {
        this.bigPhoto = bigPhoto;
    }

    public Long getFirstPublishTime() {
        return firstPublishTime;
    }

    public void setFirstPublishTime(Long firstPublishTime) {
        this.firstPublishTime = firstPublishTime;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBgKnowledge() {
        return bgKnowledge;
    }

    public void setBgKnowledge(String bgKnowledge) {
        this.bgKnowledge = bgKnowledge;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getReommendRead() {
        return reommendRead;
    }

    public void setReommendRead(String reommendRead) {
        this.reommendRead = reommendRead;
    }

    public String getCourseStyle() {
        return courseStyle;
    }

    public void setCourseStyle(String courseStyle) {
        this.courseStyle = courseStyle;
    }

    /**
     * Like the other String getters, returns the stored reference as is, possibly null.
     */
    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public String getRequirementsForCert() {
        return requirementsForCert;
    }

    public void setRequirementsForCert(String requirementsForCert) {
        this.requirementsForCert = requirementsForCert;
    }

    public String getDescriptionForCert() {
        return descriptionForCert;
    }

    public void setDescriptionForCert(String descriptionForCert) {
        this.descriptionForCert = descriptionForCert;
    }

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    /**
     * Carries the same null risk as getNeedPassword when unboxed.
     */
    public Boolean getSpecialChargeableTerm() {
        return specialChargeableTerm;
    }

    public void setSpecialChargeableTerm(Boolean specialChargeableTerm) {
        this.specialChargeableTerm = specialChargeableTerm;
    }

    public Long getTimeToFreeze() {
        return timeToFreeze;
    }

    public void setTimeToFreeze(Long timeToFreeze) {
        this.timeToFreeze = timeToFreeze;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public Long getFromTermId() {
        return fromTermId;
    }

    public void setFromTermId(Long fromTermId) {
        this.fromTermId = fromTermId;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Null here means the column held no value, not false, so a caller that needs a plain boolean
     * has to decide how to treat null.
     */
    public Boolean getEnrolled() {
        return enrolled;
    }

    public void setEnrolled(Boolean enrolled) {
        this.enrolled = enrolled;
    }

    public String getJson_chapters() {
        return json_chapters;
    }

    public void setJson_chapters(String json_chapters) {
        this.json_chapters = json_chapters;
    }

    public String getJson_chiefLector() {
        return json_chiefLector;
    }

    public void setJson_chiefLector(String json_chiefLector) {
        this.json_chiefLector = json_chiefLector;
    }

    public String getJson_staffLectors() {
        return json_staffLectors;
    }

    public void setJson_staffLectors(String json_staffLectors) {
        this.json_staffLectors = json_staffLectors;
    }

    public String getJson_staffAssists() {
        return json_staffAssists;
    }

    public void setJson_staffAssists(String json_staffAssists) {
        this.json_staffAssists = json_staffAssists;
    }

    public String getJson_previousCourseDtos() {
        return json_previousCourseDtos;
    }

    public void setJson_previousCourseDtos(String json_previousCourseDtos) {
        this.json_previousCourseDtos = json_previousCourseDtos;
    }

    public String getJson_announcementDtos() {
        return json_announcementDtos;
    }

    public void setJson_announcementDtos(String json_announcementDtos) {
        this.json_announcementDtos = json_announcementDtos;
    }

    /**
     * Returned exactly as stored; no parsing happens in this class.
     */
    public String getJson_exams() {
        return json_exams;
    }

    public void setJson_exams(String json_exams) {
        this.json_exams = json_exams;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    /**
     * Maps to the last column, GDEXTRA at ordinal 40, which GDMocTermDtoDao exposes as
     * Properties.gdExtra.
     */
    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
