/*
 * Carries the recommended-course response as three lists: large course cards, small course cards
 * and live sessions. Each list getter swaps a null field for a stored empty ArrayList, so
 * hasRecommendLive and hasRecommendBigCourse never see null and may create a list as a side
 * effect. check() first hands every list to LegalModelImpl.removeInvalideItem and then reports the
 * package valid when live sessions or large cards remain.
 */
package com.netease.edu.ucmooc.recommend.model.request;

import com.netease.edu.ucmooc.recommend.model.RecommendCourseCardVo;
import com.netease.edu.ucmooc.recommend.model.RecommendLiveVo;
import com.netease.framework.model.LegalModel;
import com.netease.framework.model.LegalModelImpl;

import java.util.ArrayList;
import java.util.List;

public class RecommendCoursesPackage implements LegalModel {


    private List<RecommendCourseCardVo> mobRecommendCourseCardBigVos;

    private List<RecommendCourseCardVo> mobRecommendCourseCardSmallVos;

    private List<RecommendLiveVo> mobRecommendLiveVos;

    public boolean hasRecommendLive(){
        return !getMobRecommendLiveVos().isEmpty();
    }

    public boolean hasRecommendBigCourse(){
        return !getMobRecommendCourseCardBigVos().isEmpty();
    }

    public List<RecommendLiveVo> getMobRecommendLiveVos() {
        if(mobRecommendLiveVos == null){
            mobRecommendLiveVos = new ArrayList<RecommendLiveVo>();
        }
        return mobRecommendLiveVos;
    }
    public List<RecommendCourseCardVo> getMobRecommendCourseCardBigVos() {
        if(mobRecommendCourseCardBigVos == null){
            mobRecommendCourseCardBigVos = new ArrayList<RecommendCourseCardVo>();
        }
        return mobRecommendCourseCardBigVos;
    }
    public List<RecommendCourseCardVo> getMobRecommendCourseCardSmallVos() {
        if(mobRecommendCourseCardSmallVos == null){
            mobRecommendCourseCardSmallVos = new ArrayList<RecommendCourseCardVo>();
        }
        return mobRecommendCourseCardSmallVos;
    }

    @Override
    public boolean check() {
        // The cleanup runs before the emptiness test, so the test sees the lists as
        // removeInvalideItem leaves them.
        LegalModelImpl.removeInvalideItem(mobRecommendLiveVos);
        LegalModelImpl.removeInvalideItem(mobRecommendCourseCardBigVos);
        LegalModelImpl.removeInvalideItem(mobRecommendCourseCardSmallVos);
        // The fields are read directly rather than through the getters, so a missing list stays
        // null. Having no live sessions and no large cards gives false even when small cards are
        // present.
        if ((mobRecommendLiveVos == null || mobRecommendLiveVos.isEmpty())
                && (mobRecommendCourseCardBigVos == null || mobRecommendCourseCardBigVos.isEmpty())) {
            return false;
        }
        return true;
    }
}
