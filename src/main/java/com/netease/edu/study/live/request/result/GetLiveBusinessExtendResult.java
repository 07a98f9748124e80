/*
 * Carries no fields. Its check always returns true, so every response passes validation.
 */
package com.netease.edu.study.live.request.result;

import com.netease.framework.model.LegalModel;

public class GetLiveBusinessExtendResult implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
