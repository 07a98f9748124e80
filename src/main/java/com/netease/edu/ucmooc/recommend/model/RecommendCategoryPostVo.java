/*
 * Read-only record of a post recommended within a category, carrying its title, the name of its
 * course and the post and course ids; check() returns true for every instance.
 */
package com.netease.edu.ucmooc.recommend.model;

import com.netease.framework.model.LegalModel;

public class RecommendCategoryPostVo implements LegalModel {

    private String postTitle;
    private String courseName;
    private long postId;
    private long courseId;

    public String getPostTitle() {
        return postTitle;
    }
    public String getCourseName() {
        return courseName;
    }
    public long getPostId() {
        return postId;
    }
    public long getCourseId() {
        return courseId;
    }

    @Override
    public boolean check() {
        return true;
    }
}
