package com.netease.edu.study.model.constant;

/**
 * Valid status of a course authorization (CourseAuthorizationMobVo.getValidStatus()).
 */
public class CourseAuthorizationStatus {
    public static final Integer INVALID = 0;
    public static final int NORMAL = 1;
    public static final int OUT_OF_DATE = 2;
    public static final Integer EXPIRED = OUT_OF_DATE;
}
