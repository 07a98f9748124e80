// Stand-in for the NetEase IM SDK's MemberPushOption (plain stand-in, no members used).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class MemberPushOption implements Serializable {
}
