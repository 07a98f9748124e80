/*
 * Read-only chapter quiz entry with ids, name, times, evaluation status and answer form id.
 * check() passes only with a non-empty name and a positive testId.
 */
package com.netease.edu.study.model.course;

import android.text.TextUtils;

import com.netease.framework.model.LegalModel;
import com.netease.framework.util.StringUtil;

public class ChapterQuizMobVo implements LegalModel {

    private long termId;
    private long testId;
    private String name;
    private long testTime;
    private long deadline;
    private long tryTime;
    private int evaluationStatus;
    private long answerFormId;

    public long getTermId() {
        return termId;
    }

    public long getTestId() {
        return testId;
    }

    /**
     * Returns an empty string instead of null, but check() tests the raw field, so a null name
     * still fails validation.
     */
    public String getName() {
        return StringUtil.nullToEmpty(name);
    }

    public long getTestTime() {
        return testTime;
    }

    public long getDeadline() {
        return deadline;
    }

    public long getTryTime() {
        return tryTime;
    }

    public int getEvaluationStatus() {
        return evaluationStatus;
    }

    public long getAnswerFormId() {
        return answerFormId;
    }

    @Override
    public boolean check() {
        return !TextUtils.isEmpty(name) && testId > 0;
    }

}
