package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.model.card.MocSchoolCardDto;
import com.netease.framework.model.LegalModel;

public class MemberVo implements LegalModel {

    /**
     * Kept as text, the way the account stores it as its uid.
     */
    public String id;

    private String nickName;

    private String largeFaceUrl;

    // 1 表示已通过学生认证
    private Integer verified;

    private MocSchoolCardDto mocSchoolDto;

    /**
     * A missing or non-numeric id reads as 0.
     */
    public long getId() {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getNickName() {
        return nickName;
    }

    public String getLargeFaceUrl() {
        return largeFaceUrl;
    }

    public Integer getVerified() {
        return verified;
    }

    public MocSchoolCardDto getMocSchoolDto() {
        return mocSchoolDto;
    }

    @Override
    public boolean check() {
        return true;
    }
}
