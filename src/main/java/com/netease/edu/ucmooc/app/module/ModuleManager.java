package com.netease.edu.ucmooc.app.module;

import com.netease.edu.study.live.config.LiveModule;

/**
 * Gives the app's screens the modules registered with ModuleFactory.
 */
public class ModuleManager {
    private static ModuleManager instance;

    public static synchronized ModuleManager getInstance() {
        if (instance == null) {
            instance = new ModuleManager();
        }
        return instance;
    }

    public LiveModule getLiveModule() {
        return (LiveModule) ModuleFactory.getInstance().getModule(ModuleType.MLive);
    }

    /**
     * The module that a bare id is started in (the test screen's); the live module, the one module
     * the app registers.
     */
    public LiveModule getModule() {
        return getLiveModule();
    }
}
