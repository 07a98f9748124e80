/*
 * Maps GDMyCoursePlansListData entities to and from the four columns of
 * GDMY_COURSE_PLANS_LIST_DATA. readEntity reads each Properties ordinal as a cursor offset, and
 * bindValues binds it at ordinal + 1. BaseDao works through the casting overrides. Inserts write
 * the new row id back into the entity.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDMyCoursePlansListDataDao extends BaseDao {
    public static final String TABLENAME = "GDMY_COURSE_PLANS_LIST_DATA";

    /**
     * Ordinals 0 to 3 must match the constructor order in readEntity and the bind indexes 1 to 4.
     */
    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property type = new Property(1, Integer.class, "type", false, "TYPE");
        public static final Property data = new Property(2, String.class, "data", false, "DATA");
        public static final Property gdExtra = new Property(3, String.class, "GDEXTRA", false, "GDEXTRA");
    }

    public Long extractKey(GDMyCoursePlansListData entity) {
        return entity != null ? entity.getId() : null;
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * NULL columns become null; for example, a NULL TYPE gives type null rather than 0.
     */
    public GDMyCoursePlansListData readEntity(Cursor cursor, int offset) {
        return new GDMyCoursePlansListData(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : Integer.valueOf(cursor.getInt(offset + 1)), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * Writes the row id into the entity and returns it. A null entity throws NullPointerException.
     */
    protected Long updateKey(GDMyCoursePlansListData entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Calling clearBindings first means each null field below stays bound as NULL. For example,
     * type 1 is bound as 1L at index 2.
     */
    protected void bindValues(SQLiteStatement stmt, GDMyCoursePlansListData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, (long) type.intValue());
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
        String GDEXTRA = entity.getGDEXTRA();
        if (GDEXTRA != null) {
            stmt.bindString(4, GDEXTRA);
        }
    }

    /**
     * The cast fails with ClassCastException for another entity type, and a null argument yields a
     * null key.
     */
    @Override
    public Object getKey(Object entity) {
        return extractKey((GDMyCoursePlansListData) entity);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((GDMyCoursePlansListData) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (GDMyCoursePlansListData) entity);
    }

    protected GDMyCoursePlansListDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
}
