/*
 * Feeds ListRowAdapter with the schools the data manager holds, read again on each count and
 * position lookup. Tapping a school opens its page by id.
 */
package com.netease.edu.ucmooc.adapter;

import com.netease.edu.ucmooc.activity.ActivitySchool;
import com.netease.edu.ucmooc.activity.ActivitySchoolCloudServe;
import com.netease.edu.ucmooc.logic.CloudServeDataManager;
import com.netease.edu.ucmooc.model.dto.MocSchoolDto;

import java.util.List;

/**
 * The schools with private courses, the user's own verified school marked; a school opens its
 * page.
 */
public class CloudServeAdapter extends ListRowAdapter<MocSchoolDto> {
    private final CloudServeDataManager dataManager;

    public CloudServeAdapter(ActivitySchoolCloudServe activity, CloudServeDataManager dataManager) {
        super(activity);
        this.dataManager = dataManager;
    }

    @Override
    List<MocSchoolDto> getItems() {
        return dataManager.getSchools();
    }

    @Override
    String[] getTexts(MocSchoolDto school) {
        // The strings follow ListRowAdapter's picture, title, subtitle order. The subtitle is the
        // own-school label or empty; an empty subtitle still leaves the line in place, just blank.
        return new String[] {school.getSmallLogo(), school.getName(),
                dataManager.isOwnSchool(school) ? "本校" : ""};
    }

    @Override
    void onItemClick(MocSchoolDto school) {
        ActivitySchool.start(context, school.getId());
    }
}
