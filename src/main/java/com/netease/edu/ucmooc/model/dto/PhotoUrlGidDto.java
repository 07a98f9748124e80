package com.netease.edu.ucmooc.model.dto;

import com.netease.framework.model.LegalModel;

public class PhotoUrlGidDto implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
