/*
 * Holds one page of a user's enrolled course terms together with learning statistics and
 * pagination. The terms are stored as MyCourseTermIndexMobVoImpl objects but are handed out by
 * getTermIndexMobVos as SubTermMobVo, and check validates them as a list. The nested LearnStatsVo
 * caps its two counters when they are read.
 */
package com.netease.edu.study.model.course;

import com.netease.edu.study.db.model.MyCourseTermIndexMobVoImpl;
import com.netease.edu.ucmooc.model.Pagination;
import com.netease.framework.model.LegalModel;
import com.netease.framework.model.LegalModelImpl;

import java.util.ArrayList;

public class MyCourseEnrolledMobVo implements LegalModel {

    private LearnStatsVo learnStats;
    private ArrayList<MyCourseTermIndexMobVoImpl> termIndexMobVos;
    private Pagination pagination;

    @Override
    public boolean check() {
        // A missing list passes; otherwise LegalModelImpl.checkList decides.
        return termIndexMobVos == null ? true : LegalModelImpl.checkList(termIndexMobVos);
    }

    /**
     * Builds a new list on each call, upcasting each element to SubTermMobVo; a null field gives
     * an empty list, and edits to the result never reach the stored list.
     */
    public ArrayList<SubTermMobVo> getTermIndexMobVos() {
        ArrayList<SubTermMobVo> list = new ArrayList<>();
        if (null != termIndexMobVos) {
            for (MyCourseTermIndexMobVoImpl myCourseTermIndex : termIndexMobVos) {
                SubTermMobVo subTerm = myCourseTermIndex;
                list.add(subTerm);
            }
        }
        return list;
    }

    public LearnStatsVo getLearnStats() {
        return learnStats;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * 我的课程页面中学习统计的头部
     */
    public static class LearnStatsVo implements LegalModel {
        /*上次学习到现在的天数*/
        private int lastLearnDay = 0;
        /*近一个月学习内容数目*/
        private int unitCountsInMonth = 0;

        public int getLastLearnDay() {
            // Caps the value at 9999, e.g. a stored 12000 reads as 9999; values below the cap,
            // negatives included, pass through unchanged, and the count getter below follows the
            // same rule.
            return Math.min(lastLearnDay, 9999);
        }

        public void setLastLearnDay(int lastLearnDay) {
            this.lastLearnDay = lastLearnDay;
        }

        public int getUnitCountsInMonth() {
            return Math.min(unitCountsInMonth, 9999);
        }

        public void setUnitCountsInMonth(int unitCountsInMonth) {
            this.unitCountsInMonth = unitCountsInMonth;
        }

        @Override
        public boolean check() {
            return true;
        }
    }
}
