package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

/**
 * The signed-in user's profile as the server has it now.
 */
public class UserInfoPackage implements LegalModel {
    public MemberVo member;

    @Override
    public boolean check() {
        return member != null;
    }
}
