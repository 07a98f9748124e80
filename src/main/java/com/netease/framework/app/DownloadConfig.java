package com.netease.framework.app;

/**
 * What the download engine asks the app: whether downloads are held back, where a lesson's file
 * goes, and the user's storage and network settings.
 */
public class DownloadConfig {
    public interface Checker {
        boolean check();
    }

    public interface PathResolver {
        String resolve(long moduleType, String lessonId);
    }

    public interface SettingProvider {
        String getStoragePath();

        boolean isMobileNetworkAllowed();
    }
}
