package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

/**
 * A tab that a term supports.
 */
public class TermSupportSettingMobVo implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
