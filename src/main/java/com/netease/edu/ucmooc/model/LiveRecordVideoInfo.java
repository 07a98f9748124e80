/*
 * Holds the address of a live's recording; check() passes even when that address is missing.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

/**
 * The recording of an ended live.
 */
public class LiveRecordVideoInfo implements LegalModel {
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public boolean check() {
        return true;
    }
}
