package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

/**
 * The evaluation statistics of a course.
 */
public class EvaluateStatMobVo implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
