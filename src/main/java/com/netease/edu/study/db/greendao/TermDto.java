/*
 * Holds one term record as 39 nullable boxed fields, filled either by the no-argument constructor,
 * which leaves everything null, or by a constructor that takes all 39 in declaration order. Each
 * field has one plain getter and setter. No field is derived from another and none is validated,
 * so dates, flags and counts pass through exactly as set. Rich content is held as Strings that
 * this class never parses, and instances are mutable with no synchronization.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDYOC_TERM_DTO.
 */
public class TermDto {

    /**
     * Boxed so that an unset id is null rather than 0.
     */
    private Long id;
    /**
     * gmtCreate and gmtModified are separate Longs; setting one never updates the other, and no
     * ordering between them is enforced.
     */
    private Long gmtCreate;
    private Long gmtModified;
    private Long courseId;
    private Integer closeVisableStatus;
    /**
     * startTime, duration and endTime are stored independently: duration is a String not computed
     * from the two times, and endTime may be set below startTime without complaint.
     */
    private Long startTime;
    private String duration;
    private Long endTime;
    /**
     * Integer that may be null; comparing it with == against an int literal unboxes it and throws
     * NullPointerException when unset.
     */
    private Integer publishStatus;
    private String courseLoad;
    private String smallPhoto;
    private String bigPhoto;
    private Long firstPublishTime;
    private Long videoId;
    private String description;
    private String bgKnowledge;
    private String outline;
    private String reommendRead;
    private String courseStyle;
    private String faq;
    private String jsonContent;
    private String requirements;
    private String requirementsForCert;
    private String descriptionForCert;
    /**
     * chargeableCert is an Integer while the next field, specialChargeableTerm, is a Boolean;
     * nothing ties the two together, and an unset chargeableCert reads as null, not 0.
     */
    private Integer chargeableCert;
    private Boolean specialChargeableTerm;
    /**
     * A raw Long that the class never compares with a clock, so it keeps its value however much
     * time passes until setTimeToFreeze replaces it.
     */
    private Long timeToFreeze;
    private Integer mode;
    /**
     * Nullable; null and a real term id are the only distinctions this class can hold, since
     * nothing checks that the id exists.
     */
    private Long fromTermId;
    private Long schoolId;
    private Boolean enrolled;
    /**
     * First of six String fields whose text is kept unparsed; malformed or empty content is stored
     * and returned unchanged, so errors surface only where the text is decoded.
     */
    private String jsonForChapters;
    private String jsonForChiefLector;
    private String jsonForStaffLectors;
    private String jsonForStaffAssists;
    private String jsonForPreviousCourseDtos;
    private String jsonForAnnouncementDtos;
    /**
     * extraInfo and gdExtra are separate Strings; setting one never changes the other.
     */
    private String extraInfo;
    private String gdExtra;

    /**
     * Leaves all 39 fields null, including the Boolean flags, which then read as null rather than
     * false.
     */
    public TermDto() {
    }

    /**
     * The 39 arguments map by position onto the fields. From description to descriptionForCert
     * there are ten String parameters in a row, so swapping any two of them still compiles and
     * stores each value in the other's field.
     */
    public TermDto(Long id, Long gmtCreate, Long gmtModified, Long courseId, Integer closeVisableStatus, Long startTime, String duration, Long endTime, Integer publishStatus, String courseLoad, String smallPhoto, String bigPhoto, Long firstPublishTime, Long videoId, String description, String bgKnowledge, String outline, String reommendRead, String courseStyle, String faq, String jsonContent, String requirements, String requirementsForCert, String descriptionForCert, Integer chargeableCert, Boolean specialChargeableTerm, Long timeToFreeze, Integer mode, Long fromTermId, Long schoolId, Boolean enrolled, String jsonForChapters, String jsonForChiefLector, String jsonForStaffLectors, String jsonForStaffAssists, String jsonForPreviousCourseDtos, String jsonForAnnouncementDtos, String extraInfo, String gdExtra) {
        this.id = id;
        this.gmtCreate = gmtCreate;
        this.gmtModified = gmtModified;
        this.courseId = courseId;
        this.closeVisableStatus = closeVisableStatus;
        this.startTime = startTime;
        this.duration = duration;
        this.endTime = endTime;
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
        this.requirements = requirements;
        this.requirementsForCert = requirementsForCert;
        this.descriptionForCert = descriptionForCert;
        this.chargeableCert = chargeableCert;
        this.specialChargeableTerm = specialChargeableTerm;
        this.timeToFreeze = timeToFreeze;
        this.mode = mode;
        this.fromTermId = fromTermId;
        this.schoolId = schoolId;
        this.enrolled = enrolled;
        this.jsonForChapters = jsonForChapters;
        this.jsonForChiefLector = jsonForChiefLector;
        this.jsonForStaffLectors = jsonForStaffLectors;
        this.jsonForStaffAssists = jsonForStaffAssists;
        this.jsonForPreviousCourseDtos = jsonForPreviousCourseDtos;
        this.jsonForAnnouncementDtos = jsonForAnnouncementDtos;
        this.extraInfo = extraInfo;
        this.gdExtra = gdExtra;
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

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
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

    public Integer getChargeableCert() {
        return chargeableCert;
    }

    public void setChargeableCert(Integer chargeableCert) {
        this.chargeableCert = chargeableCert;
    }

    /**
     * May return null; if (term.getSpecialChargeableTerm()) unboxes and throws
     * NullPointerException in that case, while Boolean.TRUE.equals(...) treats null as false.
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
     * Same three-state Boolean as specialChargeableTerm: TRUE, FALSE or null, with unboxing
     * failing on null.
     */
    public Boolean getEnrolled() {
        return enrolled;
    }

    public void setEnrolled(Boolean enrolled) {
        this.enrolled = enrolled;
    }

    public String getJsonForChapters() {
        return jsonForChapters;
    }

    public void setJsonForChapters(String jsonForChapters) {
        this.jsonForChapters = jsonForChapters;
    }

    public String getJsonForChiefLector() {
        return jsonForChiefLector;
    }

    public void setJsonForChiefLector(String jsonForChiefLector) {
        this.jsonForChiefLector = jsonForChiefLector;
    }

    public String getJsonForStaffLectors() {
        return jsonForStaffLectors;
    }

    public void setJsonForStaffLectors(String jsonForStaffLectors) {
        this.jsonForStaffLectors = jsonForStaffLectors;
    }

    public String getJsonForStaffAssists() {
        return jsonForStaffAssists;
    }

    public void setJsonForStaffAssists(String jsonForStaffAssists) {
        this.jsonForStaffAssists = jsonForStaffAssists;
    }

    public String getJsonForPreviousCourseDtos() {
        return jsonForPreviousCourseDtos;
    }

    public void setJsonForPreviousCourseDtos(String jsonForPreviousCourseDtos) {
        this.jsonForPreviousCourseDtos = jsonForPreviousCourseDtos;
    }

    public String getJsonForAnnouncementDtos() {
        return jsonForAnnouncementDtos;
    }

    public void setJsonForAnnouncementDtos(String jsonForAnnouncementDtos) {
        this.jsonForAnnouncementDtos = jsonForAnnouncementDtos;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getGdExtra() {
        return gdExtra;
    }

    public void setGdExtra(String gdExtra) {
        this.gdExtra = gdExtra;
    }
}
