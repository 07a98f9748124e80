/*
 * Holds a module type code alongside two possible bodies: a RecommendCustomCategoryVo and a list
 * of topics. getMobTopics substitutes a stored empty list for null, while getCateContent may
 * return null. check() accepts every instance.
 */
package com.netease.edu.ucmooc.recommend.model.request;

import com.netease.edu.ucmooc.recommend.model.RecommendCustomCategoryVo;
import com.netease.edu.ucmooc.recommend.model.RecommendTopicVo;
import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendCustomModuleVo implements LegalModel {

    public static final int TYPE_CATEGPRY_DETAIL = 1;
    public static final int TYPE_TOPIC           = 2;

    private int modelType;
    private List<RecommendTopicVo> mobTopics;
    private RecommendCustomCategoryVo cateContent;

    public int getModelType() {
        return modelType;
    }
    public RecommendCustomCategoryVo getCateContent() {
        return cateContent;
    }

    public List<RecommendTopicVo> getMobTopics() {
        if (mobTopics == null) {
            mobTopics = new ArrayList<RecommendTopicVo>();
        }
        return mobTopics;
    }

    @Override
    public boolean check() {
        return true;
    }
}
