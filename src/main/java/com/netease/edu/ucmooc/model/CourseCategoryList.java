/*
 * Wraps the full category list; check() accepts every instance.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

import java.util.List;

public class CourseCategoryList implements LegalModel {
    public List<Category> allCategories;

    @Override
    public boolean check() {
        return true;
    }
}
