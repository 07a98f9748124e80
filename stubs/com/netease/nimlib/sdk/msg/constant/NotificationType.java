// Stand-in for the NetEase IM SDK's NotificationType (plain stand-in, no values used).
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
}
