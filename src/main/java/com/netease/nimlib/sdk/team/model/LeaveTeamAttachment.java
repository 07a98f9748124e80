/*
 * Notification attachment for a member leaving a team on their own; its final parse reads nothing
 * from the payload, and subclasses cannot override it.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

import org.json.JSONObject;

/**
 * 主动退群通知
 */
public class LeaveTeamAttachment extends NotificationAttachment {

    public LeaveTeamAttachment() {
    }

    @Override
    public final void parse(JSONObject notification) {
    }

}
