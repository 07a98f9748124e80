/*
 * Orders exams by releaseTime, earliest first, comparing the longs directly so a large gap cannot
 * overflow as a subtraction would; equal times give 0.
 */
package com.netease.edu.ucmooc.quiz.model;

import com.netease.framework.model.LegalModel;

public class MocExamDto implements LegalModel, Comparable<MocExamDto> {

    private long releaseTime;

    /**
     * Earlier releases first.
     */
    @Override
    public int compareTo(MocExamDto examDto) {
        if (releaseTime < examDto.releaseTime) {
            return -1;
        } else if (releaseTime > examDto.releaseTime) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean check() {
        return true;
    }
}
