package com.netease.edu.study.model.course;

/**
 * One downloadable file of a course: the keys two records are compared by.
 */
public interface DownloadItem {
    Long getId();

    int getCourseTypeInt();

    long getResourseId();

    long getTermIdLong();

    int getFileTypeInt();
}
