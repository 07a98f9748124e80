package com.netease.edu.ucmooc.category.model.request;

import com.netease.edu.ucmooc.category.model.Category;
import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryPackage implements LegalModel {

    private List<Category> categoryList;

    /**
     * Creates and keeps an empty list on first call, so callers never get null.
     */
    public List<Category> getCategoryList() {
        if (categoryList == null) {
            categoryList = new ArrayList<Category>();
        }
        return categoryList;
    }

    @Override
    public boolean check() {
        return true;
    }
}
