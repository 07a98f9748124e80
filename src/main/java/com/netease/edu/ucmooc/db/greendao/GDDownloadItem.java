/*
 * Holds one row of the GDDOWNLOAD_ITEM table as plain mutable fields, each with a getter and a
 * setter and no behaviour of its own. Every field is a boxed type, so null can stand for a column
 * with no value rather than forcing 0 or false. The all-arguments constructor fills the fields by
 * position, while the no-argument constructor leaves every field null for callers that fill an
 * item through the setters.
 */
package com.netease.edu.ucmooc.db.greendao;

/**
 * Entity mapped to table GDDOWNLOAD_ITEM.
 */
public class GDDownloadItem {

    /**
     * Fields are declared in the same order the full constructor takes its arguments; id is the
     * twelfth of them, not the first.
     */
    private Long courseId;
    private Long termId;
    private Long lessonId;
    private Long unitId;
    private Long contentId;
    /**
     * Integer rather than int, so an order that was never set stays null instead of silently
     * becoming 0.
     */
    private Integer lessonOrder;
    private Integer unitOrder;
    private String courseName;
    private String termName;
    private String lessonName;
    private String unitName;
    /**
     * Boxed, so the id can remain null until something sets it.
     */
    private Long id;
    private Integer fileType;
    private String url;
    private Integer status;
    private String key;
    private String fileName;
    private String sdcardRoot;
    private Long gmtCreate;
    private Long gmtCompelete;
    private String json_info;
    private String GDEXTRA;

    /**
     * Leaves every field null; no defaults are filled in here.
     */
    public GDDownloadItem() {
    }

    /**
     * Arguments are assigned strictly by position, and long runs share a type (five Long values,
     * then two Integer values, then four String values, with more Longs and Strings later), so
     * swapping two neighbours still compiles but stores each value in the wrong field; no
     * validation happens here.
     */
    public GDDownloadItem(Long courseId, Long termId, Long lessonId, Long unitId, Long contentId, Integer lessonOrder, Integer unitOrder, String courseName, String termName, String lessonName, String unitName, Long id, Integer fileType, String url, Integer status, String key, String fileName, String sdcardRoot, Long gmtCreate, Long gmtCompelete, String json_info, String GDEXTRA) {
        this.courseId = courseId;
        this.termId = termId;
        this.lessonId = lessonId;
        this.unitId = unitId;
        this.contentId = contentId;
        this.lessonOrder = lessonOrder;
        this.unitOrder = unitOrder;
        this.courseName = courseName;
        this.termName = termName;
        this.lessonName = lessonName;
        this.unitName = unitName;
        this.id = id;
        this.fileType = fileType;
        this.url = url;
        this.status = status;
        this.key = key;
        this.fileName = fileName;
        this.sdcardRoot = sdcardRoot;
        this.gmtCreate = gmtCreate;
        this.gmtCompelete = gmtCompelete;
        this.json_info = json_info;
        this.GDEXTRA = GDEXTRA;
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

    public Integer getLessonOrder() {
        return lessonOrder;
    }

    public void setLessonOrder(Integer lessonOrder) {
        this.lessonOrder = lessonOrder;
    }

    public Integer getUnitOrder() {
        return unitOrder;
    }

    public void setUnitOrder(Integer unitOrder) {
        this.unitOrder = unitOrder;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Long getId() {
        return id;
    }

    /**
     * Like every setter in this class, it stores the value as given with no check, so passing null
     * clears the field.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSdcardRoot() {
        return sdcardRoot;
    }

    public void setSdcardRoot(String sdcardRoot) {
        this.sdcardRoot = sdcardRoot;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Long getGmtCompelete() {
        return gmtCompelete;
    }

    /**
     * The accessor names follow the field name gmtCompelete exactly, so renaming the field means
     * renaming this pair and every caller with it.
     */
    public void setGmtCompelete(Long gmtCompelete) {
        this.gmtCompelete = gmtCompelete;
    }

    public String getJson_info() {
        return json_info;
    }

    public void setJson_info(String json_info) {
        this.json_info = json_info;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    /**
     * Last accessor pair; like the rest it returns or replaces the stored reference without any
     * conversion.
     */
    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
