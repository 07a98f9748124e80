/*
 * Describes the composite course a single term belongs to and whether the user has access to it.
 * Five fields are marked @Required and check hands the object to LegalCheckUtil. obligatoryType
 * and compositeCourseId can only be read, having no setters here.
 */
package com.netease.edu.study.model.course;

import com.netease.framework.annotation.Required;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.LegalCheckUtil;

public class SingleTermCompositeMobVo implements LegalModel {

    /*合成课程Id*/
    @Required
    private long compositeCourseId;

    /* 合成课程对应的系列课ID*/
    @Required
    private long compositeTermId;

    /* 合成类型*/
    @Required
    private int compositeType;

    /* 名字*/
    @Required
    private String name;

    /* 用户是否有权限*/
    @Required
    private boolean isPrivilege;

    /* 课程的类型*/
    private int obligatoryType;

    public long getCompositeTermId() {
        return compositeTermId;
    }

    public void setCompositeTermId(long compositeTermId) {
        this.compositeTermId = compositeTermId;
    }

    public int getCompositeType() {
        return compositeType;
    }

    public void setCompositeType(int compositeType) {
        this.compositeType = compositeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * The flag is read through hasPrivilege and written through setIsPrivilege rather than a
     * matching get/set pair.
     */
    public boolean hasPrivilege() {
        return isPrivilege;
    }

    public void setIsPrivilege(boolean isPrivilege) {
        this.isPrivilege = isPrivilege;
    }


	public int getObligatoryType() {
		return obligatoryType;
	}

	public long getCompositeCourseId() {
		return compositeCourseId;
	}

	@Override
    public boolean check() {
        // Uses the class literal, so a subclass instance would still be checked as
        // SingleTermCompositeMobVo.
        return LegalCheckUtil.check(SingleTermCompositeMobVo.class, this);
    }
}
