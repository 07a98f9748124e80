/*
 * Maps GDLearnTimeRecord entities to and from rows of the GDLEARN_TIME_RECORD table. BaseDao calls
 * the three untyped overrides at the end, which cast the entity and delegate to the typed methods.
 * Each Properties ordinal does two jobs: readEntity uses it as the cursor offset, and bindValues
 * uses it plus one as the parameter index. The Properties list, readEntity and bindValues must
 * therefore change together. After an insert, the new row id is written back as the entity's id.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDLearnTimeRecordDao extends BaseDao {
    public static final String TABLENAME = "GDLEARN_TIME_RECORD";

    /**
     * Ordinals 0 to 9 fix the column order. Only id is flagged as the primary key, and it is
     * stored in the _id column.
     */
    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property courseId = new Property(1, Long.class, "courseId", false, "COURSE_ID");
        public static final Property termId = new Property(2, Long.class, "termId", false, "TERM_ID");
        public static final Property lessonId = new Property(3, Long.class, "lessonId", false, "LESSON_ID");
        public static final Property unitId = new Property(4, Long.class, "unitId", false, "UNIT_ID");
        public static final Property contentId = new Property(5, Long.class, "contentId", false, "CONTENT_ID");
        public static final Property contentType = new Property(6, Integer.class, "contentType", false, "CONTENT_TYPE");
        public static final Property startTime = new Property(7, Long.class, "startTime", false, "START_TIME");
        public static final Property endTime = new Property(8, Long.class, "endTime", false, "END_TIME");
        public static final Property gdExtra = new Property(9, String.class, "GDEXTRA", false, "GDEXTRA");
    }

    /**
     * A null entity gives a null key rather than throwing.
     */
    public Long extractKey(GDLearnTimeRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * offset is the cursor column where this entity's columns start, so the key sits at offset +
     * 0. A SQL NULL gives null.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * isNull is checked before each read so a SQL NULL becomes a Java null instead of 0. For
     * example, a NULL END_TIME yields endTime null. The arguments follow the Properties ordinals.
     */
    public GDLearnTimeRecord readEntity(Cursor cursor, int offset) {
        return new GDLearnTimeRecord(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)), cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)), cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)), cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4)), cursor.isNull(offset + 5) ? null : Long.valueOf(cursor.getLong(offset + 5)), cursor.isNull(offset + 6) ? null : Integer.valueOf(cursor.getInt(offset + 6)), cursor.isNull(offset + 7) ? null : Long.valueOf(cursor.getLong(offset + 7)), cursor.isNull(offset + 8) ? null : Long.valueOf(cursor.getLong(offset + 8)), cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * Sets the id in place so the caller's object carries the inserted row id. A null entity
     * throws NullPointerException.
     */
    protected Long updateKey(GDLearnTimeRecord entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * clearBindings runs first so a reused statement keeps no values from the previous row. Each
     * null field is skipped and so stays NULL. The index is ordinal + 1 because SQLite parameters
     * start at 1.
     */
    protected void bindValues(SQLiteStatement stmt, GDLearnTimeRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(2, courseId.longValue());
        }
        Long termId = entity.getTermId();
        if (termId != null) {
            stmt.bindLong(3, termId.longValue());
        }
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(4, lessonId.longValue());
        }
        Long unitId = entity.getUnitId();
        if (unitId != null) {
            stmt.bindLong(5, unitId.longValue());
        }
        Long contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindLong(6, contentId.longValue());
        }
        Integer contentType = entity.getContentType();
        if (contentType != null) {
            // contentType is widened to long for binding and read back with getInt. For example,
            // contentType 3 is bound as 3L at index 7 and read at offset + 6.
            stmt.bindLong(7, (long) contentType.intValue());
        }
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(8, startTime.longValue());
        }
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(9, endTime.longValue());
        }
        String GDEXTRA = entity.getGDEXTRA();
        if (GDEXTRA != null) {
            stmt.bindString(10, GDEXTRA);
        }
    }

    /**
     * A wrong entity type fails the cast with ClassCastException. A null passes the cast and
     * yields a null key.
     */
    @Override
    public Object getKey(Object entity) {
        return extractKey((GDLearnTimeRecord) entity);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((GDLearnTimeRecord) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (GDLearnTimeRecord) entity);
    }

    protected GDLearnTimeRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
}
