/*
 * Feeds ListRowAdapter with the loader's courses, read at call time: each row shows the picture,
 * the course name and the school name.
 */
package com.netease.edu.ucmooc.adapter;

import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.activity.ActivityLector;
import com.netease.edu.ucmooc.logic.CourseLectorLoader;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;

import java.util.List;

/**
 * The lecturer's courses; a course opens its page.
 */
public class LectorCourseAdapter extends ListRowAdapter<MocCourseCardDto> {
    private final CourseLectorLoader loader;

    public LectorCourseAdapter(ActivityLector activity, CourseLectorLoader loader) {
        super(activity);
        this.loader = loader;
    }

    @Override
    List<MocCourseCardDto> getItems() {
        return loader.getCourses();
    }

    @Override
    String[] getTexts(MocCourseCardDto course) {
        return new String[] {course.getImgUrl(), course.getName(), course.getSchoolName()};
    }

    @Override
    void onItemClick(MocCourseCardDto course) {
        // Opens the course's current term with the introduction forced, as the category list does;
        // the school list opens without that flag.
        ActivityCourseDetail.start(context, new ActivityCourseDetail.BundleParam(course.getId(),
                course.getCurrentTermId()).setMustShowIntro(true));
    }
}
