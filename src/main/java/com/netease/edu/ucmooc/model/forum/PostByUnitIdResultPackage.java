package com.netease.edu.ucmooc.model.forum;

import com.netease.framework.model.LegalModel;

public class PostByUnitIdResultPackage implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
