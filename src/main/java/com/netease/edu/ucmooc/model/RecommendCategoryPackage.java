/*
 * Holds the category entries for the home page; check() prunes the invalid ones and always passes.
 */
package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.recommend.model.RecommendCategoryVo;
import com.netease.framework.model.LegalModel;
import com.netease.framework.model.LegalModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories (or links) the home page offers at its top.
 */
public class RecommendCategoryPackage implements LegalModel {
    private List<RecommendCategoryVo> cateNavVos;

    public List<RecommendCategoryVo> getCateNavVos() {
        // Creates and keeps an empty list when none came, so callers never get null.
        if (cateNavVos == null) {
            cateNavVos = new ArrayList<RecommendCategoryVo>();
        }
        return cateNavVos;
    }

    @Override
    public boolean check() {
        // Prunes the list as received, which is null when the answer had none.
        LegalModelImpl.removeInvalideItem(cateNavVos);
        return true;
    }
}
