// Stand-in for the NetEase IM SDK's keep-marker annotation (shrunk name g; plain stand-in).
package com.netease.nimlib.g;

public @interface g {
}
