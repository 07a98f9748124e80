package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class IdentifyResultPackage implements LegalModel {

    public static final int RESULT_SUCCESS = 1;

    /** RESULT_SUCCESS when the student was verified. */
    private int result;

    /** The school the student was verified for. */
    private long schoolId;

    public int getResult() {
        return result;
    }

    public long getSchoolId() {
        return schoolId;
    }

    @Override
    public boolean check() {
        return true;
    }
}
