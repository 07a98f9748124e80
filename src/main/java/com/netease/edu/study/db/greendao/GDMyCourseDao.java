/*
 * Maps GDMyCourse entities to and from rows of GDMY_COURSE, which has seven columns. readEntity
 * uses each Properties ordinal as a cursor offset, and bindValues uses it plus one as a parameter
 * index. BaseDao reaches the typed methods through the casting overrides at the end. Inserts write
 * the new row id back into the entity.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDMyCourseDao extends BaseDao {
    public static final String TABLENAME = "GDMY_COURSE";

    /**
     * courseId is a String column here while termId is a Long, so the two are read and bound with
     * different calls.
     */
    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property courseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public static final Property courseType = new Property(2, Integer.class, "courseType", false, "COURSE_TYPE");
        public static final Property termId = new Property(3, Long.class, "termId", false, "TERM_ID");
        public static final Property status = new Property(4, Integer.class, "status", false, "STATUS");
        public static final Property data = new Property(5, String.class, "data", false, "DATA");
        public static final Property gdExtra = new Property(6, String.class, "GDEXTRA", false, "GDEXTRA");
    }

    public Long extractKey(GDMyCourse entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Reads the key at offset + 0, where offset is the first column of this entity in the cursor.
     * A NULL gives null.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Null-checks each column so a NULL stays null; for example, a NULL STATUS gives status null,
     * not 0. The arguments follow the ordinals.
     */
    public GDMyCourse readEntity(Cursor cursor, int offset) {
        return new GDMyCourse(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : Integer.valueOf(cursor.getInt(offset + 2)), cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)), cursor.isNull(offset + 4) ? null : Integer.valueOf(cursor.getInt(offset + 4)), cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * Stores the row id in the entity and returns it. A null entity throws NullPointerException.
     */
    protected Long updateKey(GDMyCourse entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Clearing bindings first leaves every null field bound as NULL instead of a value left from a
     * previous row. Indexes are ordinal + 1.
     */
    protected void bindValues(SQLiteStatement stmt, GDMyCourse entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        String courseId = entity.getCourseId();
        if (courseId != null) {
            // courseId is text, so it goes through bindString at index 2 and comes back through
            // getString at offset + 1.
            stmt.bindString(2, courseId);
        }
        Integer courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindLong(3, (long) courseType.intValue());
        }
        Long termId = entity.getTermId();
        if (termId != null) {
            stmt.bindLong(4, termId.longValue());
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, (long) status.intValue());
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(6, data);
        }
        String GDEXTRA = entity.getGDEXTRA();
        if (GDEXTRA != null) {
            stmt.bindString(7, GDEXTRA);
        }
    }

    /**
     * A wrong type throws ClassCastException, and a null argument yields a null key.
     */
    @Override
    public Object getKey(Object entity) {
        return extractKey((GDMyCourse) entity);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((GDMyCourse) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (GDMyCourse) entity);
    }

    protected GDMyCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
}
