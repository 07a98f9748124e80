/*
 * Mute notification that keeps the member-change parsing of its superclass and adds one mute flag.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.util.JsonHelper;

import org.json.JSONObject;

/**
 * 禁言通知
 */
public class MuteMemberAttachment extends MemberChangeAttachment {
    private boolean mute;
    private static final String TAG_MUTE = "mute";

    public boolean isMute() {
        return mute;
    }

    @Override
    public void parse(JSONObject notification) {
        super.parse(notification);

        // Without the key, mute keeps its current value, which is false on a new object.
        if (!notification.has(TAG_MUTE)) {
            return;
        }
        // Only the integer 1 means muted; 0 or any other number gives false.
        mute = JsonHelper.getInt(notification, TAG_MUTE) == 1;
    }

}
