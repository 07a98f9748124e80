package com.netease.edu.ucmooc.cache;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.db.MyCourseData;

/**
 * Keeps the signed-in user's course list in memory, so the my-courses tab shows at once while it
 * asks the server again.
 */
public class ModuleCache {
    private final UcmoocApplication application;
    private MyCourseData.Info myCourses;

    public ModuleCache(UcmoocApplication application) {
        this.application = application;
    }

    /**
     * Reads the stored course list of the signed-in user.
     */
    public void load() {
        myCourses = application.isLoggedIn() ? MyCourseData.loadInfo() : null;
    }

    public MyCourseData.Info getMyCourses() {
        return myCourses;
    }

    /**
     * Keeps the list the server gave and stores it.
     */
    public void setMyCourses(MyCourseData.Info info) {
        myCourses = info;
        MyCourseData data = new MyCourseData();
        data.setInfo(info);
        data.save();
    }
}
