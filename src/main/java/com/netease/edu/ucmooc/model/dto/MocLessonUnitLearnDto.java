package com.netease.edu.ucmooc.model.dto;

import com.netease.framework.model.LegalModel;

public class MocLessonUnitLearnDto implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
