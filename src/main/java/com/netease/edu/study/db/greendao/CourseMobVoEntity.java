/*
 * Holds one row of the course table as boxed fields, so each column can be null. GDCourseMobVoDao
 * reads a cursor row into the all-arguments constructor and writes an entity back by calling each
 * getter. The field order, the constructor's parameter order and the DAO's Properties ordinals 0
 * to 14 are one sequence, and a change to one must be made to all three. The class does no
 * validation or parsing, and the JSON-named fields are kept as plain strings.
 */
package com.netease.edu.study.db.greendao;

/**
 * Entity mapped to table GDCOURSE_MOB_VO.
 */
public class CourseMobVoEntity {

    /**
     * Row key, column ID. It stays null on a new entity until the DAO's insert writes the SQLite
     * row id back through setId.
     */
    private Long id;
    private Long currentTermId;
    /**
     * Stored as INTEGER 1 or 0 and read back as true for any non-zero value; a NULL column comes
     * back as null, not false.
     */
    private Boolean isOnlineService;
    private Integer termSupportMode;
    private Integer compositeType;
    private String name;
    private String shortIntroduction;
    private String bigPhoto;
    private String videoUrl;
    private String provider;
    private String providerPhotoUrl;
    /**
     * The three jsonFor fields and GDEXTRA are TEXT columns whose content this class never
     * interprets.
     */
    private String jsonForEvalStatVo;
    private String jsonForConsulationRoleRelationMobVos;
    private String jsonForAllTermMobVos;
    private String GDEXTRA;

    public CourseMobVoEntity() {
    }

    /**
     * readEntity calls this with columns offset+0 through offset+14 in this order. Several
     * neighbouring parameters share a type, such as two Longs, then two Integers, then ten Strings
     * in a row, so a swapped argument still compiles and lands in the wrong column.
     */
    public CourseMobVoEntity(Long id, Long currentTermId, Boolean isOnlineService, Integer termSupportMode, Integer compositeType, String name, String shortIntroduction, String bigPhoto, String videoUrl, String provider, String providerPhotoUrl, String jsonForEvalStatVo, String jsonForConsulationRoleRelationMobVos, String jsonForAllTermMobVos, String GDEXTRA) {
        this.id = id;
        this.currentTermId = currentTermId;
        this.isOnlineService = isOnlineService;
        this.termSupportMode = termSupportMode;
        this.compositeType = compositeType;
        this.name = name;
        this.shortIntroduction = shortIntroduction;
        this.bigPhoto = bigPhoto;
        this.videoUrl = videoUrl;
        this.provider = provider;
        this.providerPhotoUrl = providerPhotoUrl;
        this.jsonForEvalStatVo = jsonForEvalStatVo;
        this.jsonForConsulationRoleRelationMobVos = jsonForConsulationRoleRelationMobVos;
        this.jsonForAllTermMobVos = jsonForAllTermMobVos;
        this.GDEXTRA = GDEXTRA;
    }

    public Long getId() {
        return id;
    }

    /**
     * GDCourseMobVoDao.updateKeyAfterInsert calls this with the new row id, so the entity ends up
     * carrying the key its row was stored under.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getCurrentTermId() {
        return currentTermId;
    }

    public void setCurrentTermId(Long currentTermId) {
        this.currentTermId = currentTermId;
    }

    /**
     * Returns a Boolean that may be null, and unboxing it directly in a boolean condition throws
     * NullPointerException when the column was NULL.
     */
    public Boolean getIsOnlineService() {
        return isOnlineService;
    }

    public void setIsOnlineService(Boolean isOnlineService) {
        this.isOnlineService = isOnlineService;
    }

    public Integer getTermSupportMode() {
        return termSupportMode;
    }

    public void setTermSupportMode(Integer termSupportMode) {
        this.termSupportMode = termSupportMode;
    }

    public Integer getCompositeType() {
        return compositeType;
    }

    public void setCompositeType(Integer compositeType) {
        this.compositeType = compositeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortIntroduction() {
        return shortIntroduction;
    }

    public void setShortIntroduction(String shortIntroduction) {
        this.shortIntroduction = shortIntroduction;
    }

    public String getBigPhoto() {
        return bigPhoto;
    }

    public void setBigPhoto(String bigPhoto) {
        this.bigPhoto = bigPhoto;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProviderPhotoUrl() {
        return providerPhotoUrl;
    }

    public void setProviderPhotoUrl(String providerPhotoUrl) {
        this.providerPhotoUrl = providerPhotoUrl;
    }

    public String getJsonForEvalStatVo() {
        return jsonForEvalStatVo;
    }

    public void setJsonForEvalStatVo(String jsonForEvalStatVo) {
        this.jsonForEvalStatVo = jsonForEvalStatVo;
    }

    public String getJsonForConsulationRoleRelationMobVos() {
        return jsonForConsulationRoleRelationMobVos;
    }

    public void setJsonForConsulationRoleRelationMobVos(String jsonForConsulationRoleRelationMobVos) {
        this.jsonForConsulationRoleRelationMobVos = jsonForConsulationRoleRelationMobVos;
    }

    public String getJsonForAllTermMobVos() {
        return jsonForAllTermMobVos;
    }

    public void setJsonForAllTermMobVos(String jsonForAllTermMobVos) {
        this.jsonForAllTermMobVos = jsonForAllTermMobVos;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
