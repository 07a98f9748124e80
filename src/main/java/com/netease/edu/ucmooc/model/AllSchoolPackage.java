/*
 * Holds the schools the server returns and the number of courses they have together; check()
 * accepts any answer.
 */
package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.model.dto.MocSchoolDto;
import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class AllSchoolPackage implements LegalModel {

    private List<MocSchoolDto> schoolDtoList;

    /** Courses of all these schools together. */
    private int courseCount;

    public List<MocSchoolDto> getSchoolList() {
        // Never returns null. A missing list gives a new empty list that is not stored, so adding
        // to it changes nothing here.
        return schoolDtoList == null ? new ArrayList<MocSchoolDto>() : schoolDtoList;
    }

    public int getCourseCount() {
        return courseCount;
    }

    @Override
    public boolean check() {
        return true;
    }
}
