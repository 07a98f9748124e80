package com.netease.edu.ucmooc.quiz.model;

import com.netease.framework.model.LegalModel;

import java.util.List;

/**
 * The options chosen for one question; right is set once the paper is judged.
 */
public class MocAnswerDto implements LegalModel {

    private long qId;

    private List<Long> optIds;

    private boolean right;

    public long getQId() {
        return qId;
    }

    public List<Long> getOptIds() {
        return optIds;
    }

    public boolean isRight() {
        return right;
    }

    @Override
    public boolean check() {
        return true;
    }
}
