/*
 * Wraps a single MocCourseCardDto for recommendation lists; check() rejects the wrapper when that
 * DTO is null and accepts it otherwise.
 */
package com.netease.edu.ucmooc.recommend.model;

import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.framework.model.LegalModel;

public class RecommendCourseCardVo implements LegalModel {

    private MocCourseCardDto mocCourseCardDto;

    public MocCourseCardDto getMocCourseCardDto() {
        return mocCourseCardDto;
    }

    @Override
    public boolean check() {
        if(mocCourseCardDto == null){
            return false;
        }
        return true;
    }
}
