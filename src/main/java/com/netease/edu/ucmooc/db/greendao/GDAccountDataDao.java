/*
 * Maps GDAccountData objects to rows of an eight-column SQLite table and back, through the
 * greenDAO hooks this class overrides. One column order runs through the Properties ordinals, the
 * createTable column list, the one-based bind indexes in bindValues and the zero-based cursor
 * offsets in readEntity, so adding or moving a column means changing all four together. The key is
 * the '_id' column, declared INTEGER PRIMARY KEY and so an alias for the SQLite rowid, and
 * updateKeyAfterInsert copies the generated rowid back onto the entity.
 */
package com.netease.edu.ucmooc.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GDACCOUNT_DATA.
 */
public class GDAccountDataDao extends BaseDao<GDAccountData, Long> {

    public static final String TABLENAME = "GDACCOUNT_DATA";

    /**
     * Each Property's first argument is its ordinal, which is also the column's position in
     * createTable and its offset in readEntity; only id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property userName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property loginType = new Property(3, Integer.class, "loginType", false, "LOGIN_TYPE");
        public final static Property mobToken = new Property(4, String.class, "mobToken", false, "MOB_TOKEN");
        public final static Property encryption = new Property(5, String.class, "encryption", false, "ENCRYPTION");
        public final static Property exception = new Property(6, String.class, "exception", false, "EXCEPTION");
        public final static Property json_member = new Property(7, String.class, "json_member", false, "JSON_MEMBER");
    };

    public GDAccountDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'GDACCOUNT_DATA'
     * (...), so running it against a database that already has the table does nothing instead of
     * raising an SQLite error.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'GDACCOUNT_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT," + // 1: uid
                "'USER_NAME' TEXT," + // 2: userName
                "'LOGIN_TYPE' INTEGER," + // 3: loginType
                "'MOB_TOKEN' TEXT," + // 4: mobToken
                "'ENCRYPTION' TEXT," + // 5: encryption
                "'EXCEPTION' TEXT," + // 6: exception
                "'JSON_MEMBER' TEXT);"); // 7: json_member
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GDAccountData entity) {
        // Null fields below are skipped rather than bound, so without this clear a reused
        // statement would keep the previous entity's values in those slots; cleared parameters
        // bind as SQL NULL.
        stmt.clearBindings();

        // When id is null nothing is bound to parameter 1, so on insert SQLite assigns a fresh
        // rowid to the INTEGER PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        Integer loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindLong(4, loginType);
        }

        String mobToken = entity.getMobToken();
        if (mobToken != null) {
            stmt.bindString(5, mobToken);
        }

        String encryption = entity.getEncryption();
        if (encryption != null) {
            stmt.bindString(6, encryption);
        }

        String exception = entity.getException();
        if (exception != null) {
            stmt.bindString(7, exception);
        }

        String json_member = entity.getJson_member();
        if (json_member != null) {
            stmt.bindString(8, json_member);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GDAccountData readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, so with offset 3 uid is
        // read from column 4; each NULL column becomes a null field instead of 0 or an empty
        // value.
        return new GDAccountData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // loginType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobToken
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // encryption
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // exception
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // json_member
        );
    }

    @Override
    protected Long updateKeyAfterInsert(GDAccountData entity, long rowId) {
        // Receives the rowid SQLite assigned on insert, which for this table is the '_id' value
        // itself, so the in-memory entity now carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GDAccountData entity) {
        // A null entity yields a null key instead of a NullPointerException.
        return entity != null ? entity.getId() : null;
    }
}
