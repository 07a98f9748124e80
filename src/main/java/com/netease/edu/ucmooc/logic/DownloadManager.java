/*
 * Keeps a DownloadData snapshot of the whole download list, and this object's run is the listener
 * it registers with the download manager. Each run rebuilds the snapshot and posts
 * MSG_DATA_REFRESH. resume registers and rebuilds at once, and pause unregisters, so the snapshot
 * can go stale in between. doGroupAction turns a group's label into actual pause or download
 * calls.
 */
package com.netease.edu.ucmooc.logic;

import android.content.Context;
import android.os.Handler;

import com.netease.edu.ucmooc.coursedownload.manager.CourseDownloadManager;
import com.netease.edu.ucmooc.model.db.CourseDownloadItem;
import com.netease.edu.xdownload.task.XTask;

import java.util.ArrayList;

/**
 * All downloads by term for the downloads screen. While resumed it follows every change of the
 * downloads and tells the screen's handler with message 65281.
 */
public class DownloadManager implements Runnable {
    public static final int MSG_DATA_REFRESH = 65281;

    private final Context context;
    private final Handler handler;
    private DownloadData data;

    public DownloadManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // An empty snapshot, so the count and group getters work before the first resume.
        data = new DownloadData(context, new ArrayList<CourseDownloadItem>());
    }

    public void resume() {
        CourseDownloadManager.getInstance().addListener(this);
        // Rebuilds at once so the screen has data without waiting for the first change.
        run();
    }

    public void pause() {
        CourseDownloadManager.getInstance().removeListener(this);
    }

    @Override
    public void run() {
        // Builds a new snapshot rather than editing the old one, so group objects handed out
        // earlier keep their old contents.
        data = new DownloadData(context, CourseDownloadManager.getInstance().getDownloadList());
        handler.sendEmptyMessage(MSG_DATA_REFRESH);
    }

    public int getGroupCount() {
        return data.getGroupCount();
    }

    public DownloadData.DownloadGroupInfo getGroup(int position) {
        return data.getGroup(position);
    }

    /**
     * The group's action (see DownloadGroupInfo.getActionText).
     */
    public void doGroupAction(int position) {
        DownloadData.DownloadGroupInfo group = getGroup(position);
        if (group == null) {
            return;
        }
        // Decided once from the snapshot, so every item takes the same branch: all are paused, or
        // all unfinished ones are started.
        boolean running = group.isRunning();
        for (CourseDownloadItem item : group.getItems()) {
            if (running) {
                CourseDownloadManager.getInstance().pause(item);
            } else if (item.getStatus() != XTask.STATUS_SUCCESSFUL) {
                CourseDownloadManager.getInstance().download(item);
            }
        }
    }
}
