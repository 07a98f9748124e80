/*
 * Says whether the user has signed the agreement; a missing field reads false.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class HasSignAgreementPackage implements LegalModel {

    private boolean hasSigned;

    public boolean hasSigned() {
        return hasSigned;
    }

    @Override
    public boolean check() {
        return true;
    }
}
