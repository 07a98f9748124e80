// Stand-in for the NetEase IM SDK's storage types (shrunk name b_2; plain stand-in).
package com.netease.nimlib.r.a;

public enum b_2 {
    TYPE_AUDIO
}
