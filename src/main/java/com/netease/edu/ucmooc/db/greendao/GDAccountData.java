/*
 * Holds one row of the GDACCOUNT_DATA table for GDAccountDataDao: a boxed id and the account
 * fields, stored exactly as given with no checks. The no-argument constructor leaves every field
 * null, and the full constructor sets all eight fields in their declared order.
 */
package com.netease.edu.ucmooc.db.greendao;

/**
 * Entity mapped to table GDACCOUNT_DATA.
 */
public class GDAccountData {

    /**
     * Boxed, so an entity can exist with a null id.
     */
    private Long id;
    private String uid;
    private String userName;
    /**
     * Boxed as well, so a missing login type reads back as null rather than 0.
     */
    private Integer loginType;
    private String mobToken;
    private String encryption;
    private String exception;
    /**
     * Kept as a plain string; nothing here parses it.
     */
    private String json_member;

    public GDAccountData() {
    }

    /**
     * Each argument is assigned directly to its field with no validation, so nulls pass through
     * unchanged.
     */
    public GDAccountData(Long id, String uid, String userName, Integer loginType, String mobToken, String encryption, String exception, String json_member) {
        this.id = id;
        this.uid = uid;
        this.userName = userName;
        this.loginType = loginType;
        this.mobToken = mobToken;
        this.encryption = encryption;
        this.exception = exception;
        this.json_member = json_member;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public String getMobToken() {
        return mobToken;
    }

    public void setMobToken(String mobToken) {
        this.mobToken = mobToken;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getJson_member() {
        return json_member;
    }

    public void setJson_member(String json_member) {
        this.json_member = json_member;
    }
}
