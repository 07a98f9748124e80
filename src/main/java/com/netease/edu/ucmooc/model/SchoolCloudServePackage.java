/*
 * Lists the schools that hold private courses; check() always passes.
 */
package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.model.dto.MocSchoolDto;
import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class SchoolCloudServePackage implements LegalModel {

    /** The schools that hold private (SPOC) courses on the platform. */
    private List<MocSchoolDto> spocSchoolList;

    public List<MocSchoolDto> getSpocSchoolList() {
        // Never returns null. A missing list gives a new empty list on each call, and it is not
        // stored.
        return spocSchoolList == null ? new ArrayList<MocSchoolDto>() : spocSchoolList;
    }

    @Override
    public boolean check() {
        return true;
    }
}
