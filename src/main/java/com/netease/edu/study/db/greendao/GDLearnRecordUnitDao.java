/*
 * Maps GDLearnRecordUnit objects to rows of the GDLEARN_RECORD_UNIT table and back. Each entry's
 * ordinal in Properties is its column position: bindValues writes field n to statement parameter
 * n+1, while readEntity and readKey read field n from cursor column offset+n. The _id column is
 * the key; updateKeyAfterInsert writes the row id from an insert into the entity's id, and getKey
 * reads it back. Any column change has to be made in Properties, bindValues and readEntity at the
 * same position.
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
 * "GDLEARN_RECORD_UNIT".
 */
public class GDLearnRecordUnitDao extends BaseDao {

	/**
	 * Table name for the thirteen columns declared in Properties.
	 */
	public static final String TABLENAME = "GDLEARN_RECORD_UNIT";

	/**
	 * Properties of entity GDLearnRecordUnit, used for referencing column names.
	 */
	public static class Properties {
		/**
		 * _id is the key, the only property flagged true; the other id columns are plain Long
		 * data.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property CourseId = new Property(1, Long.class, "courseId", false, "COURSE_ID");
		public final static Property TermId = new Property(2, Long.class, "termId", false, "TERM_ID");
		public final static Property ChapterId = new Property(3, Long.class, "chapterId", false, "CHAPTER_ID");
		public final static Property LessonId = new Property(4, Long.class, "lessonId", false, "LESSON_ID");
		public final static Property UnitId = new Property(5, Long.class, "unitId", false, "UNIT_ID");
		/**
		 * resourceType, pdfLearnedPageIndex and viewStatus are Integer properties, bound with
		 * bindLong and read back with getInt.
		 */
		public final static Property ResourceType = new Property(6, Integer.class, "resourceType", false, "RESOURCE_TYPE");
		public final static Property VideoElapse = new Property(7, Long.class, "videoElapse", false, "VIDEO_ELAPSE");
		public final static Property PdfLearnedPageIndex = new Property(8, Integer.class, "pdfLearnedPageIndex", false, "PDF_LEARNED_PAGE_INDEX");
		public final static Property LastLearnTimestamp = new Property(9, Long.class, "lastLearnTimestamp", false, "LAST_LEARN_TIMESTAMP");
		public final static Property SynchronizedTimestamp = new Property(10, Long.class, "synchronizedTimestamp", false, "SYNCHRONIZED_TIMESTAMP");
		public final static Property ViewStatus = new Property(11, Integer.class, "viewStatus", false, "VIEW_STATUS");
		public final static Property GdExtra = new Property(12, String.class, "GDEXTRA", false, "GDEXTRA");
	}

	protected GDLearnRecordUnitDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Binds the 13 fields at indexes 1 to 13, skipping null fields so their parameters stay NULL.
	 */
	protected void bindValues(SQLiteStatement stmt, GDLearnRecordUnit entity) {
		// Because null fields are skipped, old bindings on a reused statement must be cleared
		// first, or a stale value would be written in place of NULL.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// A null id leaves parameter 1 NULL, letting SQLite choose the row id on insert.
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

		Long chapterId = entity.getChapterId();
		if (chapterId != null) {
			stmt.bindLong(4, chapterId);
		}

		Long lessonId = entity.getLessonId();
		if (lessonId != null) {
			stmt.bindLong(5, lessonId);
		}

		Long unitId = entity.getUnitId();
		if (unitId != null) {
			stmt.bindLong(6, unitId);
		}

		Integer resourceType = entity.getResourceType();
		if (resourceType != null) {
			stmt.bindLong(7, resourceType);
		}

		Long videoElapse = entity.getVideoElapse();
		if (videoElapse != null) {
			stmt.bindLong(8, videoElapse);
		}

		Integer pdfLearnedPageIndex = entity.getPdfLearnedPageIndex();
		if (pdfLearnedPageIndex != null) {
			stmt.bindLong(9, pdfLearnedPageIndex);
		}

		Long lastLearnTimestamp = entity.getLastLearnTimestamp();
		if (lastLearnTimestamp != null) {
			stmt.bindLong(10, lastLearnTimestamp);
		}

		Long synchronizedTimestamp = entity.getSynchronizedTimestamp();
		if (synchronizedTimestamp != null) {
			stmt.bindLong(11, synchronizedTimestamp);
		}

		Integer viewStatus = entity.getViewStatus();
		if (viewStatus != null) {
			stmt.bindLong(12, viewStatus);
		}

		String gdExtra = entity.getGDEXTRA();
		if (gdExtra != null) {
			// Index 13 is the last, matching ordinals 0 to 12.
			stmt.bindString(13, gdExtra);
		}
	}

	/**
	 * Reads _id from the first column of this entity's block; NULL becomes null.
	 */
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/**
	 * Reads 13 consecutive columns from offset in constructor order; with offset 2, for example,
	 * videoElapse (ordinal 7) comes from column 9. Every NULL column gives a null field.
	 */
	public GDLearnRecordUnit readEntity(Cursor cursor, int offset) {
		GDLearnRecordUnit entity = new GDLearnRecordUnit( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // courseId
				cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // termId
				cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // chapterId
				cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lessonId
				cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // unitId
				cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // resourceType
				cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // videoElapse
				cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // pdfLearnedPageIndex
				cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // lastLearnTimestamp
				cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // synchronizedTimestamp
				cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // viewStatus
				cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // gdExtra
		);
		return entity;
	}

	/**
	 * Copies the insert's row id into id and returns it boxed.
	 */
	protected Long updateKeyAfterInsert(GDLearnRecordUnit entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * Null is returned for a null entity and for one whose id is unset.
	 */
	public Long getKey(GDLearnRecordUnit entity) {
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
		return getKey((GDLearnRecordUnit) entity);
	}

	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return updateKeyAfterInsert((GDLearnRecordUnit) entity, rowId);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		// Only a non-null GDLearnRecordUnit can be bound, because the typed method calls its
		// getters.
		bindValues(stmt, (GDLearnRecordUnit) entity);
	}
}
