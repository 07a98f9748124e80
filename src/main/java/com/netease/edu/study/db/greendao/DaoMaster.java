/*
 * Builds and drops the study tables by turning each DAO's greenDAO configuration into SQL, and
 * opens sessions over a given database. DAOS lists the DAO classes; createAllTables and
 * dropAllTables walk that list in order, and DaoSession reuses config to build each DAO. A new DAO
 * therefore has to be added both here and in the session.
 */
package com.netease.edu.study.db.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Master of the study module's DAOs. Their tables are created from each DAO's Properties.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    static final Class<?>[] DAOS = {
            GDCourseDtoDao.class, GDCourseMobVoDao.class, GDDownloadItemDao.class, GDLearnRecordTermDao.class,
            GDLearnRecordUnitDao.class, GDLearnTimeRecordDao.class, GDMyCourseDao.class,
            GDMyCoursePlansListDataDao.class, GDMyCourseTermIndexMobVoDao.class, GDPdfEntryptDao.class,
            GDSubTermIndexMobVoDao.class, GDTermMobVoDao.class, GDYocCourseDtoDao.class,
            GDYocLessonLearnRecordDao.class, GDYocTermDtoDao.class
    };

    @SuppressWarnings("unchecked")
    static DaoConfig config(SQLiteDatabase db, Class<?> daoClass) {
        return new DaoConfig(db, (Class<? extends AbstractDao<?, ?>>) daoClass);
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        for (Class<?> daoClass : DAOS) {
            DaoConfig config = config(db, daoClass);
            // For GDCourseMobVoDao with ifNotExists false, this yields CREATE TABLE
            // 'GDCOURSE_MOB_VO' ('ID' INTEGER PRIMARY KEY,'CURRENT_TERM_ID'
            // INTEGER,'IS_ONLINE_SERVICE' INTEGER, ... ,'GDEXTRA' TEXT);
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                    .append('\'').append(config.tablename).append("' (");
            for (Property property : config.properties) {
                // String maps to TEXT, Float and Double map to REAL, and every other type, Long,
                // Integer and Boolean included, maps to INTEGER; no NOT NULL constraints are
                // added.
                String type = property.type == String.class ? "TEXT"
                        : property.type == Float.class || property.type == Double.class ? "REAL" : "INTEGER";
                // The comma goes before every column except the one with ordinal 0, so each DAO's
                // ordinals must start at 0 for the column list to be valid.
                sql.append(property.ordinal > 0 ? "," : "").append('\'').append(property.columnName).append("' ")
                        .append(type).append(property.primaryKey ? " PRIMARY KEY" : "");
            }
            db.execSQL(sql.append(");").toString());
        }
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        for (Class<?> daoClass : DAOS) {
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + config(db, daoClass).tablename + "'");
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
    }

    public DaoSession newSession() {
        return new DaoSession(db);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db);
    }
}
