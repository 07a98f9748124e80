/*
 * Holds a member's profile and account fields for display. String getters return each value passed
 * through StringUtil.safeString rather than the raw field, while setters store exactly what they
 * are given. Validity is delegated to ModelValidator, and nickName and loginId carry the Required
 * annotation.
 */
package com.netease.edu.study.model.member;

import com.netease.framework.annotation.Required;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.ModelValidator;
import com.netease.framework.util.StringUtil;

public class MemberMobVo implements LegalModel {

    /** 成员昵称 **/
    @Required
    private String nickName;

    /** 成员描述 **/
    private String description;

    /** 成员状态 **/
    private boolean enable;

    /** 成员的用户ID,别名用户ID **/
    private String userName;

    /** 成员头像小图地址 **/
    private String smallFaceUrl;

    /** 成员头像大图地址 **/
    private String largeFaceUrl;

    /** 成员邮箱 **/
    private String email;

    /** 成员登录id */
    @Required
    private String loginId;

    /** 成员登录类型 **/
    private int loginType;

    /** 成员真实姓名 **/
    private String realName;

    /** 成员电话号码 **/
    private String phoneNumber;

    /** 成员id **/
    private long id;

    private int accountType;

    /**
     * Returns the field passed through StringUtil.safeString, not necessarily the raw value that
     * setNickName stored.
     */
    public String getNickName() {
        return StringUtil.safeString(nickName);
    }

    public String getUserName() {
        return StringUtil.safeString(userName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDescription() {
        return StringUtil.safeString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSmallFaceUrl() {
        return StringUtil.safeString(smallFaceUrl);
    }

    public void setSmallFaceUrl(String smallFaceUrl) {
        this.smallFaceUrl = smallFaceUrl;
    }

    public String getLargeFaceUrl() {
        return StringUtil.safeString(largeFaceUrl);
    }

    public void setLargeFaceUrl(String largeFaceUrl) {
        this.largeFaceUrl = largeFaceUrl;
    }

    public String getLoginId() {
        return StringUtil.safeString(loginId);
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    /**
     * loginType and id are primitives returned as stored, so a value never set reads as 0.
     */
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEmail() {
        return StringUtil.safeString(email);
    }

    public String getPhoneNumber() {
        return StringUtil.safeString(phoneNumber);
    }
    
    public String getRealName() {
        return StringUtil.safeString(realName);	
    }
    
    public void setRealName(String realName) {
    	this.realName = realName;
    }

	/**
	 * The result depends on how ModelValidator treats this class and instance; of the fields here,
	 * only nickName and loginId are marked Required.
	 */
	@Override
	public boolean check() {
		return ModelValidator.isValid(MemberMobVo.class, this);
	}
}
