/*
 * Holds the answer to an image upload: the image's address and its gid.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class UploadImageResponseData implements LegalModel {

    private String url;

    private String gid;

    public String getUrl() {
        return url;
    }

    public String getGid() {
        return gid;
    }

    @Override
    public boolean check() {
        // An answer without an address fails the check, even when it has a gid.
        return url != null;
    }
}
