package com.netease.edu.study.model.course;

/**
 * A course as the study module keeps it (stored by CourseMobVoImpl).
 */
public interface CourseMobVo {
}
