package com.netease.edu.ucmooc.coursedownload.manager;

import android.content.Context;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.model.db.CourseDownloadItem;
import com.netease.edu.xdownload.task.DownloadTaskManager;
import com.netease.edu.xdownload.task.TaskManager;
import com.netease.edu.xdownload.task.XTask;
import com.netease.framework.log.Logger;
import com.netease.framework.util.FileUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The app's download records (one per lesson unit) and their tasks in the download engine. The
 * records follow the engine's reports; listeners hear of every change on the main thread.
 */
public class CourseDownloadManager implements TaskManager.TaskListener {
    private static final String TAG = "CourseDownloadManager";

    private static CourseDownloadManager instance;

    private final List<CourseDownloadItem> records = new ArrayList<CourseDownloadItem>();
    private final List<Runnable> listeners = new ArrayList<Runnable>();

    public static synchronized CourseDownloadManager getInstance() {
        if (instance == null) {
            instance = new CourseDownloadManager();
            TaskManager.getInstance().addListener(instance);
        }
        return instance;
    }

    /**
     * Reads the stored records again with their tasks' state from the engine (which has queued
     * again what was waiting or running when the app stopped). A finished record whose file is
     * gone counts as not downloaded.
     */
    public synchronized void restore() {
        records.clear();
        for (CourseDownloadItem item : CourseDownloadItem.doQueryAll()) {
            XTask task = TaskManager.getInstance().getTask(item.getTaskId());
            if (task != null) {
                item.copyData(task);
            }
            if (item.getStatus() == XTask.STATUS_SUCCESSFUL && !item.isFileExits()) {
                item.reset();
            }
            records.add(item);
        }
        notifyChanged();
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /**
     * Every download record, finished or not.
     */
    public synchronized List<CourseDownloadItem> getDownloadList() {
        return new ArrayList<CourseDownloadItem>(records);
    }

    /**
     * Records whose file is complete.
     */
    public synchronized List<CourseDownloadItem> getDownloadedItems() {
        List<CourseDownloadItem> done = new ArrayList<CourseDownloadItem>();
        for (CourseDownloadItem item : records) {
            if (item.getStatus() == XTask.STATUS_SUCCESSFUL) {
                done.add(item);
            }
        }
        return done;
    }

    /**
     * Records still to download: waiting, running, paused or failed.
     */
    public synchronized List<CourseDownloadItem> getDownloadTasks() {
        List<CourseDownloadItem> tasks = new ArrayList<CourseDownloadItem>();
        for (CourseDownloadItem item : records) {
            if (item.getStatus() != XTask.STATUS_SUCCESSFUL) {
                tasks.add(item);
            }
        }
        return tasks;
    }

    /**
     * Queues the file of item (new, paused or failed) into its place under the storage path and
     * keeps its record.
     */
    public synchronized void download(CourseDownloadItem item) {
        XTask task = item.getTask();
        try {
            task.mCustomFileName = item.getAbsoluteFilePath();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            return;
        }
        TaskManager.getInstance().start(task);
        item.copyData(task);
        item.save();
        if (!records.contains(item)) {
            records.add(item);
        }
        notifyChanged();
    }

    public void restartTasks(List<CourseDownloadItem> items) {
        for (CourseDownloadItem item : items) {
            download(item);
        }
    }

    public void pause(CourseDownloadItem item) {
        TaskManager.getInstance().pause(item.getTask());
    }

    /**
     * Stops the downloads of items and deletes their files and records.
     */
    public synchronized void delete(Collection<CourseDownloadItem> items) {
        for (CourseDownloadItem item : items) {
            TaskManager.getInstance().remove(item.getTask());
            try {
                FileUtils.deleteFile(item.getAbsoluteFilePath());
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
            records.remove(item);
        }
        CourseDownloadItem.deleteItems(items);
        notifyChanged();
    }

    public void stopAll() {
        DownloadTaskManager.getInstance().stopAll();
    }

    /**
     * Drops the engine's tasks of all records, with their files.
     */
    public synchronized void clearTasks() {
        for (CourseDownloadItem item : records) {
            TaskManager.getInstance().remove(item.getTask());
        }
    }

    public synchronized void clearRecords() {
        records.clear();
        notifyChanged();
    }

    @Override
    public synchronized void onTaskChanged(XTask task) {
        for (CourseDownloadItem item : records) {
            if (item.getTaskId() == task.mId) {
                int status = item.getStatus();
                item.copyData(task);
                if (status != item.getStatus()) {
                    item.save();
                }
                notifyChanged();
                return;
            }
        }
    }

    /**
     * What a download list shows for item: its state, or how far a running one got.
     */
    public static String getStatusText(Context context, CourseDownloadItem item) {
        switch (item.getStatus()) {
            case XTask.STATUS_PENDING:
                return context.getString(item.getTask().getReason() == XTask.REASON_QUEUED_FOR_WIFI
                        ? R.string.course_download_waiting_wifi : R.string.course_download_waiting);
            case XTask.STATUS_RUNNING:
                return item.getProgress() + "%";
            case XTask.STATUS_PAUSED:
                return context.getString(R.string.course_download_paused);
            case XTask.STATUS_SUCCESSFUL:
                return context.getString(R.string.course_download_done);
            case XTask.STATUS_FAILED:
                return context.getString(R.string.course_download_failed);
            default:
                return context.getString(R.string.course_download_start);
        }
    }

    private void notifyChanged() {
        for (Runnable listener : new ArrayList<Runnable>(listeners)) {
            listener.run();
        }
    }
}
