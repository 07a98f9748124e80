/*
 * A lesson as the mobile client holds it: plain fields with accessors, plus an optional list of
 * LessonUnitMobVo children that the unit methods search. Each unit query accepts a null or empty
 * list and answers false, null or an empty list rather than throwing. Whether the lesson counts as
 * learned comes from comparing viewStatus with ProtectedSolutionType.NOT_LEARNED, the same test
 * LessonUnitMobVo applies to its own units.
 */
package com.netease.edu.study.model.course;

import com.netease.edu.study.model.constant.ProtectedSolutionType;
import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class LessonMobVo implements LegalModel {

    private String name;

    private int position;

    private int releaseTime;

    private long termId;

    private long chapterId;

    private int viewPriviledge;

    private String description;

    private long id;

    private int draftStatus;

    private int viewStatus;

    /**
     * May stay null when no units were set; every reader below checks for null before iterating.
     */
    private List<LessonUnitMobVo> units;

    /**
     * Walks units in order and stops at the first whose isSupportLearn is true, so one learnable
     * unit among non-learnable ones is enough; a null list gives false.
     */
    public boolean isContainSupportLearnUnit() {
        if (units == null) {
            return false;
        }
        for (LessonUnitMobVo lessonUnitMobVo : units) {
            if (lessonUnitMobVo.isSupportLearn()) {
                return true;
            }
        }
        return false;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(int releaseTime) {
        this.releaseTime = releaseTime;
    }

    public long getTermId() {
        return termId;
    }

    public void setTermId(long termId) {
        this.termId = termId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public int getViewPriviledge() {
        return viewPriviledge;
    }

    public void setViewPriviledge(int viewPriviledge) {
        this.viewPriviledge = viewPriviledge;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDraftStatus() {
        return draftStatus;
    }

    public void setDraftStatus(int draftStatus) {
        this.draftStatus = draftStatus;
    }

    /**
     * Any viewStatus other than NOT_LEARNED counts as learned, so unrecognised status codes also
     * read as learned.
     */
    public boolean isLessonHasLearned() {
        return viewStatus != ProtectedSolutionType.NOT_LEARNED;
    }

    @Override
    public boolean check() {
        return true;
    }

    public List<LessonUnitMobVo> getUnits() {
        // On a null field a fresh empty list is returned and not stored, so adding to it attaches
        // nothing; a non-null field is returned itself, so changes to it do change the lesson.
        return units == null ? new ArrayList<LessonUnitMobVo>() : units;
    }

    /**
     * Linear scan by id; with duplicate ids the earliest unit in the list wins, and a missing id
     * yields null.
     */
    public LessonUnitMobVo getUnit(long unitId) {
        if (units == null || units.isEmpty()) {
            return null;
        }

        for (LessonUnitMobVo unit : units) {
            if (unit.getId() == unitId) {
                return unit;
            }
        }

        return null;
    }

    public LessonUnitMobVo getFirstUnit() {
        // The first unit is the one at index 0 of the list as it was set, not the one with the
        // lowest position value.
        return units == null || units.isEmpty() ? null : units.get(0);
    }

    public void setUnits(List<LessonUnitMobVo> units) {
        this.units = units;
    }
}
