// Stand-in for the NetEase IM SDK's MsgTypeEnum (plain stand-in, no values used).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
}
