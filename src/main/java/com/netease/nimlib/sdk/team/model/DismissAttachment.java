/*
 * Team dismissal notification attachment whose parse ignores the payload, so it carries no parsed
 * fields.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

import org.json.JSONObject;

/**
 * 群解散通知
 */
public class DismissAttachment extends NotificationAttachment {

    @Override
    public void parse(JSONObject notify) {
    }
}
