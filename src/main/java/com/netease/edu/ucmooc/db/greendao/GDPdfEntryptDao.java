/*
 * Maps GDPdfEntrypt to a six-column SQLite table. createTable defines the columns, bindValues
 * copies an entity into a prepared statement, readEntity and readKey rebuild values from a cursor
 * row, and updateKeyAfterInsert stores the new row id in the entity. The same column order runs
 * through all of them: Property ordinal and cursor offset 0 to 5, statement bind index 1 to 6.
 */
package com.netease.edu.ucmooc.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GDPDF_ENTRYPT.
 */
public class GDPdfEntryptDao extends BaseDao<GDPdfEntrypt, Long> {

    public static final String TABLENAME = "GDPDF_ENTRYPT";

    public static class Properties {
        /**
         * These ordinals must match the CREATE TABLE order and the readEntity offsets; reordering
         * one without the others mixes up columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, Long.class, "courseId", false, "COURSE_ID");
        public final static Property LessonId = new Property(2, Long.class, "lessonId", false, "LESSON_ID");
        public final static Property UnitId = new Property(3, Long.class, "unitId", false, "UNIT_ID");
        public final static Property Value = new Property(4, String.class, "value", false, "VALUE");
        public final static Property gdExtra = new Property(5, String.class, "GDEXTRA", false, "GDEXTRA");
    };

    public GDPdfEntryptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // COURSE_ID, LESSON_ID and UNIT_ID carry no constraints, so the same three ids can appear
        // in many rows; only _id is unique.
        db.execSQL("CREATE TABLE " + constraint + "'GDPDF_ENTRYPT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'COURSE_ID' INTEGER," + // 1: courseId
                "'LESSON_ID' INTEGER," + // 2: lessonId
                "'UNIT_ID' INTEGER," + // 3: unitId
                "'VALUE' TEXT," + // 4: value
                "'GDEXTRA' TEXT);"); // 5: GDEXTRA
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GDPdfEntrypt entity) {
        // Without this, a field that is null now but was set for the previous entity on the same
        // statement would keep that old value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(2, courseId);
        }

        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(3, lessonId);
        }

        Long unitId = entity.getUnitId();
        if (unitId != null) {
            stmt.bindLong(4, unitId);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }

        String gdExtra = entity.getGDEXTRA();
        if (gdExtra != null) {
            // Index 6 is ordinal 5 plus one, since SQLite bind indexes start at 1.
            stmt.bindString(6, gdExtra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GDPdfEntrypt readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 5 feed the constructor in the order id, courseId, lessonId,
        // unitId, value, GDEXTRA; a caller reading a wider row passes the index where this table's
        // columns begin.
        return new GDPdfEntrypt( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // courseId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lessonId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // unitId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // value
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // GDEXTRA
        );
    }

    @Override
    protected Long updateKeyAfterInsert(GDPdfEntrypt entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GDPdfEntrypt entity) {
        return entity != null ? entity.getId() : null;
    }
}
