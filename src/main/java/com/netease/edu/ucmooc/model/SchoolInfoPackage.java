/*
 * Wraps one school's details; getMocSchoolDto() may return null, since check() always passes.
 */
package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.model.dto.MocSchoolDto;
import com.netease.framework.model.LegalModel;

public class SchoolInfoPackage implements LegalModel {

    private MocSchoolDto mocSchoolDto;

    public MocSchoolDto getMocSchoolDto() {
        return mocSchoolDto;
    }

    @Override
    public boolean check() {
        return true;
    }
}
