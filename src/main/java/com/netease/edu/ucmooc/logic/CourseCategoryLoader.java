/*
 * Keeps the first-level categories and a paged course list for one category, and reports through
 * its Handler with the MSG_ constants. Each request registers a callback whose id is kept, so
 * release can remove them all. Paging state changes only on a successful answer, so loadMore asks
 * for the page after the last one received.
 */
package com.netease.edu.ucmooc.logic;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.activity.ActivityCourseCategory;
import com.netease.edu.ucmooc.category.model.request.AllCategoryPackage;
import com.netease.edu.ucmooc.model.Category;
import com.netease.edu.ucmooc.model.MocCourseListPackage;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the first-level categories and the courses of one category, 20 a page, for
 * ActivityCourseCategory. Messages: 1 categories loaded, 2 loading started, 3 courses loaded,
 * 4 loading failed.
 */
public class CourseCategoryLoader {

    public static final int MSG_CATEGORIES_LOADED = 1;
    public static final int MSG_LOADING = 2;
    public static final int MSG_COURSES_LOADED = 3;
    public static final int MSG_LOAD_FAILED = 4;

    private static final int PAGE_SIZE = 20;

    private final Handler handler;

    /**
     * Set before loadCourses, and cast to int when sent with the request.
     */
    private long categoryId;
    private final List<Category> categories = new ArrayList<Category>();
    private final List<MocCourseCardDto> courses = new ArrayList<MocCourseCardDto>();
    /**
     * Last page received and the total number of pages. Both are 0 before the first success, so
     * loadMore does nothing until then.
     */
    private int pageIndex;
    private int pageCount;
    /**
     * True from a course page request until its answer; loadCategories does not touch it.
     */
    private boolean loading;
    /**
     * Every request's callback id, so release can remove them all.
     */
    private final List<Integer> callbackIds = new ArrayList<Integer>();

    public CourseCategoryLoader(ActivityCourseCategory activity, Handler handler) {
        this.handler = handler;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void loadCategories() {
        // MSG_LOADING is sent before the request, so the screen can show its loading state first.
        handler.sendEmptyMessage(MSG_LOADING);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // Cleared first, so a reload does not repeat entries. Each category is then copied
                // into the app's own Category model.
                categories.clear();
                for (com.netease.edu.ucmooc.category.model.Category parent
                        : ((AllCategoryPackage) result).getCategoryList()) {
                    Category category = new Category();
                    category.id = parent.getId();
                    category.name = parent.getName();
                    category.iconUrl = parent.getImageUrl();
                    categories.add(category);
                }
                handler.sendEmptyMessage(MSG_CATEGORIES_LOADED);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                handler.sendEmptyMessage(MSG_LOAD_FAILED);
                return super.onFailed(error, processed);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doGetAllCategoryList(callback);
    }

    /** Loads the first page; the courses held so far are dropped. */
    public void loadCourses() {
        // Cleared before the answer arrives, so a failed first page leaves the list empty.
        courses.clear();
        loadPage(1);
    }

    /** Loads the next page, if there is one. */
    public void loadMore() {
        // With pageIndex 2 and pageCount 3, page 3 loads; at 3 of 3 nothing happens.
        if (pageIndex < pageCount) {
            loadPage(pageIndex + 1);
        }
    }

    private void loadPage(final int page) {
        loading = true;
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                MocCourseListPackage pkg = (MocCourseListPackage) result;
                loading = false;
                pageIndex = page;
                // The total is rounded up to whole pages: 45 courses at 20 a page give (45 + 19) /
                // 20 = 3. Without pagination, the page just received counts as the last one.
                pageCount = pkg.getPagination() == null ? page
                        : (int) ((pkg.getPagination().getTotleCount() + PAGE_SIZE - 1) / PAGE_SIZE);
                // Appends, so pages build up after loadCourses has cleared the list.
                courses.addAll(pkg.getCourseCardList());
                handler.sendEmptyMessage(MSG_COURSES_LOADED);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                loading = false;
                handler.sendEmptyMessage(MSG_LOAD_FAILED);
                return super.onFailed(error, processed);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doGetCourseList(0, (int) categoryId, page, PAGE_SIZE, 0, callback);
    }

    /** Results that come in after this are dropped. */
    public void release() {
        for (int id : callbackIds) {
            RequestManager.getInstance().removeCallback(id);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<MocCourseCardDto> getCourses() {
        return courses;
    }
}
