/*
 * Summarises one course term for listings: identity, course info, progress, and either a schedule
 * part or an on-demand part. The term type decides which part is consulted. termType 0 means
 * on-demand and reads termOnDemandMobVo, termType 3 with a schedule present means scheduled, and
 * onlineFlag 2 marks a scheduled term as offline. The schedule accessors dereference
 * termScheduleMobVo only after a type predicate has confirmed it is non-null. check passes when
 * either part is present and valid.
 */
package com.netease.edu.study.model.course;

import android.text.TextUtils;

import com.netease.edu.study.util.app.AppVersion;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.StringUtil;

public class TermIndexMobVoImpl implements SubTermMobVo, LegalModel {

    private static final String TAG = "TermIndexMobVoImpl";

    private long id;

    private String name;

    private int position;

    /**
     * 系列课类型
     * 0-------随到随学
     * 3-------定时上线
     */
    private int termType;

    /**
     * 发布状态: 1.发布下线
     */
    private int publishStatus;

    private long courseId;

    private String courseName;

    private int obligatoryType;

    private long lastLearnTime;

    private String coursePhoto;

    private String courseIntroduction;

    private int onlineFlag;  //2-------线下课程

    private int compositeType;

    private long compositeTermId;

    /**
     * Boxed Boolean, so it can be null as well as true or false; no getter for it appears here.
     */
    private Boolean isEnterpriseAssign;

    private boolean isDeleted; //判断系列课是否是删除

    private boolean isEnroll;

    private int hasLearnCount;

    private int lessonTotalCount;

    private float price;

    private String userLearnStatusDesc;

    /*
     * ondemand 课程, 或者schedule 课程
     * */
    private TermScheduleMobVo termScheduleMobVo;
    private TermOnDemandMobVo termOnDemandMobVo;
    private TermDetailDocMobVo termDetailDocMobVo;

    /**
     * Starts at -1.0, which is what getTermScore returns unless something overwrites the field.
     */
    private double termScore = -1.0;

    public long getIdLong() {
        return id;
    }

    /**
     * 随时购买学习的课程
     */
    public boolean isTermOndemandType() {
        return termType == 0;
    }

    /**
     * 定时上线的线上课程，LSP 版本下排除线下课程
     */
    public boolean isTermScheduleOnlineType() {
        // Example: termType 3, schedule present, onlineFlag 2. Under the LSP version this returns
        // false and the term counts only as offline; otherwise it returns true while
        // isTermScheduleOfflineType is also true, so the term counts as both.
        if (AppVersion.isLspVersion()) {
            return !isTermScheduleOfflineType() && getTermTypeInt() == 3 && null != termScheduleMobVo;
        } else {
            return getTermTypeInt() == 3 && null != termScheduleMobVo;
        }
    }

    public boolean isTermScheduleOfflineType() {
        // Requires a schedule part, so onlineFlag 2 alone on an on-demand term does not make it
        // offline.
        return null != termScheduleMobVo && onlineFlag == 2;
    }

    public String getName() {
        return StringUtil.safeString(name);
    }

    /**
     * Constant false; no field is consulted.
     */
    public boolean isAssigned() {
        return false;
    }

    public boolean isEnrolled() {
        return isEnroll;
    }

    public int getPositionInt() {
        return position;
    }

    public int getTermTypeInt() {
        return termType;
    }

    public boolean isPublishOffline() {
        return publishStatus == 1;
    }

    public long getCourseIdLong() {
        return courseId;
    }

    public String getCourseName() {
        return StringUtil.safeString(courseName);
    }

    public int getObligatoryTypeInt() {
        return obligatoryType;
    }

    public String getCoursePhoto() {
        return StringUtil.safeString(coursePhoto);
    }

    public String getCourseIntroduction() {
        return StringUtil.safeString(courseIntroduction);
    }

    public long getCompositeTermIdLong() {
        return compositeTermId;
    }

    public int getCompositeTypeInt() {
        return compositeType;
    }

    /*
     * TermScheduleMobVo相关
     * */
    public long getStartTime() {
        // Either predicate implies termScheduleMobVo is non-null, which keeps this dereference
        // from failing; non-scheduled terms get 0, and the next three getters use the same guard.
        return (isTermScheduleOnlineType() || isTermScheduleOfflineType()) ? termScheduleMobVo.getStartTime() : 0L;
    }

    public long getEndTime() {
        return (isTermScheduleOnlineType() || isTermScheduleOfflineType()) ? termScheduleMobVo.getEndTime() : 0L;
    }

    /**
     * term 是否结课
     */
    public boolean isTermFinish() {
        // Non-scheduled terms always report not finished.
        return (isTermScheduleOnlineType() || isTermScheduleOfflineType()) ? termScheduleMobVo.isTermFinished() : false;
    }

    public int getCloseVisableStatus() {
        return (isTermScheduleOnlineType() || isTermScheduleOfflineType()) ? termScheduleMobVo.getCloseVisableStatus() : 0;
    }

    /**
     * 课程时间的状态
     */
    public int getCourseTimeStatus() {
        return (isTermScheduleOnlineType() || isTermScheduleOfflineType()) ? termScheduleMobVo.getCourseTimeStatus() : 0;
    }

    /**
     * 各种计费时间
     */
    public long getPeriodTimeOfFee() {
        // Returns the on-demand part's value only for termType 0, else 0; the deadline and
        // remaining-days getters below use the same guard.
        return isTermOndemandType() ? termOnDemandMobVo.getPeriodTimeOfFee() : 0;
    }

    public long getDeadlineTimeOfFee() {
        return isTermOndemandType() ? termOnDemandMobVo.getDeadlineTimeOfFee() : 0;
    }

    public int getRemainedDaysOfFee() {
        return isTermOndemandType() ? termOnDemandMobVo.getRemainedDaysOfFee() : 0;
    }

    public int getLessonTotalCountInt() {
        return lessonTotalCount;
    }

    public int getLearnedLessonCountInt() {
        return hasLearnCount;
    }


    public long getLastLearnTimestampLong() {
        return lastLearnTime;
    }

    public boolean isAuthorizteValidedOutOfDate() {
        // Constant false; no field is consulted.
        return false;
    }

    public String getLearnScheduleDesc() {
        // Non-empty server text wins. Otherwise a count pair is formatted when at least one lesson
        // exists, e.g. 3 learned of 10 gives "已学习3/10". With a total of 0 the result is an empty
        // string.
        if (!TextUtils.isEmpty(userLearnStatusDesc)) {
            return StringUtil.safeString(userLearnStatusDesc);
        } else if (getLearnedLessonCountInt() >= 0 && getLessonTotalCountInt() > 0) {
            return "已学习" + getLearnedLessonCountInt() + "/" + getLessonTotalCountInt();
        } else {
            return "";
        }
    }

    public boolean isFeeValidForever() {
        return isTermScheduleOnlineType() ? termOnDemandMobVo.isFeeValidForever() : false;
    }

    public boolean isFeeValidByDeadline() {
        return isTermScheduleOnlineType() ? termOnDemandMobVo.isFeeValidByDeadline() : false;
    }

    public boolean isFeeValidByPeriod() {
        return isTermScheduleOnlineType() ? termOnDemandMobVo.isFeeValidByPeriod() : false;
    }

    public void setLastLearnTime(long lastLearnTime) {
        this.lastLearnTime = lastLearnTime;
    }

    public TermDetailDocMobVo getTermDetailDocMobVo() {
        return termDetailDocMobVo;
    }

    public double getTermScore() {
        return termScore;
    }

    @Override
    public boolean check() {
        // The schedule part's check always returns true, so any non-null termScheduleMobVo makes
        // this pass; an on-demand part needs a non-zero id and fee type.
        return (termOnDemandMobVo != null && termOnDemandMobVo.check()) || (termScheduleMobVo != null && termScheduleMobVo.check());
    }

    public boolean isDelete() {
        return isDeleted;
    }
}
