package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

/**
 * A subtitle track listed with a video resource; the player takes its subtitles from the unit's
 * learn info instead.
 */
public class CaptionMobVo implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
