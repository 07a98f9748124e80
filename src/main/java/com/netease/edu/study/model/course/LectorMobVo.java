package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

/**
 * A lector of a term.
 */
public class LectorMobVo implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
