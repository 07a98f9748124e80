package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class SchoolCourseListPackage implements LegalModel {

    private Pagination pagination;

    private List<MocCourseCardDto> result;

    public Pagination getPagination() {
        return pagination;
    }

    public List<MocCourseCardDto> getCourseCardList() {
        return result == null ? new ArrayList<MocCourseCardDto>() : result;
    }

    @Override
    public boolean check() {
        return true;
    }
}
