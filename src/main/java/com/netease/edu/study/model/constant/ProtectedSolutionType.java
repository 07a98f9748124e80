package com.netease.edu.study.model.constant;

/**
 * How a unit's file is protected, and the view status codes of a learned or unlearned unit.
 */
public class ProtectedSolutionType {
    public static final int CDN_Auth = 1;
    public static final int FILE_Encrypt = 2;

    public static final int VIEW_STATUS_UNLEARNED = 0;
    public static final int VIEW_STATUS_LEARNED = 1;
    public static final int NOT_LEARNED = VIEW_STATUS_UNLEARNED;
}
