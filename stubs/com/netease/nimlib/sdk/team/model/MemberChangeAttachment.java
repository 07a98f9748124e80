// Stand-in for the NetEase IM SDK's member change notification (plain stand-in).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

import org.json.JSONObject;

public class MemberChangeAttachment extends NotificationAttachment {
    @Override
    public void parse(JSONObject notification) {
    }
}
