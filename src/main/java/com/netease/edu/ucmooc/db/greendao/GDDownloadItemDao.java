/*
 * Maps GDDownloadItem objects to and from rows of the GDDOWNLOAD_ITEM SQLite table on top of
 * greenDAO's BaseDao. createTable defines 22 columns, bindValues writes an entity's fields into a
 * prepared statement, readEntity and readKey rebuild an entity or its key from a cursor row, and
 * updateKeyAfterInsert and getKey handle the _id primary key. Three numberings must stay aligned:
 * Property ordinals and cursor offsets count from 0, while statement bind indexes count from 1, so
 * the field at column n is read at offset + n and bound at n + 1. A null field is left unbound and
 * so stored as NULL, and NULL reads back as null.
 */
package com.netease.edu.ucmooc.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table GDDOWNLOAD_ITEM.
 */
public class GDDownloadItemDao extends BaseDao<GDDownloadItem, Long> {

    /**
     * Must match the quoted table name in createTable.
     */
    public static final String TABLENAME = "GDDOWNLOAD_ITEM";

    /**
     * Properties of entity GDDownloadItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * The first argument is the column position. It must match the column order in createTable
         * and the cursor offsets in readEntity(). Only id (position 11, column "_id") is the primary key.
         */
        public final static Property courseId = new Property(0, Long.class, "courseId", false, "COURSE_ID");
        /**
         * Long properties map to INTEGER columns and are read with getLong; termId at position 1
         * is column TERM_ID, bound at index 2.
         */
        public final static Property termId = new Property(1, Long.class, "termId", false, "TERM_ID");
        public final static Property lessonId = new Property(2, Long.class, "lessonId", false, "LESSON_ID");
        public final static Property unitId = new Property(3, Long.class, "unitId", false, "UNIT_ID");
        public final static Property contentId = new Property(4, Long.class, "contentId", false, "CONTENT_ID");
        /**
         * Integer properties also use INTEGER columns; readEntity tells them apart only by calling
         * getInt instead of getLong.
         */
        public final static Property lessonOrder = new Property(5, Integer.class, "lessonOrder", false, "LESSON_ORDER");
        public final static Property unitOrder = new Property(6, Integer.class, "unitOrder", false, "UNIT_ORDER");
        /**
         * String properties map to TEXT columns, bound with bindString and read with getString.
         */
        public final static Property courseName = new Property(7, String.class, "courseName", false, "COURSE_NAME");
        public final static Property termName = new Property(8, String.class, "termName", false, "TERM_NAME");
        public final static Property lessonName = new Property(9, String.class, "lessonName", false, "LESSON_NAME");
        public final static Property unitName = new Property(10, String.class, "unitName", false, "UNIT_NAME");
        /**
         * Position 11 is also hard-coded in readKey as offset + 11 and in bindValues as index 12,
         * so moving this column means changing both.
         */
        public final static Property id = new Property(11, Long.class, "id", true, "_id");
        public final static Property fileType = new Property(12, Integer.class, "fileType", false, "FILE_TYPE");
        public final static Property url = new Property(13, String.class, "url", false, "URL");
        public final static Property status = new Property(14, Integer.class, "status", false, "STATUS");
        public final static Property key = new Property(15, String.class, "key", false, "KEY");
        public final static Property fileName = new Property(16, String.class, "fileName", false, "FILE_NAME");
        public final static Property sdcardRoot = new Property(17, String.class, "sdcardRoot", false, "SDCARD_ROOT");
        public final static Property gmtCreate = new Property(18, Long.class, "gmtCreate", false, "GMT_CREATE");
        public final static Property gmtCompelete = new Property(19, Long.class, "gmtCompelete", false, "GMT_COMPELETE");
        public final static Property json_info = new Property(20, String.class, "json_info", false, "JSON_INFO");
        /**
         * Its property name is the upper-case GDEXTRA, the same as its column, and the entity
         * accessor is getGDEXTRA.
         */
        public final static Property gdExtra = new Property(21, String.class, "GDEXTRA", false, "GDEXTRA");
    };

    public GDDownloadItemDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        // Passes both arguments unchanged to BaseDao.
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table makes
        // SQLite reject the statement; true adds IF NOT EXISTS so a repeat call does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines positions 0 to 21; _id as INTEGER PRIMARY KEY is SQLite's
        // alias for the rowid, so a row inserted without _id gets a rowid assigned, which
        // updateKeyAfterInsert then copies to the entity.
        db.execSQL("CREATE TABLE " + constraint + "'GDDOWNLOAD_ITEM' (" + //
                "'COURSE_ID' INTEGER," + // 0: courseId
                "'TERM_ID' INTEGER," + // 1: termId
                "'LESSON_ID' INTEGER," + // 2: lessonId
                "'UNIT_ID' INTEGER," + // 3: unitId
                "'CONTENT_ID' INTEGER," + // 4: contentId
                "'LESSON_ORDER' INTEGER," + // 5: lessonOrder
                "'UNIT_ORDER' INTEGER," + // 6: unitOrder
                "'COURSE_NAME' TEXT," + // 7: courseName
                "'TERM_NAME' TEXT," + // 8: termName
                "'LESSON_NAME' TEXT," + // 9: lessonName
                "'UNIT_NAME' TEXT," + // 10: unitName
                "'_id' INTEGER PRIMARY KEY ," + // 11: id
                "'FILE_TYPE' INTEGER," + // 12: fileType
                "'URL' TEXT," + // 13: url
                "'STATUS' INTEGER," + // 14: status
                "'KEY' TEXT," + // 15: key
                "'FILE_NAME' TEXT," + // 16: fileName
                "'SDCARD_ROOT' TEXT," + // 17: sdcardRoot
                "'GMT_CREATE' INTEGER," + // 18: gmtCreate
                "'GMT_COMPELETE' INTEGER," + // 19: gmtCompelete
                "'JSON_INFO' TEXT," + // 20: json_info
                "'GDEXTRA' TEXT);"); // 21: gdExtra
    }

    /**
     * Binds the entity's values to the statement.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, GDDownloadItem entity) {
        // Clears values left from any earlier binding, since null fields below are skipped rather
        // than bound; without this a reused statement could write the previous entity's value into
        // a column whose field is now null.
        stmt.clearBindings();

        Long courseId = entity.getCourseId();
        if (courseId != null) {
            // The bind index is the column position plus one: courseId at position 0 binds at 1.
            stmt.bindLong(1, courseId);
        }

        Long termId = entity.getTermId();
        if (termId != null) {
            stmt.bindLong(2, termId);
        }

        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(3, lessonId);
        }

        Long unitId = entity.getUnitId();
        if (unitId != null) {
            stmt.bindLong(4, unitId);
        }

        Long contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindLong(5, contentId);
        }

        Integer lessonOrder = entity.getLessonOrder();
        if (lessonOrder != null) {
            // The Integer is widened to long for bindLong and stored in an INTEGER column.
            stmt.bindLong(6, lessonOrder);
        }

        Integer unitOrder = entity.getUnitOrder();
        if (unitOrder != null) {
            stmt.bindLong(7, unitOrder);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(8, courseName);
        }

        String termName = entity.getTermName();
        if (termName != null) {
            stmt.bindString(9, termName);
        }

        String lessonName = entity.getLessonName();
        if (lessonName != null) {
            stmt.bindString(10, lessonName);
        }

        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(11, unitName);
        }

        Long id = entity.getId();
        if (id != null) {
            // Position 11 binds at 12; a null id leaves _id NULL, so SQLite picks the rowid.
            stmt.bindLong(12, id);
        }

        Integer fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(13, fileType);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(14, url);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(15, status);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(16, key);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(17, fileName);
        }

        String sdcardRoot = entity.getSdcardRoot();
        if (sdcardRoot != null) {
            stmt.bindString(18, sdcardRoot);
        }

        Long gmtCreate = entity.getGmtCreate();
        if (gmtCreate != null) {
            stmt.bindLong(19, gmtCreate);
        }

        Long gmtCompelete = entity.getGmtCompelete();
        if (gmtCompelete != null) {
            stmt.bindLong(20, gmtCompelete);
        }

        String json_info = entity.getJson_info();
        if (json_info != null) {
            stmt.bindString(21, json_info);
        }

        String gdextra = entity.getGDEXTRA();
        if (gdextra != null) {
            // Last column: position 21 binds at 22 and is read back in readEntity at offset + 21.
            stmt.bindString(22, gdextra);
        }
    }

    /**
     * Reads the primary key from the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, 11 past offset, which lets the entity's columns start
        // anywhere in a wider row; a NULL _id yields a null key.
        return cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11);
    }

    /**
     * Reads an entity from the cursor row.
     */
    @Override
    public GDDownloadItem readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a Java null rather than
        // whatever getLong, getInt or getString return for it; values go to the constructor in
        // column order 0 to 21.
        GDDownloadItem entity = new GDDownloadItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // courseId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // termId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lessonId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // unitId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // contentId
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // lessonOrder
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // unitOrder
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // courseName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // termName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lessonName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // unitName
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // id
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // fileType
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // url
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // status
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // key
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fileName
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sdcardRoot
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // gmtCreate
                cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // gmtCompelete
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // json_info
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // gdExtra
        );
        return entity;
    }

    /**
     * Stores the inserted row id on the entity.
     */
    @Override
    protected Long updateKeyAfterInsert(GDDownloadItem entity, long rowId) {
        // Writes the new rowid into the entity so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's primary key, or null for a null entity.
     */
    @Override
    public Long getKey(GDDownloadItem entity) {
        // A null entity and an entity whose id was never set both give null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
