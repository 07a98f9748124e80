/*
 * Downloads the queued tasks of the task database over HTTP, one at a time on a single worker
 * thread, and posts a snapshot of each changed task to the listeners on the main thread. Callers
 * on any thread change a task's stored status under the database's lock through start, pause and
 * remove. The worker's runQueue takes the first pending task, marks it running and streams it to
 * its file, checking a volatile stop flag and the download policy after each chunk. When the
 * stream ends, the worker reads the stored task again to settle the final status, because callers
 * may have paused, restarted or removed it in the meantime.
 */
package com.netease.edu.xdownload.task;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.edu.xdownload.XDownloadManager;
import com.netease.framework.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the tasks of the task database over HTTP, one at a time on a background thread, and
 * tells its listeners on the main thread whenever a task's state or progress changes. A task
 * that was stopped part way goes on from the bytes it has where the server allows.
 */
public class TaskManager {
    private static final String TAG = "TaskManager";
    /**
     * This is the least time in milliseconds between two progress reports of the running task.
     * Each report writes the task to the database and notifies the listeners, so this also limits
     * how often those happen.
     */
    private static final long REPORT_INTERVAL = 500;

    public interface TaskListener {
        void onTaskChanged(XTask task);
    }

    private static TaskManager instance;

    /**
     * A single thread, so the runQueue calls queued by schedule run one after another and only one
     * transfer is ever in progress.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TaskListener> listeners = new ArrayList<TaskListener>();
    private Context context;
    private TaskDatabase database;
    /** The task the worker downloads now (0 for none), and whether it is to stop. */
    private long runningId;
    /**
     * It is volatile because callers set it from other threads while the worker reads it after
     * every chunk. runQueue clears it before each task.
     */
    private volatile boolean stopRunning;

    /**
     * Creates the one shared instance on first call. It is synchronized so that two threads can't
     * each create one.
     */
    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    /**
     * Opens the task database; tasks that were running when the app stopped are queued again.
     */
    void init(Context context) {
        this.context = context.getApplicationContext();
        database = new TaskDatabase(this.context);
        // Nothing runs a task after the process dies, so a task left running is set back to
        // pending, and the schedule call below picks it up again.
        for (XTask task : database.get(XTask.STATUS_RUNNING)) {
            task.setStatus(XTask.STATUS_PENDING, 0);
            database.update(task);
        }
        schedule();
    }

    public TaskDatabase getTaskDatabase() {
        return database;
    }

    public XTask getTask(long id) {
        // Ids of 0 or less never match a stored task, so a task not yet saved counts as unknown
        // and start adds it.
        return id > 0 ? database.get(id) : null;
    }

    public void addListener(TaskListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Queues task again, or as a new task when the engine doesn't know it (its mId is then set).
     * Its state is set to pending as well.
     */
    public void start(XTask task) {
        // Holding the database lock keeps this read, check and write from interleaving with the
        // worker taking or finishing the same task.
        synchronized (database) {
            XTask stored = getTask(task.mId);
            if (stored == null) {
                database.addTask(task);
                return;
            }
            // A running task keeps its state, but its current state and progress are still copied
            // into the caller's object below.
            if (stored.getStatus() != XTask.STATUS_RUNNING) {
                stored.setStatus(XTask.STATUS_PENDING, 0);
                database.update(stored);
            }
            task.copyData(stored);
        }
        schedule();
    }

    public void pause(XTask task) {
        synchronized (database) {
            XTask stored = getTask(task.mId);
            if (stored != null && (stored.getStatus() == XTask.STATUS_PENDING
                    || stored.getStatus() == XTask.STATUS_RUNNING)) {
                stored.setStatus(XTask.STATUS_PAUSED, 0);
                stored.mSpeedBytes = 0;
                database.update(stored);
                // This only raises the flag when the task is the one being downloaded, and the
                // worker stops after its current chunk. The flag is cleared only when runQueue
                // takes the next task.
                stopRunning |= runningId == stored.mId;
                notifyChanged(stored);
            }
        }
    }

    /**
     * Pauses every task that is waiting or running.
     */
    void pauseAll() {
        if (database != null) {
            for (XTask task : database.get(XTask.STATUS_PENDING | XTask.STATUS_RUNNING)) {
                pause(task);
            }
        }
    }

    /**
     * Forgets task and deletes its file, also a part downloaded.
     */
    public void remove(XTask task) {
        synchronized (database) {
            XTask stored = getTask(task.mId);
            if (stored == null) {
                return;
            }
            database.remove(stored.mId);
            // The running task's file is still being written by the worker, so this only raises
            // the stop flag. The worker deletes the file once it finds the task gone from the
            // database.
            if (runningId == stored.mId) {
                stopRunning = true;
            } else if (!TextUtils.isEmpty(stored.mCustomFileName)) {
                new File(stored.mCustomFileName).delete();
            }
        }
    }

    void schedule() {
        // Extra calls are harmless: a run that finds no pending task returns at once.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                runQueue();
            }
        });
    }

    private void runQueue() {
        TaskDatabase db = database;
        // Takes one task per pass while the download policy allows. The policy is checked again
        // after each download ends.
        while (DownloadTaskManager.getInstance().mayDownload()) {
            XTask task;
            synchronized (db) {
                // The first pending task is taken under the lock and recorded as runningId. From
                // then on, pause and remove see it as the running one.
                List<XTask> pending = db.get(XTask.STATUS_PENDING);
                if (pending.isEmpty()) {
                    return;
                }
                task = pending.get(0);
                task.setStatus(XTask.STATUS_RUNNING, 0);
                db.update(task);
                runningId = task.mId;
                stopRunning = false;
            }
            notifyChanged(task);
            download(db, task);
        }
        // Waiting tasks stay pending; they start when downloads are allowed again.
        if (DownloadTaskManager.getInstance().isNetworkAllowed()) {
            return;
        }
        for (XTask task : db.get(XTask.STATUS_PENDING)) {
            // Only tasks whose reason changes are written and notified, so repeated runs don't
            // send the same change again.
            if (task.getReason() != XTask.REASON_QUEUED_FOR_WIFI) {
                task.setStatus(XTask.STATUS_PENDING, XTask.REASON_QUEUED_FOR_WIFI);
                db.update(task);
                notifyChanged(task);
            }
        }
    }

    private void download(TaskDatabase db, XTask task) {
        // Starts as success and is overwritten by the first failure, stop or hold-back met below.
        int status = XTask.STATUS_SUCCESSFUL;
        int reason = 0;
        File file = new File(task.mCustomFileName);
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            // A task goes on from its file only when it has recorded progress; else it starts anew.
            long have = task.mCurrentBytes > 0 ? file.length() : 0;
            connection = (HttpURLConnection) new URL(serverUrl(task.mUri)).openConnection();
            if (have > 0) {
                // Asks only for the bytes beyond those on disk; with 1,000 bytes on disk the
                // header is bytes=1000-.
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            // Any code other than 200 or 206 fails the task, and the HTTP code becomes its reason.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                status = XTask.STATUS_FAILED;
                reason = code;
            } else {
                if (code == HttpURLConnection.HTTP_OK) {
                    // A 200 means the server sends the whole file regardless of the range, so the
                    // file is rewritten from the start.
                    have = 0;
                }
                long length = connection.getContentLengthLong();
                // With an unknown length (-1) the total stays 0 until the end. Otherwise it is the
                // bytes on disk plus those coming, for example 1,000 + 4,000 = 5,000.
                task.mTotalBytes = length < 0 ? 0 : have + length;
                task.mCurrentBytes = have;
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file, have > 0);
                try {
                    byte[] buffer = new byte[8192];
                    long reportTime = SystemClock.uptimeMillis();
                    long reportBytes = have;
                    int count;
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                        task.mCurrentBytes += count;
                        // This is checked after the chunk is written and counted, so the file and
                        // mCurrentBytes stay in step when the transfer stops.
                        if (stopRunning) {
                            status = XTask.STATUS_PAUSED;
                            break;
                        }
                        if (!DownloadTaskManager.getInstance().mayDownload()) {
                            status = XTask.STATUS_PENDING;
                            // The task goes back to pending. The Wi-Fi reason is set only when the
                            // network setting is what holds it back.
                            reason = DownloadTaskManager.getInstance().isNetworkAllowed() ? 0 : XTask.REASON_QUEUED_FOR_WIFI;
                            break;
                        }
                        long now = SystemClock.uptimeMillis();
                        if (now - reportTime >= REPORT_INTERVAL) {
                            // Bytes per second since the last report; for example, 250,000 bytes
                            // over 500 ms gives 500,000.
                            task.mSpeedBytes = (task.mCurrentBytes - reportBytes) * 1000 / (now - reportTime);
                            reportTime = now;
                            reportBytes = task.mCurrentBytes;
                            db.update(task);
                            notifyChanged(task);
                        }
                    }
                } finally {
                    in.close();
                    out.close();
                }
                if (status == XTask.STATUS_SUCCESSFUL) {
                    // A stream that ends before the known total counts as broken. With an unknown
                    // total, what arrived becomes the total.
                    if (task.mTotalBytes > 0 && task.mCurrentBytes < task.mTotalBytes) {
                        status = XTask.STATUS_FAILED;
                        reason = XTask.REASON_HTTP_DATA_ERROR;
                    } else {
                        task.mTotalBytes = task.mCurrentBytes;
                    }
                }
            }
        } catch (IOException e) {
            Logger.error(TAG, task.mUri + ": " + e.getMessage());
            status = XTask.STATUS_FAILED;
            reason = XTask.REASON_HTTP_DATA_ERROR;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        synchronized (db) {
            // runningId is cleared under the lock so that later pause or remove calls no longer
            // target this task.
            runningId = 0;
            XTask stored = db.get(task.mId);
            if (stored == null) {
                // The task was removed while it ran, and remove leaves deleting the file to the
                // worker.
                file.delete();
                return;
            }
            // A task that was paused and then started again while it ran is pending in the
            // database. Keeping it pending lets the next pass of runQueue take it again.
            if (status == XTask.STATUS_PAUSED && stored.getStatus() == XTask.STATUS_PENDING) {
                status = XTask.STATUS_PENDING;
            }
            task.mSpeedBytes = 0;
            task.setStatus(status, reason);
            db.update(task);
        }
        notifyChanged(task);
        if (status == XTask.STATUS_SUCCESSFUL) {
            // Only a finished download sends the completion broadcast, and only to this app's
            // package.
            context.sendBroadcast(new Intent(XDownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(context.getPackageName()));
        }
    }

    /**
     * With the course-server stand-in set (system property ucmooc.server, as the request queue
     * reads it), http(s)://host/path is fetched from server/host/path.
     */
    private static String serverUrl(String url) {
        String server = System.getProperty("ucmooc.server");
        return TextUtils.isEmpty(server) ? url : url.replaceFirst("^https?://", server + "/");
    }

    private void notifyChanged(XTask task) {
        // The snapshot holds only the id, byte counts, speed and statuses, so the worker can keep
        // changing task after the post.
        final XTask copy = XTask.newInstance().copyData(task);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Iterating over a copy lets a listener add listeners during its callback.
                for (TaskListener listener : new ArrayList<TaskListener>(listeners)) {
                    listener.onTaskChanged(copy);
                }
            }
        });
    }
}
