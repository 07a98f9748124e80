/*
 * Holds one page of a school's lector cards with its paging info; check() always passes.
 */
package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.model.card.MocLectorCardDto;
import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class SchoolLectorListPackage implements LegalModel {

    private Pagination pagination;

    private List<MocLectorCardDto> result;

    public Pagination getPagination() {
        return pagination;
    }

    public List<MocLectorCardDto> getLectorList() {
        // Never returns null. A missing result gives a new empty list that is not stored.
        return result == null ? new ArrayList<MocLectorCardDto>() : result;
    }

    @Override
    public boolean check() {
        return true;
    }
}
