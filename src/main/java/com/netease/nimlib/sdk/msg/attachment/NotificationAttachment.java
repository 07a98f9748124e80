/*
 * Abstract base for notification attachments: it holds the notification type set by callers and
 * leaves reading the notification body from JSON to each subclass's parse method.
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONObject;

/**
 * 通知附件
 */
public abstract class NotificationAttachment implements MsgAttachment {
    private NotificationType type;

    public NotificationType getType() {
        return type;
    }

    /**
     * 从JSON解析通知内容
     */
    public abstract void parse(JSONObject json);

    @Override
    public String toJson(boolean send) {
        return null;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public final void fromJson(String data) {

    }
}
