/*
 * Keeps one process-wide factory, created lazily under a class lock, whose config the host app
 * sets and study code reads back; getConfig returns null until setConfig has run.
 */
package com.netease.edu.study;

/**
 * Holds the host app's configuration for the study module.
 */
public class StudyModuleFactory {
    private static StudyModuleFactory instance;

    private StudyModuleConfig config;

    public static synchronized StudyModuleFactory getInstance() {
        if (instance == null) {
            instance = new StudyModuleFactory();
        }
        return instance;
    }

    public void setConfig(StudyModuleConfig config) {
        this.config = config;
    }

    public StudyModuleConfig getConfig() {
        return config;
    }
}
