/*
 * Maps GDMyCourseData to a three-column SQLite table. createTable defines the columns, bindValues
 * copies an entity into a prepared statement, readEntity and readKey rebuild values from a cursor
 * row, and updateKeyAfterInsert stores the new row id in the entity. One column order runs through
 * all of these: Property ordinal, CREATE TABLE position and cursor offset are 0, 1 and 2, while
 * statement bind indexes are the same plus one.
 */
package com.netease.edu.ucmooc.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GDMY_COURSE_DATA.
 */
public class GDMyCourseDataDao extends BaseDao<GDMyCourseData, Long> {

    public static final String TABLENAME = "GDMY_COURSE_DATA";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property data = new Property(1, String.class, "data", false, "DATA");
        public final static Property gdExtra = new Property(2, String.class, "GDEXTRA", false, "GDEXTRA");
    };

    public GDMyCourseDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table makes
        // execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'GDMY_COURSE_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'DATA' TEXT," + // 1: data
                "'GDEXTRA' TEXT);"); // 2: GDEXTRA
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GDMyCourseData entity) {
        // Bindings stay on a reused statement, so clearing first makes each null field below go in
        // as NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound (NULL), so on insert SQLite assigns the INTEGER
            // PRIMARY KEY itself.
            stmt.bindLong(1, id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }

        String gdExtra = entity.getGDEXTRA();
        if (gdExtra != null) {
            stmt.bindString(3, gdExtra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GDMyCourseData readEntity(Cursor cursor, int offset) {
        return new GDMyCourseData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // data
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // GDEXTRA
        );
    }

    @Override
    protected Long updateKeyAfterInsert(GDMyCourseData entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so an alias for the SQLite rowid, which means rowId is
        // the key itself.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GDMyCourseData entity) {
        return entity != null ? entity.getId() : null;
    }
}
