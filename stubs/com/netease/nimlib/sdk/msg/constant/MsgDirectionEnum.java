// Stand-in for the NetEase IM SDK's MsgDirectionEnum (plain stand-in, no values used).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
}
