package com.netease.edu.ucmooc.quiz.model;

import com.google.gson.JsonArray;
import com.netease.framework.model.LegalModel;

/**
 * A question of a quiz paper; the quiz page draws it from title and options.
 */
public class MocQuestionDto implements LegalModel {

    private long id;

    private int type;

    private String title;

    private JsonArray optionDtos;

    public long getId() {
        return id;
    }

    @Override
    public boolean check() {
        return true;
    }
}
