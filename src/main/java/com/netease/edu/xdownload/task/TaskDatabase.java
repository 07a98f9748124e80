/*
 * Stores download tasks in a SQLite table, each row keyed by an autoincrement id. addTask inserts
 * a pending row and then asks TaskManager to schedule. The get methods turn filtered rows back
 * into XTask objects, and update writes the task's progress and state back. query builds its
 * filter from an XDownloadManager.Query and always orders by id, so older tasks come first.
 * putState is the single writer of the status and reason columns.
 */
package com.netease.edu.xdownload.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.edu.xdownload.XDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The download engine's own database: one row per task with its address, file, state and
 * progress. It is the engine's queue too: pending rows are downloaded in the order they came.
 * Callers that read a cursor lock on this object, as its methods do.
 */
public class TaskDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "xtask";

    TaskDatabase(Context context) {
        // Version 1 with an empty onUpgrade, so changing the schema means raising this number and
        // filling that method in.
        super(context, "xdownload.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids growing and never reuses them, so ordering by id matches
        // insertion order.
        db.execSQL("CREATE TABLE " + TABLE + " (" + XDownloadManager.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + XDownloadManager.COLUMN_URI + " TEXT, " + XDownloadManager.COLUMN_LOCAL_URI + " TEXT, "
                + XDownloadManager.COLUMN_TITLE + " TEXT, " + XDownloadManager.COLUMN_STATUS + " INTEGER, "
                + XDownloadManager.COLUMN_REASON + " INTEGER, " + XDownloadManager.COLUMN_TOTAL_SIZE + " INTEGER, "
                + XDownloadManager.COLUMN_BYTES_SO_FAR + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Queues task (its mUri to its mCustomFileName) as a new pending row and gives it the row's id.
     */
    public void addTask(XTask task) {
        synchronized (this) {
            ContentValues values = new ContentValues();
            values.put(XDownloadManager.COLUMN_URI, task.mUri);
            values.put(XDownloadManager.COLUMN_LOCAL_URI, task.mCustomFileName);
            values.put(XDownloadManager.COLUMN_TITLE, task.mTitle);
            values.put(XDownloadManager.COLUMN_TOTAL_SIZE, 0L);
            values.put(XDownloadManager.COLUMN_BYTES_SO_FAR, 0L);
            // Resets the in-memory progress and status to match the zeros and pending state
            // written to the row.
            task.mCurrentBytes = task.mTotalBytes = task.mSpeedBytes = 0;
            task.setStatus(XTask.STATUS_PENDING, 0);
            putState(values, task);
            // SQLiteDatabase.insert returns -1 on failure, and that value becomes the task's id.
            task.mId = getWritableDatabase().insert(TABLE, null, values);
        }
        // Runs after the synchronized block, so scheduling does not hold this object's lock.
        TaskManager.getInstance().schedule();
    }

    public synchronized Cursor query(XDownloadManager.Query query) {
        // A where clause of "1" matches every row, so each filter can be added with " AND " and no
        // filters means all tasks.
        StringBuilder where = new StringBuilder("1");
        List<String> args = new ArrayList<String>();
        // An id of 0 or less means no id filter.
        if (query.getId() > 0) {
            where.append(" AND " + XDownloadManager.COLUMN_ID + " = ?");
            args.add(String.valueOf(query.getId()));
        }
        if (query.getStatusFlags() != 0) {
            where.append(" AND (" + XDownloadManager.COLUMN_STATUS + " & ?) != 0");
            args.add(String.valueOf(query.getStatusFlags()));
        }
        // Arguments are bound as strings in the order they were added, and null columns select all
        // of them.
        return getReadableDatabase().query(TABLE, null, where.toString(), args.toArray(new String[args.size()]),
                null, null, XDownloadManager.COLUMN_ID);
    }

    /**
     * The task with this id, or null when there is none.
     */
    synchronized XTask get(long id) {
        XDownloadManager.Query query = new XDownloadManager.Query();
        query.setFilterById(id);
        List<XTask> tasks = read(query);
        // Ids are unique, so at most one row comes back.
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    /**
     * Every task whose status is one of flags.
     */
    synchronized List<XTask> get(int flags) {
        XDownloadManager.Query query = new XDownloadManager.Query();
        query.setFilterByStatus(flags);
        // Flags of 0 apply no filter and return every task.
        return read(query);
    }

    private List<XTask> read(XDownloadManager.Query query) {
        List<XTask> tasks = new ArrayList<XTask>();
        Cursor cursor = query(query);
        // The cursor is closed in finally even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                XTask task = XTask.newInstance();
                task.mId = cursor.getLong(cursor.getColumnIndex(XDownloadManager.COLUMN_ID));
                task.mUri = cursor.getString(cursor.getColumnIndex(XDownloadManager.COLUMN_URI));
                // The file name is set the same as the custom name, because the row stores a
                // single path.
                task.mCustomFileName = task.mFileName = cursor.getString(cursor.getColumnIndex(XDownloadManager.COLUMN_LOCAL_URI));
                task.mTitle = cursor.getString(cursor.getColumnIndex(XDownloadManager.COLUMN_TITLE));
                task.mTotalBytes = cursor.getLong(cursor.getColumnIndex(XDownloadManager.COLUMN_TOTAL_SIZE));
                task.mCurrentBytes = cursor.getLong(cursor.getColumnIndex(XDownloadManager.COLUMN_BYTES_SO_FAR));
                task.setStatus(cursor.getInt(cursor.getColumnIndex(XDownloadManager.COLUMN_STATUS)),
                        cursor.getInt(cursor.getColumnIndex(XDownloadManager.COLUMN_REASON)));
                tasks.add(task);
            }
        } finally {
            cursor.close();
        }
        return tasks;
    }

    /**
     * Writes the state and progress of task into its row.
     */
    synchronized void update(XTask task) {
        ContentValues values = new ContentValues();
        values.put(XDownloadManager.COLUMN_TOTAL_SIZE, task.mTotalBytes);
        values.put(XDownloadManager.COLUMN_BYTES_SO_FAR, task.mCurrentBytes);
        putState(values, task);
        getWritableDatabase().update(TABLE, values, XDownloadManager.COLUMN_ID + " = ?",
                new String[]{String.valueOf(task.mId)});
    }

    synchronized void remove(long id) {
        getWritableDatabase().delete(TABLE, XDownloadManager.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Shared by addTask and update, so both write status and reason from the task's getters in the
     * same way.
     */
    private static void putState(ContentValues values, XTask task) {
        values.put(XDownloadManager.COLUMN_STATUS, task.getStatus());
        values.put(XDownloadManager.COLUMN_REASON, task.getReason());
    }
}
