/*
 * Holds whether the user has subscribed to a live room. Its check always returns true, so every
 * response is accepted.
 */
package com.netease.edu.study.live.request.result;

import com.netease.framework.model.LegalModel;

public class GetLiveSubscribeStatusResult implements LegalModel {
    private boolean subscribed;

    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public boolean check() {
        return true;
    }
}
