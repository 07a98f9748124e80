package com.netease.edu.ucmooc.quiz.model;

import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's paper of a quiz: its questions, the answers given so far and whether it was handed in.
 */
public class MocPaperDto implements LegalModel {

    private long id;

    private int remainTime;

    private boolean submitted;

    private List<MocQuestionDto> questions;

    private List<MocAnswerDto> answers;

    public long getId() {
        return id;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public boolean hasSubmitted() {
        return submitted;
    }

    public List<MocQuestionDto> getQuestions() {
        return questions == null ? new ArrayList<MocQuestionDto>() : questions;
    }

    public List<MocAnswerDto> getAnswers() {
        if (answers == null) {
            answers = new ArrayList<MocAnswerDto>();
        }
        return answers;
    }

    @Override
    public boolean check() {
        return true;
    }
}
