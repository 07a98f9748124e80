/*
 * Holds the course cards a search found; check() always passes.
 */
package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPackage implements LegalModel {

    private List<MocCourseCardDto> result;

    public List<MocCourseCardDto> getCourseCardList() {
        // Never returns null. A missing result gives a new empty list that is not kept.
        return result == null ? new ArrayList<MocCourseCardDto>() : result;
    }

    @Override
    public boolean check() {
        return true;
    }
}
