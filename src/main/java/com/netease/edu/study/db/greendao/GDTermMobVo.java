/*
 * Holds one term's mobile view data as a flat record of 29 nullable boxed fields, with a
 * no-argument constructor, a constructor that fills every field, and one plain getter and setter
 * per field. Nothing is computed, validated, defaulted or parsed, so each value comes out exactly
 * as it went in, null included. The jsonFor* strings are kept as opaque text. Instances are
 * mutable and unsynchronized, so one shared between threads needs outside coordination.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDTERM_MOB_VO.
 */
public class GDTermMobVo {

    /**
     * Boxed Long rather than long, so an unset id reads as null instead of 0; the no-argument
     * constructor leaves it null, as it does every other field.
     */
    private Long id;
    private Long courseId;
    private Integer termType;
    private Integer publishStatus;
    private String name;
    private Long firstPublishTime;
    private String targetUser;
    /**
     * Single precision: 19.9 is held as the nearest float, about 19.8999996, so comparing it with
     * == against the double literal 19.9 is false and sums of many prices drift; disconutPrice and
     * commonDiscountRate behave the same way.
     */
    private Float price;
    private Integer liveFlag;
    /**
     * Three states, TRUE, FALSE or null; code such as if (vo.getIsEnroll()) auto-unboxes and
     * throws NullPointerException when it is null, while Boolean.TRUE.equals(vo.getIsEnroll())
     * treats null as false. isAssist, isSupportCert and isEvaluated work the same way.
     */
    private Boolean isEnroll;
    private Integer releaseType;
    private Integer options;
    private Boolean isAssist;
    private Float disconutPrice;
    private String description;
    private Boolean isSupportCert;
    private Long commonDiscountLeftTime;
    private Float commonDiscountRate;
    private Integer compositeType;
    private Boolean isEvaluated;
    private Integer enrollStatus;
    private String termCompositeContentTitle;
    /**
     * This field and the five jsonFor* fields after it are plain Strings that the class never
     * parses or checks, so malformed or empty text is stored and returned unchanged, and any
     * decoding error shows up only where the text is read.
     */
    private String jsonForLectorVos;
    private String jsonForTermScheduleMobVo;
    private String jsonForTermOnDemandMobVo;
    private String jsonForSupportTabs;
    private String jsonForSingleTermCompositeMobVo;
    private String jsonForCourseAuthorizationVo;
    /**
     * Upper-case field reached only through getGDEXTRA and setGDEXTRA; like the rest it is a
     * String stored without interpretation.
     */
    private String GDEXTRA;

    /**
     * All 29 fields stay null, and every getter returns null until its setter or the full
     * constructor supplies a value.
     */
    public GDTermMobVo() {
    }

    /**
     * Arguments map one to one, by position, onto the fields in declaration order. Many neighbours
     * share a type (id and courseId are both Long, name and targetUser both String), so swapping
     * two of them still compiles and quietly stores each value in the other field; check the order
     * when editing a call.
     */
    public GDTermMobVo(Long id, Long courseId, Integer termType, Integer publishStatus, String name, Long firstPublishTime, String targetUser, Float price, Integer liveFlag, Boolean isEnroll, Integer releaseType, Integer options, Boolean isAssist, Float disconutPrice, String description, Boolean isSupportCert, Long commonDiscountLeftTime, Float commonDiscountRate, Integer compositeType, Boolean isEvaluated, Integer enrollStatus, String termCompositeContentTitle, String jsonForLectorVos, String jsonForTermScheduleMobVo, String jsonForTermOnDemandMobVo, String jsonForSupportTabs, String jsonForSingleTermCompositeMobVo, String jsonForCourseAuthorizationVo, String GDEXTRA) {
        this.id = id;
        this.courseId = courseId;
        this.termType = termType;
        this.publishStatus = publishStatus;
        this.name = name;
        this.firstPublishTime = firstPublishTime;
        this.targetUser = targetUser;
        this.price = price;
        this.liveFlag = liveFlag;
        this.isEnroll = isEnroll;
        this.releaseType = releaseType;
        this.options = options;
        this.isAssist = isAssist;
        this.disconutPrice = disconutPrice;
        this.description = description;
        this.isSupportCert = isSupportCert;
        this.commonDiscountLeftTime = commonDiscountLeftTime;
        this.commonDiscountRate = commonDiscountRate;
        this.compositeType = compositeType;
        this.isEvaluated = isEvaluated;
        this.enrollStatus = enrollStatus;
        this.termCompositeContentTitle = termCompositeContentTitle;
        this.jsonForLectorVos = jsonForLectorVos;
        this.jsonForTermScheduleMobVo = jsonForTermScheduleMobVo;
        this.jsonForTermOnDemandMobVo = jsonForTermOnDemandMobVo;
        this.jsonForSupportTabs = jsonForSupportTabs;
        this.jsonForSingleTermCompositeMobVo = jsonForSingleTermCompositeMobVo;
        this.jsonForCourseAuthorizationVo = jsonForCourseAuthorizationVo;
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

    public Integer getTermType() {
        return termType;
    }

    public void setTermType(Integer termType) {
        this.termType = termType;
    }

    public Integer getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(Integer publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getFirstPublishTime() {
        return firstPublishTime;
    }

    public void setFirstPublishTime(Long firstPublishTime) {
        this.firstPublishTime = firstPublishTime;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    /**
     * Returns the stored Float or null; assigning the result to a float primitive unboxes it and
     * throws NullPointerException when no price was set.
     */
    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Integer getLiveFlag() {
        return liveFlag;
    }

    public void setLiveFlag(Integer liveFlag) {
        this.liveFlag = liveFlag;
    }

    public Boolean getIsEnroll() {
        return isEnroll;
    }

    public void setIsEnroll(Boolean isEnroll) {
        this.isEnroll = isEnroll;
    }

    public Integer getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(Integer releaseType) {
        this.releaseType = releaseType;
    }

    public Integer getOptions() {
        return options;
    }

    public void setOptions(Integer options) {
        this.options = options;
    }

    public Boolean getIsAssist() {
        return isAssist;
    }

    public void setIsAssist(Boolean isAssist) {
        this.isAssist = isAssist;
    }

    public Float getDisconutPrice() {
        return disconutPrice;
    }

    public void setDisconutPrice(Float disconutPrice) {
        this.disconutPrice = disconutPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIsSupportCert() {
        return isSupportCert;
    }

    public void setIsSupportCert(Boolean isSupportCert) {
        this.isSupportCert = isSupportCert;
    }

    /**
     * Returned exactly as stored: this class does not count it down over time, so the value stays
     * fixed until setCommonDiscountLeftTime replaces it.
     */
    public Long getCommonDiscountLeftTime() {
        return commonDiscountLeftTime;
    }

    public void setCommonDiscountLeftTime(Long commonDiscountLeftTime) {
        this.commonDiscountLeftTime = commonDiscountLeftTime;
    }

    public Float getCommonDiscountRate() {
        return commonDiscountRate;
    }

    public void setCommonDiscountRate(Float commonDiscountRate) {
        this.commonDiscountRate = commonDiscountRate;
    }

    public Integer getCompositeType() {
        return compositeType;
    }

    public void setCompositeType(Integer compositeType) {
        this.compositeType = compositeType;
    }

    public Boolean getIsEvaluated() {
        return isEvaluated;
    }

    public void setIsEvaluated(Boolean isEvaluated) {
        this.isEvaluated = isEvaluated;
    }

    public Integer getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(Integer enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public String getTermCompositeContentTitle() {
        return termCompositeContentTitle;
    }

    public void setTermCompositeContentTitle(String termCompositeContentTitle) {
        this.termCompositeContentTitle = termCompositeContentTitle;
    }

    public String getJsonForLectorVos() {
        return jsonForLectorVos;
    }

    public void setJsonForLectorVos(String jsonForLectorVos) {
        this.jsonForLectorVos = jsonForLectorVos;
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

    public String getJsonForSupportTabs() {
        return jsonForSupportTabs;
    }

    public void setJsonForSupportTabs(String jsonForSupportTabs) {
        this.jsonForSupportTabs = jsonForSupportTabs;
    }

    public String getJsonForSingleTermCompositeMobVo() {
        return jsonForSingleTermCompositeMobVo;
    }

    public void setJsonForSingleTermCompositeMobVo(String jsonForSingleTermCompositeMobVo) {
        this.jsonForSingleTermCompositeMobVo = jsonForSingleTermCompositeMobVo;
    }

    public String getJsonForCourseAuthorizationVo() {
        return jsonForCourseAuthorizationVo;
    }

    public void setJsonForCourseAuthorizationVo(String jsonForCourseAuthorizationVo) {
        this.jsonForCourseAuthorizationVo = jsonForCourseAuthorizationVo;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
