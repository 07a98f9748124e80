package com.netease.edu.study.util.app;

/**
 * Which build of the study module this is. This app is the course app, not the LSP build.
 */
public class AppVersion {

    public static boolean isLspVersion() {
        return false;
    }
}
