package com.netease.edu.xdownload.task;

import android.content.Context;

import com.netease.framework.app.DownloadConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the download settings the app gave at start and the tasks waiting or running.
 */
public class DownloadTaskManager {
    private static DownloadTaskManager instance;

    private final List<XTask> tasks = new ArrayList<XTask>();
    private Context context;
    private DownloadConfig.Checker checker;
    private DownloadConfig.PathResolver pathResolver;
    private DownloadConfig.SettingProvider settingProvider;

    public static synchronized DownloadTaskManager getInstance() {
        if (instance == null) {
            instance = new DownloadTaskManager();
        }
        return instance;
    }

    public void init(Context context, DownloadConfig.Checker checker, DownloadConfig.PathResolver pathResolver,
                     DownloadConfig.SettingProvider settingProvider) {
        this.context = context;
        this.checker = checker;
        this.pathResolver = pathResolver;
        this.settingProvider = settingProvider;
    }

    public synchronized void add(XTask task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
    }

    /**
     * Pauses every task that is waiting or running.
     */
    public synchronized void stopAll() {
        for (XTask task : tasks) {
            if (task.getStatus() == XTask.STATUS_PENDING || task.getStatus() == XTask.STATUS_RUNNING) {
                task.setStatus(XTask.STATUS_PAUSED);
            }
        }
    }

    public synchronized void clear() {
        tasks.clear();
    }
}
