package com.netease.edu.ucmooc.model.card;

import com.netease.framework.model.LegalModel;

public class MocLectorCardDto implements LegalModel {

    private String realName;

    public String getRealName() {
        return realName;
    }

    @Override
    public boolean check() {
        return true;
    }
}
