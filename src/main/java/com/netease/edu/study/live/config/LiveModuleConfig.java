package com.netease.edu.study.live.config;

/**
 * What the live module asks of the app that hosts it.
 */
public interface LiveModuleConfig {
}
