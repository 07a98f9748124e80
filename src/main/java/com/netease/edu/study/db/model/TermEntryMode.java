/*
 * Holds a term's enrollment settings (enroll type, range, audit type, charge type and estimated
 * average charge). The constructor sets them, and the class exposes only getters. check() always
 * returns true, so this object never fails validation on its own.
 */
package com.netease.edu.study.db.model;

import com.netease.framework.model.LegalModel;

public class TermEntryMode implements LegalModel {
    private int enrollType;
    private int enrollRange;
    private int enrollAuditType;
    private int chargeType;
    /**
     * getChargePrice in TermMobVoImpl returns this value directly, or 0 when the term has no entry
     * mode.
     */
    private double estimateAvgCharge;

    public TermEntryMode(int enrollType, int enrollRange, int enrollAuditType, int chargeType, double estimateAvgCharge) {
        this.enrollType = enrollType;
        this.enrollRange = enrollRange;
        this.enrollAuditType = enrollAuditType;
        this.chargeType = chargeType;
        this.estimateAvgCharge = estimateAvgCharge;
    }

    public int getEnrollType() {
        return enrollType;
    }

    public int getEnrollRange() {
        return enrollRange;
    }

    public int getEnrollAuditType() {
        return enrollAuditType;
    }

    public int getChargeType() {
        return chargeType;
    }

    public double getEstimateAvgCharge() {
        return estimateAvgCharge;
    }

    @Override
    public boolean check() {
        return true;
    }
}
