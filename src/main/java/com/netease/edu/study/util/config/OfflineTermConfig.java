package com.netease.edu.study.util.config;

/**
 * Switch for offline (classroom) terms: while on, a scheduled term is either online or offline.
 */
public class OfflineTermConfig {
    private static final boolean OFFLINE_TERM_ENABLED = true;

    public static boolean isOfflineTermEnabled() {
        return OFFLINE_TERM_ENABLED;
    }
}
