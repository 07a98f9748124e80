/*
 * Read-only course authorization record. It holds the source course and term, the target course,
 * an authorization count, a validity window, and copy, delete and validity status codes. The class
 * has no setters or constructor, so its fields are filled from outside its own code.
 */
package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

public class CourseAuthorizationMobVo implements LegalModel {
    private long id;
    private long siteId;
    private long fromCourseId;
    private long fromTernId;
    private long toCourseId;
    private int authorizationCount;
    private long validStartTime;
    private long validEndTime;
    private int copyStatus;
    private int deleteStatus;
    private int validStatus;

    public long getId() {
        return id;
    }

    public long getSiteId() {
        return siteId;
    }

    public long getFromCourseId() {
        return fromCourseId;
    }

    public long getFromTernId() {
        return fromTernId;
    }

    public long getToCourseId() {
        return toCourseId;
    }

    public int getAuthorizationCount() {
        return authorizationCount;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public int getCopyStatus() {
        return copyStatus;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public int getValidStatus() {
        return validStatus;
    }

    /**
     * Accepts every instance, whatever its fields hold.
     */
    @Override
    public boolean check() {
        return true;
    }
}
