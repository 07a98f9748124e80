package com.netease.edu.study.model.course;

/**
 * A term as it appears in a course's or the user's term list.
 */
public interface SubTermMobVo {
}
