/*
 * Maps GDLearnRecordTerm objects to rows of the GDLEARN_RECORD_TERM table and back, using the
 * ordinal of each entry in Properties as its column position. bindValues writes field n to
 * statement parameter n+1, and readEntity and readKey read field n from cursor column offset+n.
 * The key column is _id; after an insert, updateKeyAfterInsert writes the new row id into the
 * entity's id, which getKey returns. Properties, bindValues and readEntity must list the columns
 * in the same order.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table
 * 
 * "GDLEARN_RECORD_TERM".
 */
public class GDLearnRecordTermDao extends BaseDao {

	/**
	 * Table name for the eleven columns declared in Properties.
	 */
	public static final String TABLENAME = "GDLEARN_RECORD_TERM";

	/**
	 * Properties of entity GDLearnRecordTerm, used for referencing column names.
	 */
	public static class Properties {
		/**
		 * The key column is named _id here, unlike the course table, and is the only property
		 * flagged true.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property CourseId = new Property(1, Long.class, "courseId", false, "COURSE_ID");
		public final static Property TermId = new Property(2, Long.class, "termId", false, "TERM_ID");
		public final static Property HasLearnedLessonCount = new Property(3, Integer.class, "hasLearnedLessonCount", false, "HAS_LEARNED_LESSON_COUNT");
		public final static Property LastLearnUnitId = new Property(4, Long.class, "lastLearnUnitId", false, "LAST_LEARN_UNIT_ID");
		public final static Property LastLearnUnitName = new Property(5, String.class, "lastLearnUnitName", false, "LAST_LEARN_UNIT_NAME");
		public final static Property LastLearnTimestamp = new Property(6, Long.class, "lastLearnTimestamp", false, "LAST_LEARN_TIMESTAMP");
		public final static Property RefComponentCourseId = new Property(7, Long.class, "refComponentCourseId", false, "REF_COMPONENT_COURSE_ID");
		public final static Property RefComponentTermId = new Property(8, Long.class, "refComponentTermId", false, "REF_COMPONENT_TERM_ID");
		public final static Property SynchronizedTimestamp = new Property(9, Long.class, "synchronizedTimestamp", false, "SYNCHRONIZED_TIMESTAMP");
		public final static Property GdExtra = new Property(10, String.class, "GDEXTRA", false, "GDEXTRA");
	}

	protected GDLearnRecordTermDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Binds the 11 fields at indexes 1 to 11, skipping null fields so their parameters stay NULL.
	 */
	protected void bindValues(SQLiteStatement stmt, GDLearnRecordTerm entity) {
		// Clearing first keeps a reused statement from carrying a previous row's value into a
		// field that is null now.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// A null id leaves parameter 1 NULL, so SQLite assigns the row id on insert.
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

		Integer hasLearnedLessonCount = entity.getHasLearnedLessonCount();
		if (hasLearnedLessonCount != null) {
			stmt.bindLong(4, hasLearnedLessonCount);
		}

		Long lastLearnUnitId = entity.getLastLearnUnitId();
		if (lastLearnUnitId != null) {
			stmt.bindLong(5, lastLearnUnitId);
		}

		String lastLearnUnitName = entity.getLastLearnUnitName();
		if (lastLearnUnitName != null) {
			stmt.bindString(6, lastLearnUnitName);
		}

		Long lastLearnTimestamp = entity.getLastLearnTimestamp();
		if (lastLearnTimestamp != null) {
			stmt.bindLong(7, lastLearnTimestamp);
		}

		Long refComponentCourseId = entity.getRefComponentCourseId();
		if (refComponentCourseId != null) {
			stmt.bindLong(8, refComponentCourseId);
		}

		Long refComponentTermId = entity.getRefComponentTermId();
		if (refComponentTermId != null) {
			stmt.bindLong(9, refComponentTermId);
		}

		Long synchronizedTimestamp = entity.getSynchronizedTimestamp();
		if (synchronizedTimestamp != null) {
			stmt.bindLong(10, synchronizedTimestamp);
		}

		String gdExtra = entity.getGDEXTRA();
		if (gdExtra != null) {
			// Index 11 is the last one, matching ordinals 0 to 10.
			stmt.bindString(11, gdExtra);
		}
	}

	/**
	 * Reads _id from the first column of this entity's block; NULL becomes null.
	 */
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/**
	 * Reads 11 consecutive columns from offset in constructor order, so with offset 0
	 * lastLearnUnitName is column 5; NULL columns give null fields, and hasLearnedLessonCount is
	 * read with getInt.
	 */
	public GDLearnRecordTerm readEntity(Cursor cursor, int offset) {
		GDLearnRecordTerm entity = new GDLearnRecordTerm( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // courseId
				cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // termId
				cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // hasLearnedLessonCount
				cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lastLearnUnitId
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastLearnUnitName
				cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // lastLearnTimestamp
				cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // refComponentCourseId
				cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // refComponentTermId
				cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // synchronizedTimestamp
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // gdExtra
		);
		return entity;
	}

	/**
	 * Copies the insert's row id into id and returns it boxed.
	 */
	protected Long updateKeyAfterInsert(GDLearnRecordTerm entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * Null is returned for a null entity and for one not yet inserted.
	 */
	public Long getKey(GDLearnRecordTerm entity) {
		if (entity != null) {
			return entity.getId();
		}
		else {
			return null;
		}
	}

	// Untyped entry points of the base class; each delegates to its typed counterpart above.

	@Override
	public Object getKey(Object entity) {
		// A null argument casts cleanly and yields null; another type throws ClassCastException.
		return getKey((GDLearnRecordTerm) entity);
	}

	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return updateKeyAfterInsert((GDLearnRecordTerm) entity, rowId);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		// Only a non-null GDLearnRecordTerm can be bound, since the typed method calls its
		// getters.
		bindValues(stmt, (GDLearnRecordTerm) entity);
	}
}
