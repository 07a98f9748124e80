/*
 * Sets up the greenDAO schema at version 1 for nine entity tables. The constructor registers each
 * DAO class with the base master, and newSession hands the resulting config map to every
 * DaoSession. createAllTables and dropAllTables let a database helper build or clear the schema.
 * TABLES, the createTable calls and the registerDaoClass calls each list the same nine DAOs, so a
 * new entity has to be added in all three places.
 */
package com.netease.edu.ucmooc.db.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    private static final String[] TABLES = {
            GDDownloadItemDao.TABLENAME,
            GDLessonLearnRecordDao.TABLENAME,
            GDMobMessageDtoDao.TABLENAME,
            GDMocCourseDtoDao.TABLENAME,
            GDMocLessonLearnRecordDao.TABLENAME,
            GDMocTermDtoDao.TABLENAME,
            GDMyCourseDataDao.TABLENAME,
            GDPdfEntryptDao.TABLENAME,
            GDAccountDataDao.TABLENAME
    };

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        GDDownloadItemDao.createTable(db, ifNotExists);
        GDLessonLearnRecordDao.createTable(db, ifNotExists);
        GDMobMessageDtoDao.createTable(db, ifNotExists);
        GDMocCourseDtoDao.createTable(db, ifNotExists);
        GDMocLessonLearnRecordDao.createTable(db, ifNotExists);
        GDMocTermDtoDao.createTable(db, ifNotExists);
        GDMyCourseDataDao.createTable(db, ifNotExists);
        GDPdfEntryptDao.createTable(db, ifNotExists);
        GDAccountDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        for (String table : TABLES) {
            // Names are quoted. With ifExists true a table drops as DROP TABLE IF EXISTS
            // 'GDACCOUNT_DATA'; with false, a missing table makes execSQL throw and stops the
            // loop.
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + table + "'");
        }
    }

    @SuppressWarnings("unchecked")
    public DaoMaster(SQLiteDatabase db) {
        // The base class keeps db and the version. Each registerDaoClass call adds a config that
        // sessions later clone.
        super(db, SCHEMA_VERSION);
        registerDaoClass(GDDownloadItemDao.class);
        registerDaoClass((Class<? extends AbstractDao<?, ?>>) (Class) GDLessonLearnRecordDao.class);
        registerDaoClass((Class<? extends AbstractDao<?, ?>>) (Class) GDMobMessageDtoDao.class);
        registerDaoClass((Class<? extends AbstractDao<?, ?>>) (Class) GDMocCourseDtoDao.class);
        registerDaoClass(GDMocLessonLearnRecordDao.class);
        registerDaoClass(GDMocTermDtoDao.class);
        registerDaoClass(GDMyCourseDataDao.class);
        registerDaoClass(GDPdfEntryptDao.class);
        registerDaoClass(GDAccountDataDao.class);
    }

    public DaoSession newSession() {
        // With Session scope, loading the same row twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope; IdentityScopeType.None turns off that per-session
        // object cache.
        return new DaoSession(db, type, daoConfigMap);
    }
}
