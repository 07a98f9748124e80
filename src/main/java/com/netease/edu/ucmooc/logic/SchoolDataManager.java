/*
 * Loads a school page's parts in parallel through reload, and keeps each list with its own page
 * index and page count. Each request id is recorded so cancelRequests can detach pending callbacks
 * before a reload or on release. Answers replace or extend the lists through addPage and are
 * announced to the handler by number. The shared Callback base turns a failure into either the
 * list's own message or 5. For later pages, the caller advances an index with an increase method
 * and then calls loadCourses or loadLectures with that index.
 */
package com.netease.edu.ucmooc.logic;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.activity.ActivitySchool;
import com.netease.edu.ucmooc.model.MocCourseListPackage;
import com.netease.edu.ucmooc.model.Pagination;
import com.netease.edu.ucmooc.model.SchoolCourseListPackage;
import com.netease.edu.ucmooc.model.SchoolInfoPackage;
import com.netease.edu.ucmooc.model.SchoolLectorListPackage;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.edu.ucmooc.model.card.MocLectorCardDto;
import com.netease.edu.ucmooc.model.dto.MocSchoolDto;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A school's page: its information, its public (MOOC) courses, its lecturers and, for a verified
 * student of that school, its private (SPOC) courses, each list by pages. Answers reach the
 * screen as messages: 1 school, 2 MOOC courses, 3 SPOC courses, 4 lecturers, 5 a failure.
 */
public class SchoolDataManager {
    private static final int PAGE_SIZE = 20;
    private static final int TYPE_SPOC = 1;

    private final Handler handler;
    private long schoolId;
    /**
     * Decides whether the SPOC list is requested at all and whether isAllLoaded waits for it.
     */
    private boolean ownerSchool;
    public final LoadState loadState;

    private MocSchoolDto school;
    private final List<MocCourseCardDto> moocCourses = new ArrayList<MocCourseCardDto>();
    private final List<MocCourseCardDto> spocCourses = new ArrayList<MocCourseCardDto>();
    private final List<MocLectorCardDto> lectures = new ArrayList<MocLectorCardDto>();
    /**
     * The page the caller is on. Only reload and the increase methods change these, not the
     * answers.
     */
    private int moocPageIndex, spocPageIndex, lecturePageIndex;
    /**
     * Total pages reported by each list's last answer; zero until one arrives.
     */
    private int moocPageCount, spocPageCount, lecturePageCount;
    private final List<Integer> requestIds = new ArrayList<Integer>();

    /**
     * Which parts of the page have arrived; the SPOC list counts only for the school's own
     * students.
     */
    public class LoadState {
        public boolean schoolLoaded, moocLoaded, spocLoaded, lectureLoaded;

        public boolean isAllLoaded() {
            // Example: for a school that is not the user's own, the school, MOOC and lecturer
            // flags are enough and spocLoaded is ignored.
            return schoolLoaded && moocLoaded && lectureLoaded && (spocLoaded || !ownerSchool);
        }
    }

    public SchoolDataManager(ActivitySchool activity, Handler handler, long schoolId, boolean ownerSchool) {
        this.handler = handler;
        this.schoolId = schoolId;
        this.ownerSchool = ownerSchool;
        loadState = new LoadState();
    }

    /**
     * Another school, loaded by the next reload.
     */
    public void setSchool(long schoolId, boolean ownerSchool) {
        // Nothing is requested or cleared here; the old data stays until reload.
        this.schoolId = schoolId;
        this.ownerSchool = ownerSchool;
    }

    /**
     * Everything again from the first pages.
     */
    public void reload() {
        // Pending answers for the previous school are detached first, so they cannot fill the
        // lists after the new first pages.
        cancelRequests();
        loadState.schoolLoaded = loadState.moocLoaded = loadState.spocLoaded = loadState.lectureLoaded = false;
        moocPageIndex = spocPageIndex = lecturePageIndex = 1;
        request(RequestManager.getInstance().doGetSchoolInfo(schoolId, new Callback(1) {
            @Override
            public void onSucceed(Object result) {
                school = ((SchoolInfoPackage) result).getMocSchoolDto();
                // A successful answer without a school object is reported as failure 5.
                if (school == null) {
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        }));
        // First-page answers clear their lists in addPage, so stale entries go only when each
        // first page arrives.
        loadCourses(1, PAGE_SIZE, 0);
        if (ownerSchool) {
            loadCourses(1, PAGE_SIZE, TYPE_SPOC);
        }
        loadLectures(1, PAGE_SIZE);
    }

    /**
     * @param type 0 the public courses, 1 the private ones
     */
    public void loadCourses(final int pageIndex, int pageSize, int type) {
        if (type == TYPE_SPOC) {
            // Private courses come from the general course list call and are announced with 3.
            // Public ones come from the school course call and are announced with 2.
            request(RequestManager.getInstance().doGetCourseList(schoolId, 0, pageIndex, pageSize, 0, new Callback(3) {
                @Override
                public void onSucceed(Object result) {
                    MocCourseListPackage list = (MocCourseListPackage) result;
                    spocPageCount = addPage(spocCourses, list.getCourseCardList(), pageIndex, list.getPagination());
                    handler.sendEmptyMessage(3);
                }
            }));
        } else {
            request(RequestManager.getInstance().doGetSchoolCourseList(schoolId, pageIndex, pageSize, new Callback(2) {
                @Override
                public void onSucceed(Object result) {
                    SchoolCourseListPackage list = (SchoolCourseListPackage) result;
                    moocPageCount = addPage(moocCourses, list.getCourseCardList(), pageIndex, list.getPagination());
                    handler.sendEmptyMessage(2);
                }
            }));
        }
    }

    public void loadLectures(final int pageIndex, int pageSize) {
        request(RequestManager.getInstance().doGetSchoolLectorList(schoolId, pageIndex, pageSize, new Callback(4) {
            @Override
            public void onSucceed(Object result) {
                SchoolLectorListPackage list = (SchoolLectorListPackage) result;
                lecturePageCount = addPage(lectures, list.getLectorList(), pageIndex, list.getPagination());
                handler.sendEmptyMessage(4);
            }
        }));
    }

    /**
     * The first page replaces the list, later ones are added to it.
     *
     * @return the number of pages there are
     */
    private static <T> int addPage(List<T> list, List<T> page, int pageIndex, Pagination pagination) {
        if (pageIndex == 1) {
            list.clear();
        }
        list.addAll(page);
        // Without pagination the count equals the page just loaded, so there are no more pages.
        // Example: page 1 of 4 returns 4, and hasMoreMoocCourses stays true until moocPageIndex
        // reaches 4.
        return pagination == null ? pageIndex : pagination.getTotlePageCount();
    }

    public MocSchoolDto getSchool() {
        return school;
    }

    public List<MocCourseCardDto> getMoocCourses() {
        return moocCourses;
    }

    public List<MocCourseCardDto> getSpocCourses() {
        return spocCourses;
    }

    public List<MocLectorCardDto> getLectures() {
        return lectures;
    }

    public boolean hasMoreMoocCourses() {
        return moocPageIndex < moocPageCount;
    }

    public boolean hasMoreSpocCourses() {
        return spocPageIndex < spocPageCount;
    }

    public boolean hasMoreLectures() {
        return lecturePageIndex < lecturePageCount;
    }

    public void increaseMoocPage() {
        moocPageIndex++;
    }

    public void increaseSpocPage() {
        spocPageIndex++;
    }

    public void increaseLecturePage() {
        lecturePageIndex++;
    }

    public int getMoocPageIndex() {
        return moocPageIndex;
    }

    public int getSpocPageIndex() {
        return spocPageIndex;
    }

    public int getLecturePageIndex() {
        return lecturePageIndex;
    }

    public int getMoocPageSize() {
        return PAGE_SIZE;
    }

    public int getSpocPageSize() {
        return PAGE_SIZE;
    }

    public int getLecturePageSize() {
        return PAGE_SIZE;
    }

    /**
     * Answers still on their way are dropped.
     */
    public void cancelRequests() {
        for (int id : requestIds) {
            RequestManager.getInstance().removeCallback(id);
        }
        requestIds.clear();
    }

    public void release() {
        cancelRequests();
        // Besides detaching callbacks, this empties the data. loadState and the page numbers are
        // left as they are.
        school = null;
        moocCourses.clear();
        spocCourses.clear();
        lectures.clear();
    }

    private void request(int requestId) {
        // Keeps the id RequestManager returned for each request, so cancelRequests can remove it.
        requestIds.add(requestId);
    }

    /**
     * A failed first page fails the page; a failed later page only ends its loading.
     */
    private abstract class Callback extends RequestCallback {
        private final int message;

        Callback(int message) {
            this.message = message;
        }

        @Override
        public boolean onFailed(VolleyError error, boolean processed) {
            // Chooses by loadState at the moment of failure. While any counted part is still
            // marked unloaded, the whole page fails with 5. Once all are marked, the failing
            // list's own message is sent so its loading can end.
            handler.sendEmptyMessage(loadState.isAllLoaded() ? message : 5);
            return super.onFailed(error, processed);
        }
    }
}
