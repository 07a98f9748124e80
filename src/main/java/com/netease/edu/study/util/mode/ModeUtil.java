package com.netease.edu.study.util.mode;

/**
 * Switch for the online/offline term mode: while on, a scheduled term is either online or offline.
 */
public class ModeUtil {
    private static final boolean ENABLED = true;

    public static boolean isEnabled() {
        return ENABLED;
    }
}
