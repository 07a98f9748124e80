/*
 * Groups one category's recommended lessons, courses and posts under the category's name and id.
 * Each list getter replaces a null field with a new empty ArrayList and stores it back into the
 * field, so callers never receive null and later calls return the same list. check() accepts every
 * instance.
 */
package com.netease.edu.ucmooc.recommend.model;

import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendCustomCategoryVo implements LegalModel {

    private String cateName;
    private long cateId;
    private List<RecommendUnitVo> lessonRecommends;
    private List<RecommendCategoryCourseVo> courseRecommends;
    private List<RecommendCategoryPostVo> postRecommends;

    public String getCateName() {
        return cateName;
    }
    public long getCateId() {
        return cateId;
    }
    public List<RecommendUnitVo> getLessonRecommends() {
        // Because the created list is stored, adding to the returned list changes this object's
        // contents.
        if(lessonRecommends == null){
            lessonRecommends = new ArrayList<RecommendUnitVo>();
        }
        return lessonRecommends;
    }
    public List<RecommendCategoryCourseVo> getCourseRecommends() {
        if(courseRecommends == null){
            courseRecommends = new ArrayList<RecommendCategoryCourseVo>();
        }
        return courseRecommends;
    }
    public List<RecommendCategoryPostVo> getPostRecommends() {
        if(postRecommends == null){
            postRecommends = new ArrayList<RecommendCategoryPostVo>();
        }
        return postRecommends;
    }

    @Override
    public boolean check() {
        return true;
    }
}
