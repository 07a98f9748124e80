/*
 * Feeds ListRowAdapter with one of a school's two course lists, chosen by type. Each row shows the
 * picture, the course name and the current term's lecturer name.
 */
package com.netease.edu.ucmooc.adapter;

import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.activity.ActivitySchool;
import com.netease.edu.ucmooc.logic.SchoolDataManager;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;

import java.util.List;

/**
 * A school's public (type 0) or private (type 1) courses; a course opens its page.
 */
public class SchoolCourseAdapter extends ListRowAdapter<MocCourseCardDto> {
    private final SchoolDataManager dataManager;
    private final int type;

    public SchoolCourseAdapter(ActivitySchool activity, SchoolDataManager dataManager, int type) {
        super(activity);
        this.dataManager = dataManager;
        this.type = type;
    }

    @Override
    List<MocCourseCardDto> getItems() {
        // Type is checked on each call: type 1 reads getSpocCourses, and any other value, for
        // example 0 or 2, reads getMoocCourses.
        return type == 1 ? dataManager.getSpocCourses() : dataManager.getMoocCourses();
    }

    @Override
    String[] getTexts(MocCourseCardDto course) {
        return new String[] {course.getImgUrl(), course.getName(), course.getCurTermLectorName()};
    }

    @Override
    void onItemClick(MocCourseCardDto course) {
        // Unlike the category and lecturer lists, this list does not force the introduction.
        ActivityCourseDetail.start(context, new ActivityCourseDetail.BundleParam(course.getId(),
                course.getCurrentTermId()));
    }
}
