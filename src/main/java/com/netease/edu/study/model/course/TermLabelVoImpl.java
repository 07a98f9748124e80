package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

/**
 * A label shown on a term's detail.
 */
public class TermLabelVoImpl implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
