/*
 * Carries one page of category course cards with its pagination; check accepts it only when
 * pagination is present.
 */
package com.netease.edu.ucmooc.category.model.request;

import com.netease.edu.ucmooc.model.Pagination;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryCourseListPackage implements LegalModel {
    /**
     * 分页参数
     */
    private Pagination pagination;

    /**
     * 课程列表
     */
    private List<MocCourseCardDto> result;

    public Pagination getPagination() {
        return pagination;
    }

    public List<MocCourseCardDto> getCourseCardList() {
        // A null result gives a fresh empty list on each call, and that list is not stored, so
        // anything added to it is lost.
        return result == null ? new ArrayList<MocCourseCardDto>() : result;
    }

    @Override
    public boolean check() {
        return pagination != null;
    }
}
