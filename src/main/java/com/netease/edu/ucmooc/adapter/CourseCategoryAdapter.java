/*
 * Shows the category loader's course cards, copied into items on each notifyDataSetChanged. Every
 * row is a CourseCardCategory filled with name, school, picture and status, and a tap opens the
 * card's current term with the introduction forced. clearData drops the copy without touching the
 * loader.
 */
package com.netease.edu.ucmooc.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.netease.edu.ucmooc.activity.ActivityCourseCategory;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.category.widget.CourseCardCategory;
import com.netease.edu.ucmooc.logic.CourseCategoryLoader;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;

/**
 * The course rows of ActivityCourseCategory, from its loader; a row opens the course detail.
 */
public class CourseCategoryAdapter extends BaseListAdapter<CourseCategoryLoader> {

    private final ActivityCourseCategory activity;

    public CourseCategoryAdapter(ActivityCourseCategory activity, CourseCategoryLoader loader) {
        super(activity, loader);
        this.activity = activity;
    }

    @Override
    protected void loadItems() {
        items.addAll(dataProvider.getCourses());
    }

    /** Empties the list until the next notifyDataSetChanged(). */
    public void clearData() {
        items.clear();
        // Uses invalidation rather than notifyDataSetChanged, because the overridden
        // notifyDataSetChanged would reload the loader's courses and undo the clear.
        notifyDataSetInvalidated();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MocCourseCardDto card = (MocCourseCardDto) items.get(position);
        CourseCardCategory view = convertView == null
                ? new CourseCardCategory(activity) : (CourseCardCategory) convertView;
        view.setCourseName(card.getName());
        view.setSchoolName(card.getSchoolName());
        view.setCourseImage(card.getImgUrl());
        view.setStatusText(card);
        // A new listener is set on each bind, so a recycled row opens the card it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCourseDetail.start(activity, new ActivityCourseDetail.BundleParam(
                        card.getId(), card.getCurrentTermId()).setMustShowIntro(true));
            }
        });
        return view;
    }
}
