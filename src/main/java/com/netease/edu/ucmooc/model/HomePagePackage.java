/*
 * Holds the parts of the home page from one server answer. Callers can treat any getter result
 * that is not null as having passed its own check. The answer as a whole always passes, so one bad
 * part never hides the others.
 */
package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.recommend.model.request.RecommendCoursesPackage;
import com.netease.edu.ucmooc.recommend.model.request.RecommendCustomModuleVo;
import com.netease.edu.ucmooc.recommend.model.request.RecommendFirstScreenDataPackage;
import com.netease.edu.ucmooc.recommend.model.request.RecommendPostPackage;
import com.netease.edu.ucmooc.recommend.model.request.RecommendSchoolPackage;
import com.netease.edu.ucmooc.recommend.model.request.RecommendUnitPackage;
import com.netease.framework.model.LegalModel;
import com.netease.framework.model.LegalModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: banners, recommended courses and lives, lessons, posts, category modules and
 * schools. A part that fails its own check is dropped, the rest is shown.
 */
public class HomePagePackage implements LegalModel {
    private RecommendFirstScreenDataPackage firstScreen;
    private RecommendCoursesPackage courses;
    private RecommendUnitPackage units;
    private RecommendPostPackage posts;
    private List<RecommendCustomModuleVo> customModules;
    private RecommendSchoolPackage schools;

    public RecommendFirstScreenDataPackage getFirstScreen() {
        return firstScreen;
    }

    public RecommendCoursesPackage getCourses() {
        return courses;
    }

    public RecommendUnitPackage getUnits() {
        return units;
    }

    public RecommendPostPackage getPosts() {
        return posts;
    }

    public List<RecommendCustomModuleVo> getCustomModules() {
        // Creates and keeps an empty list when the answer had none. Callers never get null, and
        // later calls return the same list.
        if (customModules == null) {
            customModules = new ArrayList<RecommendCustomModuleVo>();
        }
        return customModules;
    }

    public RecommendSchoolPackage getSchools() {
        return schools;
    }

    @Override
    public boolean check() {
        // A part that is missing or fails its own check becomes null, so a getter returns null in
        // both cases.
        firstScreen = firstScreen != null && firstScreen.check() ? firstScreen : null;
        courses = courses != null && courses.check() ? courses : null;
        units = units != null && units.check() ? units : null;
        posts = posts != null && posts.check() ? posts : null;
        schools = schools != null && schools.check() ? schools : null;
        // Custom modules are pruned one item at a time by the shared helper instead of being
        // dropped as a whole. The helper gets the list as received, which is null if the answer
        // had none.
        LegalModelImpl.removeInvalideItem(customModules);
        return true;
    }
}
