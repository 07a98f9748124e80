// Stand-in for the NetEase IM SDK's CustomMessageConfig (plain stand-in, no members used).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
}
