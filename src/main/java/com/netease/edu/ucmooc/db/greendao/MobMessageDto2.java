/*
 * Plain holder for one message: a Long key, two Long times, four Integer codes and five strings,
 * all nullable. Values go in through the twelve-argument constructor or the setters and come out
 * unchanged through the getters, with no checking or conversion.
 */
package com.netease.edu.ucmooc.db.greendao;

/**
 * Entity mapped to table GDMOB_MESSAGE_DTO.
 */
public class MobMessageDto2 {

    private Long id;
    /**
     * gmtCreate and gmtModified are separate values; setting one never touches the other.
     */
    private Long gmtCreate;
    private Long gmtModified;
    /**
     * type and bigType are stored independently, so nothing here stops a pair of codes that
     * disagree.
     */
    private Integer type;
    private Integer bigType;
    private Integer status;
    /**
     * messageBody, content and title are three separate strings; none is derived from the others.
     */
    private String messageBody;
    /**
     * linkType and linkContent are set separately; a null linkContent with a non-null linkType is
     * accepted.
     */
    private Integer linkType;
    private String linkContent;
    private String content;
    private String title;
    private String GDEXTRA;

    public MobMessageDto2() {
    }

    /**
     * Arguments are positional, with linkType between messageBody and linkContent; swapping
     * same-typed parameters such as content and title compiles but stores them in each other's
     * fields.
     */
    public MobMessageDto2(Long id, Long gmtCreate, Long gmtModified, Integer type, Integer bigType, Integer status, String messageBody, Integer linkType, String linkContent, String content, String title, String GDEXTRA) {
        this.id = id;
        this.gmtCreate = gmtCreate;
        this.gmtModified = gmtModified;
        this.type = type;
        this.bigType = bigType;
        this.status = status;
        this.messageBody = messageBody;
        this.linkType = linkType;
        this.linkContent = linkContent;
        this.content = content;
        this.title = title;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getBigType() {
        return bigType;
    }

    public void setBigType(Integer bigType) {
        this.bigType = bigType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public Integer getLinkType() {
        return linkType;
    }

    public void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGDEXTRA() {
        return GDEXTRA;
    }

    public void setGDEXTRA(String GDEXTRA) {
        this.GDEXTRA = GDEXTRA;
    }
}
