package com.netease.edu.xdownload.task;

import android.content.Context;

import com.netease.framework.app.DownloadConfig;
import com.netease.framework.network.NetworkMonitor;

/**
 * The rules the app gave the download engine at start: whether downloads are held back (the
 * checker answers true) and whether they may use the mobile network (from the settings, changed
 * there through setAllow2GDownload). Off Wi-Fi without that, tasks wait.
 */
public class DownloadTaskManager {
    private static DownloadTaskManager instance;

    private DownloadConfig.Checker checker;
    private volatile boolean allow2GDownload;

    public static synchronized DownloadTaskManager getInstance() {
        if (instance == null) {
            instance = new DownloadTaskManager();
        }
        return instance;
    }

    public void init(Context context, DownloadConfig.Checker checker, DownloadConfig.SettingProvider settingProvider) {
        this.checker = checker;
        allow2GDownload = settingProvider.isMobileNetworkAllowed();
        TaskManager.getInstance().init(context);
    }

    public void setAllow2GDownload(boolean allow) {
        allow2GDownload = allow;
        if (allow) {
            TaskManager.getInstance().schedule();
        }
    }

    /**
     * Pauses every task that is waiting or running.
     */
    public void stopAll() {
        TaskManager.getInstance().pauseAll();
    }

    boolean mayDownload() {
        return (checker == null || !checker.check()) && isNetworkAllowed();
    }

    boolean isNetworkAllowed() {
        return allow2GDownload || NetworkMonitor.getInstance().isWifi();
    }
}
