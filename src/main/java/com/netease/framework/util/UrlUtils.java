/*
 * Forwards to UrlUtil.addParam, which adds the ? or & separator as needed.
 */
package com.netease.framework.util;

public class UrlUtils {
    public static String appendParam(String url, String key, String value) {
        return UrlUtil.addParam(url, key, value);
    }
}
