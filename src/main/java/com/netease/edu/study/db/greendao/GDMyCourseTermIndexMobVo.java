/*
 * Holds one course-term listing row as mutable wrapper fields. Descriptive strings, flags, a
 * price, progress counts, a last-learn time and three jsonFor strings sit alongside the ids. Every
 * method is a plain getter or setter, so nothing is validated, derived or kept consistent across
 * fields. The field set matches GDSubTermIndexMobVo plus jsonForCourseAuthorizationMobVo, so a
 * change meant for both must be made in each.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDMY_COURSE_TERM_INDEX_MOB_VO.
 */
public class GDMyCourseTermIndexMobVo {

    /**
     * All fields are wrappers, so each may be null, and unboxing an unset one throws a
     * NullPointerException.
     */
    private Long id;
    private String name;
    /**
     * isEnroll is a Boolean, not a boolean. Code such as if (vo.getIsEnroll()) throws a
     * NullPointerException when it was never set, while Boolean.TRUE.equals(vo.getIsEnroll())
     * treats null as false.
     */
    private Boolean isEnroll;
    private Integer position;
    private Integer termType;
    /**
     * A binary Float: 19.9f is stored as a nearby value, not exactly 19.9. Sums of several prices
     * can therefore drift in the last digits.
     */
    private Float price;
    private Integer publishStatus;
    private Long courseId;
    private String courseName;
    private Integer obligatoryType;
    private Long compositeTermId;
    private String coursePhoto;
    private String courseIntroduction;
    private Integer compositeType;
    /**
     * Same null caveat as isEnroll: unboxing an unset value throws.
     */
    private Boolean isEnterpriseAssign;
    /**
     * No relation between the two counts is enforced; hasLearnCount 15 with lessonTotalCount 12 is
     * accepted. Integer division gives 3 / 10 = 0, and a total of 0 throws an ArithmeticException,
     * so any progress calculation must handle both cases.
     */
    private Integer lessonTotalCount;
    private Integer hasLearnCount;
    private Long lastLearnTime;
    private String userLearnStatusDesc;
    /**
     * The three jsonFor fields are plain Strings; this class neither parses nor checks their
     * contents.
     */
    private String jsonForCourseAuthorizationMobVo;
    private String jsonForTermScheduleMobVo;
    private String jsonForTermOnDemandMobVo;
    private String GDEXTRA;

    public GDMyCourseTermIndexMobVo() {
    }

    /**
     * Twenty-three positional arguments, with several adjacent runs of the same type: name,
     * coursePhoto and courseIntroduction are Strings, and the counts are Integers. A misordered
     * call compiles and silently mislabels values.
     */
    public GDMyCourseTermIndexMobVo(Long id, String name, Boolean isEnroll, Integer position, Integer termType, Float price, Integer publishStatus, Long courseId, String courseName, Integer obligatoryType, Long compositeTermId, String coursePhoto, String courseIntroduction, Integer compositeType, Boolean isEnterpriseAssign, Integer lessonTotalCount, Integer hasLearnCount, Long lastLearnTime, String userLearnStatusDesc, String jsonForCourseAuthorizationMobVo, String jsonForTermScheduleMobVo, String jsonForTermOnDemandMobVo, String GDEXTRA) {
        this.id = id;
        this.name = name;
        this.isEnroll = isEnroll;
        this.position = position;
        this.termType = termType;
        this.price = price;
        this.publishStatus = publishStatus;
        this.courseId = courseId;
        this.courseName = courseName;
        this.obligatoryType = obligatoryType;
        this.compositeTermId = compositeTermId;
        this.coursePhoto = coursePhoto;
        this.courseIntroduction = courseIntroduction;
        this.compositeType = compositeType;
        this.isEnterpriseAssign = isEnterpriseAssign;
        this.lessonTotalCount = lessonTotalCount;
        this.hasLearnCount = hasLearnCount;
        this.lastLearnTime = lastLearnTime;
        this.userLearnStatusDesc = userLearnStatusDesc;
        this.jsonForCourseAuthorizationMobVo = jsonForCourseAuthorizationMobVo;
        this.jsonForTermScheduleMobVo = jsonForTermScheduleMobVo;
        this.jsonForTermOnDemandMobVo = jsonForTermOnDemandMobVo;
        this.GDEXTRA = GDEXTRA;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter keeps the field's "is" prefix, giving getIsEnroll, and returns the wrapper, which
     * may be null.
     */
    public Boolean getIsEnroll() {
        return isEnroll;
    }

    public void setIsEnroll(Boolean isEnroll) {
        this.isEnroll = isEnroll;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getTermType() {
        return termType;
    }

    public void setTermType(Integer termType) {
        this.termType = termType;
    }

    /**
     * May return null; unboxing to float without a check throws.
     */
    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Integer getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(Integer publishStatus) {
        this.publishStatus = publishStatus;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Integer getObligatoryType() {
        return obligatoryType;
    }

    public void setObligatoryType(Integer obligatoryType) {
        this.obligatoryType = obligatoryType;
    }

    public Long getCompositeTermId() {
        return compositeTermId;
    }

    public void setCompositeTermId(Long compositeTermId) {
        this.compositeTermId = compositeTermId;
    }

    public String getCoursePhoto() {
        return coursePhoto;
    }

    public void setCoursePhoto(String coursePhoto) {
        this.coursePhoto = coursePhoto;
    }

    public String getCourseIntroduction() {
        return courseIntroduction;
    }

    public void setCourseIntroduction(String courseIntroduction) {
        this.courseIntroduction = courseIntroduction;
    }

    public Integer getCompositeType() {
        return compositeType;
    }

    public void setCompositeType(Integer compositeType) {
        this.compositeType = compositeType;
    }

    public Boolean getIsEnterpriseAssign() {
        return isEnterpriseAssign;
    }

    public void setIsEnterpriseAssign(Boolean isEnterpriseAssign) {
        this.isEnterpriseAssign = isEnterpriseAssign;
    }

    public Integer getLessonTotalCount() {
        return lessonTotalCount;
    }

    public void setLessonTotalCount(Integer lessonTotalCount) {
        this.lessonTotalCount = lessonTotalCount;
    }

    /**
     * Returned without any comparison to getLessonTotalCount.
     */
    public Integer getHasLearnCount() {
        return hasLearnCount;
    }

    public void setHasLearnCount(Integer hasLearnCount) {
        this.hasLearnCount = hasLearnCount;
    }

    public Long getLastLearnTime() {
        return lastLearnTime;
    }

    public void setLastLearnTime(Long lastLearnTime) {
        this.lastLearnTime = lastLearnTime;
    }

    public String getUserLearnStatusDesc() {
        return userLearnStatusDesc;
    }

    public void setUserLearnStatusDesc(String userLearnStatusDesc) {
        this.userLearnStatusDesc = userLearnStatusDesc;
    }

    public String getJsonForCourseAuthorizationMobVo() {
        return jsonForCourseAuthorizationMobVo;
    }

    public void setJsonForCourseAuthorizationMobVo(String jsonForCourseAuthorizationMobVo) {
        this.jsonForCourseAuthorizationMobVo = jsonForCourseAuthorizationMobVo;
    }

    public String getJsonForTermScheduleMobVo() {
        return jsonForTermScheduleMobVo;
    }

    public void setJsonForTermScheduleMobVo(String jsonForTermScheduleMobVo) {
        this.jsonForTermScheduleMobVo = jsonForTermScheduleMobVo;
    }

    public String getJsonForTermOnDemandMobVo() {
        return jsonForTermOnDemandMobVo;
    }

    public void setJsonForTermOnDemandMobVo(String jsonForTermOnDemandMobVo) {
        this.jsonForTermOnDemandMobVo = jsonForTermOnDemandMobVo;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
