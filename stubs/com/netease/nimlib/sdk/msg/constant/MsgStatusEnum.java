// Stand-in for the NetEase IM SDK's MsgStatusEnum (plain stand-in, no values used).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
}
