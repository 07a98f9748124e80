/*
 * Carries one course record as 33 boxed fields with getters and setters and no other logic, so
 * every value, counts and flags included, can be null. It keeps two identifiers side by side, a
 * Long primaryKey and a String id, as independent fields. The session registers it with
 * GDCourseDtoDao, which fills and reads it. The three jsonFor fields hold strings that this class
 * never parses.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDCOURSE_DTO.
 */
public class GDCourseDto {

    /**
     * A Long kept apart from the String id below. Setting one never changes the other, so code
     * that matches records must say which of the two it compares.
     */
    private Long primaryKey;
    /**
     * Kept as a String, as is ownerId, so any numeric comparison needs parsing by the caller.
     */
    private String id;
    private String name;
    private String provider;
    private String description;
    /**
     * gmtCreate and gmtModified are plain Longs; this class attaches no unit or time zone to them.
     */
    private Long gmtCreate;
    private Long gmtModified;
    private String ownerId;
    private Integer auditStatus;
    /**
     * mark, price and the two discount fields are Float, which keeps about seven significant
     * digits. For example, 19.9f widened to double is 19.899999618530273, so exact equality or
     * string formatting of these values needs rounding.
     */
    private Float mark;
    private String smallPhotoUrl;
    /**
     * Counts are Integer, not int, so an unset count reads back as null rather than 0.
     */
    private Integer commentCount;
    private Integer finishedCount;
    /**
     * The three photo URL fields are separate strings, and setting one never fills the others.
     */
    private String middlePhotoUrl;
    private Float price;
    private Integer learnerCount;
    private Integer providerType;
    private String targetUser;
    private Integer releaseType;
    private String bigPhotoUrl;
    private String categoryName;
    private String providerPhotoUrl;
    private Integer lessonsCount;
    /**
     * A String, unlike auditStatus and releaseType, which are Integers with no allowed values
     * defined here.
     */
    private String learningStatus;
    private String providerDesc;
    /**
     * followUp and bought are Boolean objects, so null means unset and is distinct from false.
     */
    private Boolean followUp;
    private Boolean bought;
    private Float commonDiscountPrice;
    private Float commonDiscountRate;
    private String jsonForChapterDtos;
    private String jsonForLectors;
    private String jsonForBoughtInfoDtos;
    private String GDEXTRA;

    /**
     * The no-argument constructor leaves every field null, including primaryKey.
     */
    public GDCourseDto() {
    }

    /**
     * Takes all 33 values in field order. name, provider and description are three Strings in a
     * row, gmtCreate and gmtModified are two Longs, and commonDiscountPrice and commonDiscountRate
     * are adjacent Floats, so a swapped pair compiles and stores values in the wrong fields.
     */
    public GDCourseDto(Long primaryKey, String id, String name, String provider, String description, Long gmtCreate, Long gmtModified, String ownerId, Integer auditStatus, Float mark, String smallPhotoUrl, Integer commentCount, Integer finishedCount, String middlePhotoUrl, Float price, Integer learnerCount, Integer providerType, String targetUser, Integer releaseType, String bigPhotoUrl, String categoryName, String providerPhotoUrl, Integer lessonsCount, String learningStatus, String providerDesc, Boolean followUp, Boolean bought, Float commonDiscountPrice, Float commonDiscountRate, String jsonForChapterDtos, String jsonForLectors, String jsonForBoughtInfoDtos, String GDEXTRA) {
        this.primaryKey = primaryKey;
        this.id = id;
        this.name = name;
        this.provider = provider;
        this.description = description;
        this.gmtCreate = gmtCreate;
        this.gmtModified = gmtModified;
        this.ownerId = ownerId;
        this.auditStatus = auditStatus;
        this.mark = mark;
        this.smallPhotoUrl = smallPhotoUrl;
        this.commentCount = commentCount;
        this.finishedCount = finishedCount;
        this.middlePhotoUrl = middlePhotoUrl;
        this.price = price;
        this.learnerCount = learnerCount;
        this.providerType = providerType;
        this.targetUser = targetUser;
        this.releaseType = releaseType;
        this.bigPhotoUrl = bigPhotoUrl;
        this.categoryName = categoryName;
        this.providerPhotoUrl = providerPhotoUrl;
        this.lessonsCount = lessonsCount;
        this.learningStatus = learningStatus;
        this.providerDesc = providerDesc;
        this.followUp = followUp;
        this.bought = bought;
        this.commonDiscountPrice = commonDiscountPrice;
        this.commonDiscountRate = commonDiscountRate;
        this.jsonForChapterDtos = jsonForChapterDtos;
        this.jsonForLectors = jsonForLectors;
        this.jsonForBoughtInfoDtos = jsonForBoughtInfoDtos;
        this.GDEXTRA = GDEXTRA;
    }

    public Long getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(Long primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Returns the String id, not primaryKey; getPrimaryKey returns the Long one.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Null when unset, and unboxing it into a float throws NullPointerException.
     */
    public Float getMark() {
        return mark;
    }

    public void setMark(Float mark) {
        this.mark = mark;
    }

    public String getSmallPhotoUrl() {
        return smallPhotoUrl;
    }

    public void setSmallPhotoUrl(String smallPhotoUrl) {
        this.smallPhotoUrl = smallPhotoUrl;
    }

    /**
     * Auto-unboxing a null count, as in commentCount + 1, throws NullPointerException, so check
     * for null first.
     */
    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getFinishedCount() {
        return finishedCount;
    }

    public void setFinishedCount(Integer finishedCount) {
        this.finishedCount = finishedCount;
    }

    public String getMiddlePhotoUrl() {
        return middlePhotoUrl;
    }

    public void setMiddlePhotoUrl(String middlePhotoUrl) {
        this.middlePhotoUrl = middlePhotoUrl;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Integer getLearnerCount() {
        return learnerCount;
    }

    public void setLearnerCount(Integer learnerCount) {
        this.learnerCount = learnerCount;
    }

    public Integer getProviderType() {
        return providerType;
    }

    public void setProviderType(Integer providerType) {
        this.providerType = providerType;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    public Integer getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(Integer releaseType) {
        this.releaseType = releaseType;
    }

    public String getBigPhotoUrl() {
        return bigPhotoUrl;
    }

    public void setBigPhotoUrl(String bigPhotoUrl) {
        this.bigPhotoUrl = bigPhotoUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getProviderPhotoUrl() {
        return providerPhotoUrl;
    }

    public void setProviderPhotoUrl(String providerPhotoUrl) {
        this.providerPhotoUrl = providerPhotoUrl;
    }

    public Integer getLessonsCount() {
        return lessonsCount;
    }

    public void setLessonsCount(Integer lessonsCount) {
        this.lessonsCount = lessonsCount;
    }

    public String getLearningStatus() {
        return learningStatus;
    }

    public void setLearningStatus(String learningStatus) {
        this.learningStatus = learningStatus;
    }

    public String getProviderDesc() {
        return providerDesc;
    }

    public void setProviderDesc(String providerDesc) {
        this.providerDesc = providerDesc;
    }

    public Boolean getFollowUp() {
        return followUp;
    }

    public void setFollowUp(Boolean followUp) {
        this.followUp = followUp;
    }

    /**
     * Returns null when unset, so if (getBought()) throws NullPointerException, while
     * Boolean.TRUE.equals(getBought()) treats null as false.
     */
    public Boolean getBought() {
        return bought;
    }

    public void setBought(Boolean bought) {
        this.bought = bought;
    }

    public Float getCommonDiscountPrice() {
        return commonDiscountPrice;
    }

    /**
     * Stores the value as given; nothing here ties it to price or commonDiscountRate or keeps the
     * three consistent.
     */
    public void setCommonDiscountPrice(Float commonDiscountPrice) {
        this.commonDiscountPrice = commonDiscountPrice;
    }

    public Float getCommonDiscountRate() {
        return commonDiscountRate;
    }

    public void setCommonDiscountRate(Float commonDiscountRate) {
        this.commonDiscountRate = commonDiscountRate;
    }

    public String getJsonForChapterDtos() {
        return jsonForChapterDtos;
    }

    public void setJsonForChapterDtos(String jsonForChapterDtos) {
        this.jsonForChapterDtos = jsonForChapterDtos;
    }

    public String getJsonForLectors() {
        return jsonForLectors;
    }

    public void setJsonForLectors(String jsonForLectors) {
        this.jsonForLectors = jsonForLectors;
    }

    public String getJsonForBoughtInfoDtos() {
        return jsonForBoughtInfoDtos;
    }

    public void setJsonForBoughtInfoDtos(String jsonForBoughtInfoDtos) {
        this.jsonForBoughtInfoDtos = jsonForBoughtInfoDtos;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
