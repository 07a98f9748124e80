/*
 * Holds the fee-validity terms of an on-demand term: the validity type plus period, deadline and
 * remaining-day values, which TermIndexMobVoImpl forwards only for on-demand terms. The three
 * isFeeValid predicates each match one feeValidType code, and check rejects an object whose id or
 * type is still zero.
 */
package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

public class TermOnDemandMobVo implements LegalModel {

    private long id;

    /*
     * 费用有效期类别，
     * 1：永久有效
     * 2：按指定截止学习时间
     * 3：按有效时长
     */
    private int feeValidType;

    private long gmtCreate;

    private long gmtModified;

    private long periodTimeOfFee;

    private long deadlineTimeOfFee;

    private int remainedDaysOfFee;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPeriodTimeOfFee() {
        return periodTimeOfFee;
    }

    public long getDeadlineTimeOfFee() {
        return deadlineTimeOfFee;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public int getRemainedDaysOfFee() {
        return remainedDaysOfFee;
    }

    @Override
    public boolean check() {
        // Both id and feeValidType must be non-zero, so an object with default values fails.
        return id != 0 && feeValidType != 0;
    }

    public boolean isFeeValidForever() {
        // Only codes 1 to 3 match a predicate; e.g. feeValidType 4 passes check, yet all three
        // predicates return false.
        return feeValidType == 1;
    }

    public boolean isFeeValidByDeadline() {
        return feeValidType == 2;
    }

    public boolean isFeeValidByPeriod() {
        return feeValidType == 3;
    }

}
