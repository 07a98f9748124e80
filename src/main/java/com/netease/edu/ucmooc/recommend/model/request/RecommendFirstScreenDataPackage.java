/*
 * Carries banner items, an optional promotion and category-navigation entries. check() passes both
 * lists to LegalModelImpl.removeInvalideItem and then requires at least one banner item to remain;
 * the promotion and the category list never decide the result.
 */
package com.netease.edu.ucmooc.recommend.model.request;

import com.netease.edu.ucmooc.recommend.model.RecommendBannerItemVo;
import com.netease.edu.ucmooc.recommend.model.RecommendCategoryVo;
import com.netease.edu.ucmooc.recommend.model.RecommendPromotionVo;
import com.netease.framework.model.LegalModel;
import com.netease.framework.model.LegalModelImpl;

import java.util.ArrayList;
import java.util.List;

public class RecommendFirstScreenDataPackage implements LegalModel {

    private List<RecommendBannerItemVo> mobFocusPicJsonVos;

    private RecommendPromotionVo mobPromotionJsonVo; // 活动

    private List<RecommendCategoryVo> cateNavVos;

    public List<RecommendBannerItemVo> getMobFocusPicJsonVos() {
        if (mobFocusPicJsonVos == null) {
            mobFocusPicJsonVos = new ArrayList<RecommendBannerItemVo>();
        }
        return mobFocusPicJsonVos;
    }
    /**
     * Unlike the list getters, this returns null when no promotion is present, so callers must
     * test the result.
     */
    public RecommendPromotionVo getMobPromotionJsonVo() {
        return mobPromotionJsonVo;
    }
    public List<RecommendCategoryVo> getCateNavVos() {
        if (cateNavVos == null) {
            cateNavVos = new ArrayList<RecommendCategoryVo>();
        }
        return cateNavVos;
    }

    @Override
    public boolean check() {
        LegalModelImpl.removeInvalideItem(mobFocusPicJsonVos);
        LegalModelImpl.removeInvalideItem(cateNavVos);
        // The field is checked rather than the getter, so a null banner list fails without being
        // replaced by an empty one.
        if (mobFocusPicJsonVos == null || mobFocusPicJsonVos.isEmpty()){
            return false;
        }
        return true;
    }

}
