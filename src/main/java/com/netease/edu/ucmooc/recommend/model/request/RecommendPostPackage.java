/*
 * Wraps the recommended post list. The getter turns a null field into a stored empty list, and
 * check() cleans the list with LegalModelImpl.removeInvalideItem, then fails when the list is null
 * or empty.
 */
package com.netease.edu.ucmooc.recommend.model.request;

import com.netease.edu.ucmooc.recommend.model.RecommendPostVo;
import com.netease.framework.model.LegalModel;
import com.netease.framework.model.LegalModelImpl;

import java.util.ArrayList;
import java.util.List;

public class RecommendPostPackage implements LegalModel {

    /**
     * The field name differs from its getter's name, getRecommendPostVos.
     */
    private List<RecommendPostVo> essentialPostVos;

    public List<RecommendPostVo> getRecommendPostVos() {
        if (essentialPostVos == null) {
            essentialPostVos = new ArrayList<RecommendPostVo>();
        }
        return essentialPostVos;
    }

    @Override
    public boolean check() {
        LegalModelImpl.removeInvalideItem(essentialPostVos);
        if (essentialPostVos == null || essentialPostVos.isEmpty()) {
            return false;
        }
        return true;
    }
}
