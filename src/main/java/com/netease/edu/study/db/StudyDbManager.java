/*
 * Opens the study SQLite database once per process on the application context. It builds every
 * table when the file is first created, and drops and rebuilds them all when the schema version
 * changes. getDaoSession lazily wraps the writable database in a DaoMaster and caches a single
 * DaoSession, so every caller shares the same DAOs. getSession is a pass-through to it, and
 * getDownloadDir only delegates to FilePathHelper.
 */
package com.netease.edu.study.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.edu.study.db.greendao.DaoMaster;
import com.netease.edu.study.db.greendao.DaoSession;
import com.netease.edu.ucmooc.file.FilePathHelper;
import com.netease.framework.app.BaseApplication;

/**
 * Opens the study module's database and hands out its DAO session. The study code reaches the
 * session through four names (database, helper, master, manager); all of them are this manager.
 */
public class StudyDbManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "netease_edu_study.db";

    private static StudyDbManager instance;

    private DaoSession daoSession;

    private StudyDbManager(Context context) {
        // Passing DaoMaster.SCHEMA_VERSION means that raising that constant makes the platform
        // call onUpgrade the next time the database is opened.
        super(context, DB_NAME, null, DaoMaster.SCHEMA_VERSION);
    }

    public static synchronized StudyDbManager getInstance() {
        if (instance == null) {
            instance = new StudyDbManager(BaseApplication.getApplication());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DaoMaster.createAllTables(db, false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every row is lost on upgrade: moving SCHEMA_VERSION from 1 to 2 drops all fifteen tables
        // and recreates them empty. IF EXISTS lets tables that were never created be skipped.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }

    public StudyDbManager getDatabase() {
        return this;
    }

    public StudyDbManager getDbHelper() {
        return this;
    }

    public StudyDbManager getDaoMaster() {
        return this;
    }

    public StudyDbManager getDaoManager() {
        return this;
    }

    public synchronized DaoSession getDaoSession() {
        // getWritableDatabase may create or upgrade the file at this point, so the first session
        // request is what triggers onCreate or onUpgrade.
        if (daoSession == null) {
            daoSession = new DaoMaster(getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    public DaoSession getSession() {
        return getDaoSession();
    }

    public String getDownloadDir(String root, int taskVersion) {
        return FilePathHelper.getFolderPath(root, taskVersion);
    }
}
