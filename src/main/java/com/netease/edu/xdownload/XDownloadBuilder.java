package com.netease.edu.xdownload;

import android.content.Context;

import com.netease.edu.xdownload.task.DownloadTaskManager;
import com.netease.framework.app.DownloadConfig;

/**
 * Collects what the download engine needs from the app and hands it over in build().
 */
public class XDownloadBuilder {
    private Context context;
    private DownloadConfig.Checker checker;
    private DownloadConfig.SettingProvider settingProvider;

    public XDownloadBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public XDownloadBuilder setChecker(DownloadConfig.Checker checker) {
        this.checker = checker;
        return this;
    }

    /**
     * Every task names its whole file path (XTask.mCustomFileName), so the engine keeps no resolver.
     */
    public XDownloadBuilder setPathResolver(DownloadConfig.PathResolver pathResolver) {
        return this;
    }

    public XDownloadBuilder setSettingProvider(DownloadConfig.SettingProvider settingProvider) {
        this.settingProvider = settingProvider;
        return this;
    }

    public void build() {
        DownloadTaskManager.getInstance().init(context, checker, settingProvider);
    }
}
