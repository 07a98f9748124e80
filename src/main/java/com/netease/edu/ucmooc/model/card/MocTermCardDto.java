/*
 * Describes the term on a course card: its id, start and end times, what stays visible after it
 * closes, and its lectors.
 */
package com.netease.edu.ucmooc.model.card;

import com.netease.framework.model.LegalModel;

import java.util.List;

/**
 * The term shown on a course card (MocCourseCardDto.termPanel).
 */
public class MocTermCardDto implements LegalModel {

    private long id;

    private long startTime;

    private long endTime;

    // 结课后的内容可见状态，0 为全部开放
    private int closeVisableStatus;

    /**
     * Package-private with no getter; MocCourseCardDto in the same package reads it directly. It
     * may be null.
     */
    List<MocLectorCardDto> lectorPanels;

    public long getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getCloseVisableStatus() {
        return closeVisableStatus;
    }

    @Override
    public boolean check() {
        return true;
    }
}
