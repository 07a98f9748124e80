package com.netease.edu.ucmooc.app.module.config;

/**
 * The app's side of the modules' configuration (account, login, share, images, statistics,
 * requests), handed to each module at start.
 */
public class AppModuleConfig {
}
