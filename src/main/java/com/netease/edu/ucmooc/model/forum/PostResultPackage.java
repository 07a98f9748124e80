package com.netease.edu.ucmooc.model.forum;

import com.netease.framework.model.LegalModel;

public class PostResultPackage implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
