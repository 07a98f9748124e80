/*
 * Wraps the recommended school list together with a separate schoolCount. check() cleans
 * schoolList through LegalModelImpl.removeInvalideItem and fails if nothing remains. schoolCount
 * is never compared against the list size, so the two can disagree.
 */
package com.netease.edu.ucmooc.recommend.model.request;

import com.netease.edu.ucmooc.recommend.model.RecommendSchoolVo;
import com.netease.framework.model.LegalModel;
import com.netease.framework.model.LegalModelImpl;

import java.util.ArrayList;
import java.util.List;

public class RecommendSchoolPackage implements LegalModel {

    private int schoolCount;
    private List<RecommendSchoolVo> schoolList;

    public int getSchoolCount() {
        return schoolCount;
    }
    public List<RecommendSchoolVo> getSchoolList() {
        if (schoolList == null) {
            schoolList = new ArrayList<RecommendSchoolVo>();
        }
        return schoolList;
    }

    @Override
    public boolean check() {
        LegalModelImpl.removeInvalideItem(schoolList);
        if (schoolList == null || schoolList.isEmpty()) {
            return false;
        }
        return true;
    }
}
