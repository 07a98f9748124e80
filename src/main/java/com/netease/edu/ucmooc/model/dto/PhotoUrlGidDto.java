package com.netease.edu.ucmooc.model.dto;

import com.netease.framework.model.LegalModel;

/**
 * An uploaded picture of a post or reply: its address and id on the picture server.
 */
public class PhotoUrlGidDto implements LegalModel {

    private String url;

    private String gid;

    public PhotoUrlGidDto(String url, String gid) {
        this.url = url;
        this.gid = gid;
    }

    @Override
    public boolean check() {
        return true;
    }
}
