package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.framework.model.LegalModel;

public class MocCoursePackage implements LegalModel {

    /** The course with its current term (with chapters when asked for the enrolled course). */
    private MocCourseDto mocCourseDto;

    public MocCourseDto getMocCourseDto() {
        return mocCourseDto;
    }

    @Override
    public boolean check() {
        return true;
    }
}
