package com.netease.edu.study.model.course;

/**
 * The learning progress of one term (stored by LearnRecordTermImpl).
 */
public interface LearnRecord {
}
