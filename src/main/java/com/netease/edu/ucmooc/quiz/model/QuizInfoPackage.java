package com.netease.edu.ucmooc.quiz.model;

import com.netease.framework.model.LegalModel;

import java.util.Map;

/**
 * The quizzes of a term: the paper the user answers for each quiz id.
 */
public class QuizInfoPackage implements LegalModel {

    private Map<Long, Long> paperIds;

    /**
     * 0 when the quiz has no paper.
     */
    public long getPaperId(long testId) {
        Long paperId = paperIds == null ? null : paperIds.get(testId);
        return paperId == null ? 0 : paperId;
    }

    @Override
    public boolean check() {
        return true;
    }
}
