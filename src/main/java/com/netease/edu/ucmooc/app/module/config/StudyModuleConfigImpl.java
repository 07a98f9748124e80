/*
 * The app's StudyModuleConfig, declared with an empty body.
 */
package com.netease.edu.ucmooc.app.module.config;

import com.netease.edu.study.StudyModuleConfig;

public class StudyModuleConfigImpl implements StudyModuleConfig {
}
