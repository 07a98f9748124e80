package com.netease.edu.study.model.course;

/**
 * The learning progress of one lesson unit (stored by LearnRecordUnitImpl).
 */
public interface LearnRecordUnit {
}
