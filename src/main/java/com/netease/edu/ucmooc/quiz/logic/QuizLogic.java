/*
 * Drives one quiz paper for the screen. load finds the paper id, either from the answer form id or
 * through the term's quiz info, then fetches the paper. Each answer change updates the loaded
 * paper and pushes all its answers to the server as a draft, and submit hands the paper in and
 * fetches it again with useTeacherAnswer set. Outcomes reach the given Handler as empty messages
 * whose what is one of the MSG_ codes. The getters read the shared paper field, so they are meant
 * for use after MSG_PAPER_LOADED; until then it is null.
 */
package com.netease.edu.ucmooc.quiz.logic;

import com.android.volley.VolleyError;
import android.os.Handler;

import com.netease.edu.ucmooc.quiz.model.MocAnswerDto;
import com.netease.edu.ucmooc.quiz.model.MocPaperDto;
import com.netease.edu.ucmooc.quiz.model.MocQuestionDto;
import com.netease.edu.ucmooc.quiz.model.PaperPackage;
import com.netease.edu.ucmooc.quiz.model.QuizInfoPackage;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A quiz paper: found through the term's quiz info (or given as an answer form), every answer
 * kept as a draft on the server, then handed in and shown judged.
 */
public class QuizLogic {
    /**
     * Values of Message.what sent to the handler; a successful submit sends MSG_SUBMITTED and
     * later a second message from the reload.
     */
    public static final int MSG_PAPER_LOADED = 1;
    public static final int MSG_LOAD_FAILED = 2;
    public static final int MSG_SUBMITTED = 3;
    public static final int MSG_SUBMIT_FAILED = 4;

    private final Handler handler;
    private final long courseId;
    private final long termId;
    private final long testId;
    /**
     * A value of 0 or less makes load look the id up by testId; the lookup result, 0 for a quiz
     * without a paper, overwrites it.
     */
    private long paperId;
    /**
     * Null until a paper detail arrives; each load replaces it, with null when the response holds
     * no paper.
     */
    private MocPaperDto paper;

    public QuizLogic(Handler handler, long courseId, long termId, long testId, long answerFormId) {
        this.handler = handler;
        this.courseId = courseId;
        this.termId = termId;
        this.testId = testId;
        this.paperId = answerFormId;
    }

    public void load() {
        // An answer form id given to the constructor skips the quiz info lookup.
        if (paperId > 0) {
            loadPaper(false);
            return;
        }
        RequestManager.getInstance().doGetQuizInfo(courseId, termId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                paperId = ((QuizInfoPackage) result).getPaperId(testId);
                // getPaperId yields 0 for a test without a paper, which ends in MSG_LOAD_FAILED.
                if (paperId > 0) {
                    loadPaper(false);
                } else {
                    handler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                handler.sendEmptyMessage(MSG_LOAD_FAILED);
                // The handler hears of the failure first; the base callback's return value is
                // passed on unchanged.
                return super.onFailed(error, processed);
            }
        });
    }

    private void loadPaper(boolean useTeacherAnswer) {
        // useTeacherAnswer is posted as a parameter: false while answering, true for the reload
        // after submit.
        RequestManager.getInstance().doGetPaperDetail(paperId, termId, useTeacherAnswer, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                paper = ((PaperPackage) result).getMocPaperDto();
                // A response without a paper counts as a failed load, and getQuestionCount then
                // returns 0.
                handler.sendEmptyMessage(paper != null ? MSG_PAPER_LOADED : MSG_LOAD_FAILED);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                handler.sendEmptyMessage(MSG_LOAD_FAILED);
                return super.onFailed(error, processed);
            }
        });
    }

    public MocPaperDto getPaper() {
        return paper;
    }

    public int getQuestionCount() {
        return paper == null ? 0 : paper.getQuestions().size();
    }

    public MocQuestionDto getQuestion(int index) {
        return paper.getQuestions().get(index);
    }

    /**
     * Linear search; -1 when no question has that id.
     */
    public int indexOf(long questionId) {
        for (int i = 0; i < getQuestionCount(); i++) {
            if (getQuestion(i).getId() == questionId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first match, or null for an unanswered question; setAnswer replaces rather than
     * adds, so a question it answered has one entry.
     */
    public MocAnswerDto getAnswer(long questionId) {
        for (MocAnswerDto answer : paper.getAnswers()) {
            if (answer.getQId() == questionId) {
                return answer;
            }
        }
        return null;
    }

    /**
     * Per question: 0 when answered (once handed in: answered right), 1 otherwise.
     */
    public List<Integer> getQuestionStates() {
        // One entry per question, in order: before hand-in an answer with options [5] gives 0, a
        // missing or empty one 1; after hand-in it gives 1 unless isRight.
        List<Integer> states = new ArrayList<Integer>();
        for (int i = 0; i < getQuestionCount(); i++) {
            MocAnswerDto answer = getAnswer(getQuestion(i).getId());
            boolean done = answer != null && answer.getOptIds() != null && !answer.getOptIds().isEmpty();
            if (paper.hasSubmitted()) {
                done = answer != null && answer.isRight();
            }
            states.add(done ? 0 : 1);
        }
        return states;
    }

    /**
     * Replaces the question's answer and saves the paper's answers as the draft.
     */
    public void setAnswer(MocAnswerDto answer) {
        // Removing the old entry first keeps one answer per question; the new one goes to the end
        // of the list.
        MocAnswerDto old = getAnswer(answer.getQId());
        if (old != null) {
            paper.getAnswers().remove(old);
        }
        paper.getAnswers().add(answer);
        // The whole answer list and the remaining time are sent on every change; the response is
        // not used.
        RequestManager.getInstance().doSyncPaperDraft(paper.getId(), paper.getRemainTime(), paper.getAnswers(),
                new RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                    }
                });
    }

    /**
     * Hands the paper in, then loads it again judged.
     */
    public void submit() {
        RequestManager.getInstance().doSubmitPaper(paper, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // MSG_SUBMITTED reaches the handler before the judged paper's message from
                // loadPaper(true).
                handler.sendEmptyMessage(MSG_SUBMITTED);
                loadPaper(true);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                handler.sendEmptyMessage(MSG_SUBMIT_FAILED);
                return super.onFailed(error, processed);
            }
        });
    }
}
