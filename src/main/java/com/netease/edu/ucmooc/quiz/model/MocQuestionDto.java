package com.netease.edu.ucmooc.quiz.model;

import com.netease.framework.model.LegalModel;

public class MocQuestionDto implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
