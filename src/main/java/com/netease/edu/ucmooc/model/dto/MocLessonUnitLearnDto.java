package com.netease.edu.ucmooc.model.dto;

import com.netease.edu.study.model.course.UnitVideoResourceMobVo;
import com.netease.edu.ucmooc.model.SrtKey;
import com.netease.framework.model.LegalModel;

import java.util.List;

/**
 * What the player needs to show a unit: the video resource and its subtitle files.
 */
public class MocLessonUnitLearnDto implements LegalModel {

    private UnitVideoResourceMobVo videoVo;

    private List<SrtKey> srtKeys;

    public UnitVideoResourceMobVo getVideoVo() {
        return videoVo;
    }

    public List<SrtKey> getSrtKeys() {
        return srtKeys;
    }

    @Override
    public boolean check() {
        return true;
    }
}
