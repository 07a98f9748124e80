/*
 * Models a home-page column of enterprise course cards with a name and display settings; it is
 * valid only with a name and a non-empty card list.
 */
package com.netease.edu.study.model.home;

import com.netease.edu.study.model.course.EnterpriseCourseCardMobVo;
import com.netease.framework.annotation.Required;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.ModelValidator;

import java.util.List;

public class CustomColumnMobVo implements LegalModel {
    @Required
    private String name;
    @Required
    private List<EnterpriseCourseCardMobVo> enterpriseCourseCardMobVos;

    private int displayType;

    private int displayRule;


    public List<EnterpriseCourseCardMobVo> getEnterpriseCourseCardMobVos() {
        return enterpriseCourseCardMobVos;
    }

    public String getName() {
        return name;
    }



    public int getDisplayRule() {
        return displayRule;
    }

    /**
     * All three checks must hold, so a column with zero cards is rejected even when isValidList
     * accepts the list.
     */
    @Override
    public boolean check() {
        return ModelValidator.isValidList(enterpriseCourseCardMobVos) && ModelValidator.isValid(String.class, name)&&!enterpriseCourseCardMobVos.isEmpty();
    }
}
