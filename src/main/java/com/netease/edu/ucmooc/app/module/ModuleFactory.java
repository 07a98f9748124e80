/*
 * Process-wide registry mapping each ModuleType to the object registered for it. getInstance
 * creates the single instance lazily under the class lock. register replaces any earlier module of
 * the same type, and getModule gives null for a type never registered.
 */
package com.netease.edu.ucmooc.app.module;

import java.util.EnumMap;
import java.util.Map;

/**
 * Registry of the modules the app was started with, by type.
 */
public class ModuleFactory {
    private static ModuleFactory instance;

    private final Map<ModuleType, Object> modules = new EnumMap<ModuleType, Object>(ModuleType.class);

    public static synchronized ModuleFactory getInstance() {
        if (instance == null) {
            instance = new ModuleFactory();
        }
        return instance;
    }

    public void register(ModuleType type, Object module) {
        modules.put(type, module);
    }

    public Object getModule(ModuleType type) {
        return modules.get(type);
    }
}
