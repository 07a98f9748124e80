/*
 * Maps DownloadItemEntity objects to and from rows of the GDDOWNLOAD_ITEM table through the
 * greenDAO base-class contract. Properties fixes each column's ordinal, Java type and SQL column
 * name. bindValues writes an entity into a prepared statement at parameter index ordinal+1.
 * readEntity and readKey rebuild values from a cursor at offset+ordinal. updateKeyAfterInsert
 * copies the new row id back into the entity. All these methods rely on the same column order, so
 * adding, removing or reordering a column means changing Properties, every bind index and every
 * cursor offset together.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GDDOWNLOAD_ITEM.
 */
public class GDDownloadItemDao extends BaseDao<DownloadItemEntity, Long> {

    /**
     * Table name the column names in Properties belong to; statements built from them only work if
     * that table actually has those columns.
     */
    public static final String TABLENAME = "GDDOWNLOAD_ITEM";

    /**
     * Each Property's first argument is its ordinal. It equals the cursor offset used in
     * readEntity and is one less than the statement index used in bindValues. For example, Url has
     * ordinal 7, so it is bound with bindString(8, ...) and read from offset + 7.
     */
    public static class Properties {
        /**
         * Id is the only property whose primary-key flag is true; it maps to the "_id" column
         * rather than an upper-case name like the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, Long.class, "courseId", false, "COURSE_ID");
        public final static Property TermId = new Property(2, Long.class, "termId", false, "TERM_ID");
        public final static Property LessonId = new Property(3, Long.class, "lessonId", false, "LESSON_ID");
        public final static Property UnitId = new Property(4, Long.class, "unitId", false, "UNIT_ID");
        public final static Property ContentId = new Property(5, Long.class, "contentId", false, "CONTENT_ID");
        public final static Property CreatedTime = new Property(6, Long.class, "createdTime", false, "CREATED_TIME");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property CourseType = new Property(9, Integer.class, "courseType", false, "COURSE_TYPE");
        public final static Property FileType = new Property(10, Integer.class, "fileType", false, "FILE_TYPE");
        public final static Property FileName = new Property(11, String.class, "fileName", false, "FILE_NAME");
        public final static Property Sdcard = new Property(12, String.class, "sdcard", false, "SDCARD");
        public final static Property JsonForTask = new Property(13, String.class, "jsonForTask", false, "JSON_FOR_TASK");
        /**
         * Unlike the other properties, the Java name and the column name here are the same string,
         * GDEXTRA.
         */
        public final static Property GDEXTRA = new Property(14, String.class, "GDEXTRA", false, "GDEXTRA");
    };

    /**
     * Fills parameters 1 to 15 of a statement in column order, binding a field only when it is
     * non-null.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DownloadItemEntity entity) {
        // Clearing first resets every parameter to NULL. A statement reused for several entities
        // therefore writes NULL for this entity's null fields, instead of keeping values bound for
        // the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(2, courseId);
        }

        Long termId = entity.getTermId();
        if (termId != null) {
            stmt.bindLong(3, termId);
        }

        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(4, lessonId);
        }

        Long unitId = entity.getUnitId();
        if (unitId != null) {
            stmt.bindLong(5, unitId);
        }

        Long contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindLong(6, contentId);
        }

        Long createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(7, createdTime);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }

        // Integer columns (status, courseType, fileType) are widened and bound with bindLong;
        // SQLite stores them as integers either way.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }

        Integer courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindLong(10, courseType);
        }

        Integer fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindLong(11, fileType);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(12, fileName);
        }

        String sdcard = entity.getSdcard();
        if (sdcard != null) {
            stmt.bindString(13, sdcard);
        }

        String jsonForTask = entity.getJsonForTask();
        if (jsonForTask != null) {
            stmt.bindString(14, jsonForTask);
        }

        String gdExtra = entity.getGDEXTRA();
        if (gdExtra != null) {
            stmt.bindString(15, gdExtra);
        }
    }

    /**
     * Reads only the key column at the given offset. A SQL NULL becomes a null Long rather than a
     * number, because isNull is checked before getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Rebuilds an entity from consecutive columns starting at offset; column offset+i feeds
     * constructor argument i. Each column is tested with isNull first, so a NULL becomes a Java
     * null instead of a default number. The argument order must match the Properties ordinals and
     * the entity constructor's parameter order, since the call is purely positional.
     */
    @Override
    public DownloadItemEntity readEntity(Cursor cursor, int offset) {
        return new DownloadItemEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // courseId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // termId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lessonId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // unitId
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // contentId
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createdTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // courseType
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // fileType
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fileName
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sdcard
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // jsonForTask
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // GDEXTRA
        );
    }

    /**
     * After an insert, stores the SQLite row id into the entity, so the in-memory object carries
     * the key of the row it now matches. The same value is returned to the caller.
     */
    @Override
    protected Long updateKeyAfterInsert(DownloadItemEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key instead of throwing; an entity not yet inserted also yields
     * null through its unset id.
     */
    @Override
    public Long getKey(DownloadItemEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Passes the table configuration and session straight to BaseDao; this class keeps no state of
     * its own.
     */
    protected GDDownloadItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
}
