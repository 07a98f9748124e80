package com.netease.framework.sodynamicload.model;

import com.netease.framework.util.NoProguard;

/**
 * One native library of the server's so config: where to fetch it and its MD5.
 */
public class Element implements NoProguard {
    private String url;
    private String md5;

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
