/*
 * Runs one course search for a fixed lecturer name and keeps the courses it returns. loadLector
 * sends the request, its callback replaces the list and posts message 1, and after that message
 * getCourses returns the new list.
 */
package com.netease.edu.ucmooc.logic;

import android.os.Handler;

import com.netease.edu.ucmooc.activity.ActivityLector;
import com.netease.edu.ucmooc.model.SearchResultPackage;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses of the lecturer the page shows (the page's placeholder teacher), found by an exact
 * search of the name; message 1 when they arrive.
 */
public class CourseLectorLoader {
    private static final String LECTOR_NAME = "王老师";
    private static final int PAGE_SIZE = 20;

    private final Handler handler;
    /**
     * Empty until a search answers; after that it is the result's own list object, swapped in
     * whole on each answer rather than filled.
     */
    private List<MocCourseCardDto> courses = new ArrayList<MocCourseCardDto>();

    public CourseLectorLoader(ActivityLector activity, Handler handler) {
        this.handler = handler;
    }

    public void loadLector() {
        // Asks for page 1 with PAGE_SIZE results. Only success is handled, so a failed search
        // sends no message and getCourses keeps the previous list, which is empty before any
        // answer.
        RequestManager.getInstance().doGetCourseSearch(LECTOR_NAME, 1, PAGE_SIZE, true, 0, 0,
                new RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        courses = ((SearchResultPackage) result).getCourseCardList();
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    public List<MocCourseCardDto> getCourses() {
        return courses;
    }
}
