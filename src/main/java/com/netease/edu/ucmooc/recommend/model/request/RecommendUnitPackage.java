/*
 * Wraps the recommended lesson-unit list behind getRecommendUnitVos, which stores an empty list in
 * place of null.
 */
package com.netease.edu.ucmooc.recommend.model.request;

import com.netease.edu.ucmooc.recommend.model.RecommendUnitVo;
import com.netease.framework.model.LegalModel;
import com.netease.framework.model.LegalModelImpl;

import java.util.ArrayList;
import java.util.List;

public class RecommendUnitPackage implements LegalModel {

	private List<RecommendUnitVo> mobWonderfulLessonUnitWapperVos;

	public List<RecommendUnitVo> getRecommendUnitVos() {
		if (mobWonderfulLessonUnitWapperVos == null) {
			mobWonderfulLessonUnitWapperVos = new ArrayList<RecommendUnitVo>();
		}
		return mobWonderfulLessonUnitWapperVos;
	}

	@Override
	public boolean check() {
		// The list is cleaned, but the result is always true, so an empty or null list still
		// passes validation.
		LegalModelImpl.removeInvalideItem(mobWonderfulLessonUnitWapperVos);
		return true;
	}
}
