/*
 * Holds a term's total score as a Double, so a missing score stays null instead of 0.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class TermScoreInfoPackage implements LegalModel {

    private Double totalScore;

    public Double getTotalScore() {
        return totalScore;
    }

    @Override
    public boolean check() {
        return true;
    }
}
