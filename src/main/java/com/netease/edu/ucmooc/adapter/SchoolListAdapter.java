/*
 * Lists the schools held by the SchoolListLoader in the shared list-row layout, each showing its
 * small logo, name and description. Clicking a row opens that school's page by its id.
 */
package com.netease.edu.ucmooc.adapter;

import com.netease.edu.ucmooc.activity.ActivityAllSchools;
import com.netease.edu.ucmooc.activity.ActivitySchool;
import com.netease.edu.ucmooc.logic.SchoolListLoader;
import com.netease.edu.ucmooc.model.dto.MocSchoolDto;

import java.util.List;

/**
 * Every school on the platform; a school opens its page.
 */
public class SchoolListAdapter extends ListRowAdapter<MocSchoolDto> {
    private final SchoolListLoader loader;

    public SchoolListAdapter(ActivityAllSchools activity, SchoolListLoader loader) {
        super(activity);
        this.loader = loader;
    }

    @Override
    List<MocSchoolDto> getItems() {
        return loader.getSchools();
    }

    @Override
    String[] getTexts(MocSchoolDto school) {
        return new String[] {school.getSmallLogo(), school.getName(), school.getDescription()};
    }

    @Override
    void onItemClick(MocSchoolDto school) {
        // Only the school's id is handed to the school page. context is the one the base adapter
        // was built with.
        ActivitySchool.start(context, school.getId());
    }
}
