/*
 * The app's LiveModuleConfig, declared with an empty body.
 */
package com.netease.edu.ucmooc.app.module.live;

import com.netease.edu.study.live.config.LiveModuleConfig;

public class LiveModuleConfigImpl implements LiveModuleConfig {
}
