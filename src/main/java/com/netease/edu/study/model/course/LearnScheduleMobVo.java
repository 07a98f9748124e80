/*
 * Learning progress for a course: total and learned lesson counts, plus where the learner last
 * stopped. The last position is either a unit, when the unit id is positive, or a sub-term, when
 * there is no unit but both term and course ids are positive. The two is...AsLastLearned tests use
 * the same id rules that check() applies.
 */
package com.netease.edu.study.model.course;

import android.text.TextUtils;

import com.netease.framework.model.LegalModel;
import com.netease.framework.util.StringUtil;

public class LearnScheduleMobVo  implements LegalModel {

    private long lessonTotalCount;// 章节课时数
    private int hasLearnCount;// 已经学习课时数
    private String lastLearnUnitName;// 上次学习名称
    private long lastLearnUnitId;// 上次学习unitid
    private long lastLearnCourseId;// 上次学习courseid
    private long lastLearnTermId;// 上次学习termid
    private long lastLearnTime;// 上次学习时间

    public long getLessonTotalCount() {
        return lessonTotalCount;
    }

    public int getHasLearnCount() {
        return hasLearnCount;
    }

    public String getLastLearnUnitName() {
        return StringUtil.nullToEmpty(this.lastLearnUnitName);
    }

    public long getLastLearnUnitId() {
        return this.lastLearnUnitId;
    }

    public long getLastLearnCourseId() {
        return this.lastLearnCourseId;
    }

    public long getLastLearnTermId() {
        return this.lastLearnTermId;
    }

    public long getLastLearnTime() {
        return this.lastLearnTime;
    }

    public void setLessonTotalCount(long lessonTotalCount) {
        this.lessonTotalCount = lessonTotalCount;
    }

    public void setHasLearnCount(int hasLearnCount) {
        this.hasLearnCount = hasLearnCount;
    }

    public void setLastLearnUnitName(String lastLearnUnitName) {
        this.lastLearnUnitName = lastLearnUnitName;
    }

    public void setLastLearnUnitId(long lastLearnUnitId) {
        this.lastLearnUnitId = lastLearnUnitId;
    }

    public void setLastLearnCourseId(long lastLearnCourseId) {
        this.lastLearnCourseId = lastLearnCourseId;
    }

    public void setLastLearnTermId(long lastLearnTermId) {
        this.lastLearnTermId = lastLearnTermId;
    }

    public void setLastLearnTime(long lastLearnTime) {
        this.lastLearnTime = lastLearnTime;
    }

    /**
     * 上次是否按子学期学习（无unit，仅term与course）
     */
    public boolean isSubTermAsLastLearned() {
        // Example: unit 0, term 12 and course 7 make a sub-term. Any positive unit id makes it a
        // unit instead, whatever the term.
        return this.lastLearnUnitId <= 0 && this.lastLearnTermId > 0 && this.lastLearnCourseId > 0;
    }

    /**
     * 上次是否单元学习
     */
    public boolean isUnitAsLastLearned() {
        return this.lastLearnUnitId > 0;
    }

    /**
     * Passes when there is no last position (unit and term ids both 0 or below). Otherwise, a
     * positive unit id needs a non-empty unit name, and without a unit both term and course ids
     * must be positive. Example: unit 0, term 3, course 0 fails.
     */
    @Override
    public boolean check() {
        boolean result = true;

        if (this.lastLearnUnitId > 0 || this.lastLearnTermId > 0) {
            // 单元学习,不判断状态，只判断当前id、名称
            if (this.lastLearnUnitId > 0) {
                if (TextUtils.isEmpty(this.lastLearnUnitName)) {
                    result = false;
                }
            }
            else if (this.lastLearnTermId > 0 && this.lastLearnCourseId > 0){
                // 只要求termid与courseid有效
            }
            else {
                result = false;
            }
        }
        return result;
    }

}
