// Stand-in for the NetEase IM UI kit's image url check (plain stand-in).
package com.netease.nim.uikit;

import android.text.TextUtils;

public class ImageUrlUtil {
    public static boolean isValid(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }
}
