/*
 * Queues file downloads into a "file_cache" folder under the app's external cache directory and
 * reports the status of those cached downloads to registered listeners. downloadFile works out the
 * target path. If the file already exists and a matching cached task has status 8, it posts a
 * status notification and returns without queueing; otherwise it adds a new task to the shared
 * task database. queryCachedTasks reads tasks filtered by status 24 whose local path lies in the
 * file cache. DownloadCompleteReceiver feeds that list to notifyStatusChanged whenever a
 * completion broadcast arrives.
 */
package com.netease.framework.xdownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.xdownload.XDownloadManager;
import com.netease.edu.xdownload.task.TaskDatabase;
import com.netease.edu.xdownload.task.TaskManager;
import com.netease.edu.xdownload.task.XTask;
import com.netease.framework.log.Logger;
import com.netease.framework.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class XFileDownloader {
    /**
     * Created lazily on the first getInstance call and shared from then on.
     */
    private static XFileDownloader sInstance = null;

    /**
     * A HashSet, so registering the same listener twice keeps a single entry.
     */
    private HashSet<DownloadListener> listeners = new HashSet<DownloadListener>();

    /**
     * Taken from TaskManager at construction; queryCachedTasks also uses it as its lock.
     */
    private TaskDatabase downloadDb;

    private XFileDownloader() {
        downloadDb = TaskManager.getInstance().getTaskDatabase();
    }

    public static XFileDownloader getInstance() {
        if (sInstance == null) {
            sInstance = new XFileDownloader();
        }
        return sInstance;
    }

    /**
     * Builds the external cache path plus "/file_cache/" plus fileName, e.g. "a.pdf" gives
     * "<cache>/file_cache/a.pdf". It returns null when fileName is empty, the external cache
     * directory is unavailable or the folder cannot be created.
     */
    private String getCacheFilePath(final String fileName) throws IOException {
        String cachePath = null;
        if (!TextUtils.isEmpty(fileName)) {
            File externalFilePath = UcmoocApplication.getInstance().getExternalCacheDir();

            if (externalFilePath != null) {
                cachePath = externalFilePath.getAbsolutePath() + "/file_cache/";
                File dir = new File(cachePath);
                // isDirectory is tested first because mkdirs returns false for a folder that
                // already exists.
                if (dir.isDirectory() || dir.mkdirs()) {
                    cachePath = cachePath + fileName;
                } else {
                    cachePath = null;
                }
            }
        }

        return cachePath;
    }

    /**
     * Sends every listener the same map from file name to custom status; it does nothing when
     * there are no tasks or no listeners.
     */
    private void notifyStatusChanged(final Collection<XTask> tasks) {
        if (tasks.isEmpty() || listeners.isEmpty()) {
            return;
        }

        // LinkedHashMap keeps the order of the tasks; a repeated file name keeps its first
        // position but takes the last status.
        HashMap<String, Integer> mStatusMap = new LinkedHashMap<String, Integer>();
        for (XTask download : tasks) {
            mStatusMap.put(download.mFileName, download.getCustomStatus());
        }

        Iterator<DownloadListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onDownloadStatusChanged(mStatusMap);
        }
    }

    /**
     * Returns true when a matching status-8 task already exists or a new task was queued. It
     * returns false for an empty url or fileName, a null cache path or an IOException.
     */
    public boolean downloadFile(final String url, final String fileName) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(url)) {
                String cacheFilePath = getCacheFilePath(fileName);
                // An existing file alone does not skip the download; a cached task record must
                // also match.
                if (FileUtils.isFileExist(cacheFilePath)) {
                    final List<XTask> loads = queryCachedTasks();
                    for (XTask download : loads) {
                        // Matching is by substring, so the given url and fileName only need to
                        // appear inside the stored uri and local path.
                        if (download.getCustomStatus() == 8 && download.mUri.contains(url) &&
                            download.mFileName.contains(fileName)) {

                            // Posted to the current thread's looper, so listeners run after
                            // downloadFile has returned true.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyStatusChanged(loads);
                                }
                            });

                            return true;
                        }
                    }
                }

                XTask request = XTask.newInstance();
                request.mUri = url;
                // cacheFilePath may be null, in which case no task is added and the result stays
                // false.
                request.mCustomFileName = cacheFilePath;
                if (!TextUtils.isEmpty(request.mCustomFileName)) {
                    downloadDb.addTask(request);
                    result = true;
                }

            }
        } catch (IOException e) {
            Logger.error("XFileDownloader", e.getMessage());
        }

        return result;
    }

    private ArrayList<XTask> queryCachedTasks() {
        ArrayList<XTask> loads = new ArrayList<XTask>();

        // With no listeners this returns an empty list, so downloadFile then always queues a new
        // task, even for a file that is already cached.
        if (listeners.isEmpty()) {
            return loads;
        }

        XDownloadManager.Query query = new XDownloadManager.Query();
        query.setFilterByStatus(24);

        Cursor cursor = null;
        // The query and all cursor reads happen while holding downloadDb's monitor.
        synchronized (downloadDb) {
            cursor = downloadDb.query(query);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String fileName = cursor.getString(cursor.getColumnIndex("local_uri"));
                    // only tasks stored in the file cache directory
                    if (!TextUtils.isEmpty(fileName) && fileName.contains("/file_cache/")) {
                        XTask download = XTask.newInstance();
                        download.setCustomStatus(cursor.getInt(cursor.getColumnIndex("status")));
                        download.mFileName = fileName;
                        download.mUri = cursor.getString(cursor.getColumnIndex("uri"));
                        download.mTotalBytes = cursor.getLong(cursor.getColumnIndex("total_size"));
                        download.mCurrentBytes = cursor.getLong(cursor.getColumnIndex("bytes_so_far"));

                        // Equal, non-zero byte counts force status 8 whatever the stored status
                        // is, e.g. 2048 of 2048 bytes.
                        if (download.mTotalBytes > 0 && download.mTotalBytes == download.mCurrentBytes) {
                            download.setCustomStatus(8);
                        }

                        loads.add(download);
                    }

                    cursor.moveToNext();
                }
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return loads;
    }

    public void addListener(DownloadListener l) {
        listeners.add(l);
    }

    public void removeListener(DownloadListener l) {
        listeners.remove(l);
    }

    /**
     * Re-reads the cached tasks and notifies listeners only for the completion action; other
     * actions are ignored.
     */
    public static class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.XDOWNLOAD_COMPLETE".equals(action)) {
                getInstance().notifyStatusChanged(getInstance().queryCachedTasks());
            }
        }
    }

    public interface DownloadListener {
        public void onDownloadStatusChanged(HashMap<String, Integer> statusMap);
    }

    /**
     * The file name comes from the timestamp through FileNameUtil; the rest follows downloadFile.
     */
    public boolean downloadFileWithSize(String url, long timeStamp) {
        return downloadFile(url, com.netease.edu.ucmooc.util.FileNameUtil.getFileName(timeStamp));
    }
}
