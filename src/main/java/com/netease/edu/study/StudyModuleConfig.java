package com.netease.edu.study;

/**
 * What the study module asks of the app that hosts it.
 */
public interface StudyModuleConfig {
}
