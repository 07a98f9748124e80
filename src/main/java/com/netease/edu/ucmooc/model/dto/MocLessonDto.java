/*
 * A lesson with its id, name and units, read through getters. orderInCourse is a public field that
 * other code writes directly, mode is written only through its setter, and check() always passes.
 */
package com.netease.edu.ucmooc.model.dto;

import com.netease.framework.model.LegalModel;

import java.util.List;

public class MocLessonDto implements LegalModel {

    private long id;

    private String name;

    private List<MocLessonUnitDto> units;

    // 以下由 MocTermDto.setCustomInfo 填写
    public int orderInCourse;

    private int mode;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<MocLessonUnitDto> getUnits() {
        return units;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean check() {
        return true;
    }
}
