/*
 * Loads the category screen's data and reports to the screen through handler messages.
 * loadCategoryData fires three requests (the category tree, the topics and the first course page),
 * and loadCourseList fires two (the topics and the first page). Each reply decrements pending, and
 * the last one sends a single message telling whether any failed. Every load bumps generation, and
 * each callback compares it with the value it captured, so replies to an older load are dropped.
 * loadMore fetches the next page on its own, and findCategory and getCategoryPosition search the
 * tree two levels deep.
 */
package com.netease.edu.ucmooc.category.presenter;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.category.activity.ActivityCategory;
import com.netease.edu.ucmooc.category.model.Category;
import com.netease.edu.ucmooc.category.model.request.AllCategoryPackage;
import com.netease.edu.ucmooc.category.model.request.CategoryCourseListPackage;
import com.netease.edu.ucmooc.category.model.request.TopicPackage;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

/**
 * Loads the category screen: the category tree, the topics of the current category and its
 * courses, filtered by status and ordered, 20 a page. Tells the screen through its handler:
 * 0 all loaded / 1 loaded with a failure, 2 / 3 the same for a course list reload, 4 a further
 * page loaded / 5 it failed.
 */
public class CategoryPresenter {

    public static final int MSG_LOADED = 0;
    public static final int MSG_LOAD_FAILED = 1;
    public static final int MSG_LIST_LOADED = 2;
    public static final int MSG_LIST_FAILED = 3;
    public static final int MSG_MORE_LOADED = 4;
    public static final int MSG_MORE_FAILED = 5;

    /** Which load a retry repeats: the whole screen or the course list. */
    private static final int LOAD_STATE_ALL = 0;
    private static final int LOAD_STATE_LIST = 1;

    /**
     * Used both as the page size sent and as the divisor in getPageCount.
     */
    private static final int PAGE_SIZE = 20;

    private final Handler handler;

    /**
     * Used by every request and by getCurrentCategory.
     */
    private long categoryId;
    /** Course status filter: 30 all, 10 ongoing, 20 upcoming, 0 finished. */
    private int status = 30;
    /** Order: 0 recommended, 10 newest, 20 hottest. */
    private int orderBy = 0;
    /**
     * The last page received. It is 1 after a first-page load and rises only when a later page
     * arrives.
     */
    private int pageIndex;
    /**
     * Chooses which message pair onLoadDone sends. It is set by the two load methods, never by
     * loadMore.
     */
    private int loadState = LOAD_STATE_ALL;

    /**
     * Null until the tree first loads. loadCourseList does not refresh it, and a failed tree
     * request keeps the previous one.
     */
    private AllCategoryPackage categoryPackage;
    /**
     * Set back to null when its request fails, as is coursePackage.
     */
    private TopicPackage topicPackage;
    private CategoryCourseListPackage coursePackage;

    /**
     * Requests of the current load still outstanding; the message goes out when this reaches 0.
     */
    private int pending;
    /**
     * Set once any request of the current load fails, and cleared only when the next load starts.
     */
    private boolean failed;
    /** Advanced by each new load so callbacks of an earlier load are ignored. */
    private int generation;

    public CategoryPresenter(ActivityCategory activity, Handler handler) {
        // Every result reaches the screen through this handler.
        this.handler = handler;
    }

    public void loadCategoryData(long id) {
        loadState = LOAD_STATE_ALL;
        categoryId = id;
        // Bumps generation before any callback below captures it, so the tree callback and those
        // in loadTopicsAndCourses all hold the new value.
        startLoads(3);
        final int gen = generation;
        RequestManager.getInstance().doGetAllCategoryList(new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                if (gen != generation) {
                    return;
                }
                categoryPackage = (AllCategoryPackage) result;
                onLoadDone(true);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                // The failure of a stale load still goes to the base class, but it is not counted.
                if (gen == generation) {
                    onLoadDone(false);
                }
                return super.onFailed(error, processed);
            }
        });
        loadTopicsAndCourses();
    }

    /**
     * Keeps the tree already loaded and fetches only topics and courses again, using whatever
     * status and orderBy are set now.
     */
    public void loadCourseList(long id) {
        loadState = LOAD_STATE_LIST;
        categoryId = id;
        startLoads(2);
        loadTopicsAndCourses();
    }

    private void startLoads(int count) {
        // If a load starts while another is running, every reply to the earlier one becomes stale
        // and is ignored.
        generation++;
        pending = count;
        failed = false;
    }

    private void loadTopicsAndCourses() {
        final int gen = generation;
        RequestManager.getInstance().doGetCategoryTopicList(categoryId, new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                if (gen != generation) {
                    return;
                }
                topicPackage = (TopicPackage) result;
                onLoadDone(true);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                if (gen == generation) {
                    topicPackage = null;
                    onLoadDone(false);
                }
                return super.onFailed(error, processed);
            }
        });
        // Always asks for page 1 with the current order and status. status is passed in the
        // request's userType slot.
        RequestManager.getInstance().doGetCategoryCourseList(categoryId, 1, PAGE_SIZE, orderBy, status,
                new RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        if (gen != generation) {
                            return;
                        }
                        coursePackage = (CategoryCourseListPackage) result;
                        // Resets paging, so loadMore asks for page 2 next.
                        pageIndex = 1;
                        onLoadDone(true);
                    }

                    @Override
                    public boolean onFailed(VolleyError error, boolean processed) {
                        if (gen == generation) {
                            coursePackage = null;
                            onLoadDone(false);
                        }
                        return super.onFailed(error, processed);
                    }
                });
    }

    private void onLoadDone(boolean succeeded) {
        // Example: loadCategoryData sets pending to 3. If the tree succeeds, the topics fail and
        // the courses succeed, pending goes 2, 1, 0 with failed true, and one MSG_LOAD_FAILED is
        // sent.
        failed |= !succeeded;
        // Pre-decrement, so the last reply sees 0 and falls through to send.
        if (--pending > 0) {
            return;
        }
        if (loadState == LOAD_STATE_ALL) {
            handler.sendEmptyMessage(failed ? MSG_LOAD_FAILED : MSG_LOADED);
        } else {
            handler.sendEmptyMessage(failed ? MSG_LIST_FAILED : MSG_LIST_LOADED);
        }
    }

    /** Loads the next page; on success getCoursePackage() holds that page only. */
    public void loadMore() {
        // The page after the last one received, e.g. page 2 after page 1. Two calls made before a
        // reply both ask for the same page, because pageIndex rises only on success.
        final int page = pageIndex + 1;
        // Captures generation without bumping it. A loadMore reply is dropped if a new load starts
        // meanwhile, but a loadMore does not cancel a load.
        final int gen = generation;
        RequestManager.getInstance().doGetCategoryCourseList(categoryId, page, PAGE_SIZE, orderBy, status,
                new RequestCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        if (gen != generation) {
                            return;
                        }
                        // coursePackage now holds only this page; earlier pages are not kept here.
                        coursePackage = (CategoryCourseListPackage) result;
                        pageIndex = page;
                        handler.sendEmptyMessage(MSG_MORE_LOADED);
                    }

                    @Override
                    public boolean onFailed(VolleyError error, boolean processed) {
                        if (gen == generation) {
                            handler.sendEmptyMessage(MSG_MORE_FAILED);
                        }
                        return super.onFailed(error, processed);
                    }
                });
    }

    /**
     * False when nothing has loaded, since getPageCount is then 0.
     */
    public boolean hasMore() {
        return pageIndex < getPageCount();
    }

    public int getPageCount() {
        if (coursePackage == null || coursePackage.getPagination() == null) {
            return 0;
        }
        // Ceiling division: 45 courses give (45 + 19) / 20 = 3 pages, exactly 40 give 2, and 0
        // give 0.
        return (int) ((coursePackage.getPagination().getTotleCount() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /**
     * Checks each parent, then its direct children. Null when the tree has not loaded or the id is
     * not found.
     */
    public Category findCategory(long id) {
        if (categoryPackage == null) {
            return null;
        }
        for (Category parent : categoryPackage.getCategoryList()) {
            if (parent.getId() == id) {
                return parent;
            }
            for (Category child : parent.getChildren()) {
                if (child.getId() == id) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The row of a category in the drawer list, which shows each parent followed by its children. */
    public int getCategoryPosition(long id) {
        // Counts rows in the drawer's order. For parents A (a1, a2) and B, B's id gives 3. An
        // unknown id or an unloaded tree gives 0, the same as the first row.
        int position = 0;
        if (categoryPackage != null) {
            for (Category parent : categoryPackage.getCategoryList()) {
                if (parent.getId() == id) {
                    return position;
                }
                position++;
                for (Category child : parent.getChildren()) {
                    if (child.getId() == id) {
                        return position;
                    }
                    position++;
                }
            }
        }
        return 0;
    }

    public Category getCurrentCategory() {
        return findCategory(categoryId);
    }

    public Category getParentCategory() {
        // Null when either the current category or the one named by its parentId is missing from
        // the tree.
        Category current = getCurrentCategory();
        return current == null ? null : findCategory(current.getParentId());
    }

    public String getStatusName(int status) {
        // Display labels for the status codes; any other value, 30 included, reads as all.
        switch (status) {
            case 10:
                return "正在进行";
            case 20:
                return "即将开始";
            case 0:
                return "已结束";
            default:
                return "全部";
        }
    }

    public String getOrderByName(int orderBy) {
        // Labels for 10 and 20; any other value, 0 included, gets the recommended label.
        switch (orderBy) {
            case 10:
                return "最新";
            case 20:
                return "最热";
            default:
                return "推荐";
        }
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        // Takes effect on the next request; nothing reloads here.
        this.status = status;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getLoadState() {
        return loadState;
    }

    public AllCategoryPackage getCategoryPackage() {
        return categoryPackage;
    }

    public TopicPackage getTopicPackage() {
        return topicPackage;
    }

    public CategoryCourseListPackage getCoursePackage() {
        return coursePackage;
    }
}
