package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class AllSchoolPackage implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
