/*
 * Maps PdfEntrypt2 entities to the six-column GDPDF_ENTRYPT table: a Long key in column "_id" and
 * five text columns. bindValues writes the fields to statement parameters 1–6 and readEntity reads
 * them from cursor columns offset to offset + 5, both in Properties ordinal order.
 * updateKeyAfterInsert and getKey set and read the id, and the Object overloads cast and forward
 * to the typed methods.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDPdfEntryptDao extends BaseDao {
    public static final String TABLENAME = "GDPDF_ENTRYPT";

    /**
     * Properties of entity PdfEntrypt2.
     */
    public static class Properties {
        /**
         * Here the key column is named "_id" rather than "ID", so any query that uses the column
         * name must use that spelling.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property LessonId = new Property(2, String.class, "lessonId", false, "LESSON_ID");
        public final static Property UnitId = new Property(3, String.class, "unitId", false, "UNIT_ID");
        public final static Property Value = new Property(4, String.class, "value", false, "VALUE");
        public final static Property Extra = new Property(5, String.class, "GDEXTRA", false, "GDEXTRA");
    }

    protected GDPdfEntryptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

	protected void bindValues(SQLiteStatement stmt, PdfEntrypt2 entity) {
		// Clears bindings left by the previous entity, so a field that is null here is stored as
		// NULL rather than as the old value.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
 
		String courseId = entity.getCourseId();
		if (courseId != null) {
			stmt.bindString(2, courseId);
		}
 
		String lessonId = entity.getLessonId();
		if (lessonId != null) {
			stmt.bindString(3, lessonId);
		}
 
		String unitId = entity.getUnitId();
		if (unitId != null) {
			stmt.bindString(4, unitId);
		}
 
		String value = entity.getValue();
		if (value != null) {
			stmt.bindString(5, value);
		}
 
		// In this entity the getter is getExtra; the value is bound last, at parameter 6, to match
		// ordinal 5.
		String extra = entity.getExtra();
		if (extra != null) {
			stmt.bindString(6, extra);
		}
	}

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Each NULL column becomes a null field. With offset 0, courseId comes from column 1 and value
     * from column 4.
     */
    public PdfEntrypt2 readEntity(Cursor cursor, int offset) {
        PdfEntrypt2 entity = new PdfEntrypt2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lessonId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // unitId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // value
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // extra
        );
        return entity;
    }
    
    /**
     * Copies the inserted row id into the entity and returns it; the entity must be non-null.
     */
    protected Long updateKeyAfterInsert(PdfEntrypt2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(PdfEntrypt2 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Untyped entry points of the base DAO, delegating to the typed methods above.
	@Override
	public Object getKey(Object entity) {
		// A null argument casts to null and returns null; an object of any other class throws
		// ClassCastException.
		return getKey((PdfEntrypt2) entity);
	}

	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return updateKeyAfterInsert((PdfEntrypt2) entity, rowId);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		bindValues(stmt, (PdfEntrypt2) entity);
	}
    
}
