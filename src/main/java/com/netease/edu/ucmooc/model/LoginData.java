package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class LoginData implements LegalModel {

    public String mob_token;

    public String mob_p_token;

    public MemberVo member;

    /**
     * A login answer without the member is of no use: the session is keyed by its id.
     */
    @Override
    public boolean check() {
        return member != null;
    }
}
