/*
 * Maps GDCourseDto objects to rows of the GDCOURSE_DTO SQLite table and back, one column per
 * field. The ordinal in Properties fixes each column's position, and both directions depend on it:
 * bindValues writes field n into statement parameter n+1, while readEntity and readKey read field
 * n from cursor column offset+n. After an insert, updateKeyAfterInsert copies the SQLite row id
 * into the entity's primaryKey, which getKey then reports. Adding, removing or reordering a column
 * means changing Properties, bindValues and readEntity together, or values land in the wrong
 * fields.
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
 * "GDCOURSE_DTO".
 */
public class GDCourseDtoDao extends BaseDao {

	/**
	 * Table name shared by every column reference below; queries built from Properties resolve
	 * their column names against this table.
	 */
	public static final String TABLENAME = "GDCOURSE_DTO";

	/**
	 * Properties of entity GDCourseDto, used for referencing column names.
	 */
	public static class Properties {
		/**
		 * The first Property argument is the column ordinal, which must equal the cursor column
		 * offset used in readEntity and be one less than the bind index used in bindValues. The
		 * true flag marks PRIMARY_KEY as the key column.
		 */
		public final static Property PrimaryKey = new Property(0, Long.class, "primaryKey", true, "PRIMARY_KEY");
		/**
		 * Despite its name, the String id column is an ordinary data column and not the key;
		 * updateKeyAfterInsert never touches it.
		 */
		public final static Property Id = new Property(1, String.class, "id", false, "ID");
		public final static Property Name = new Property(2, String.class, "name", false, "NAME");
		public final static Property Provider = new Property(3, String.class, "provider", false, "PROVIDER");
		public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
		public final static Property GmtCreate = new Property(5, Long.class, "gmtCreate", false, "GMT_CREATE");
		public final static Property GmtModified = new Property(6, Long.class, "gmtModified", false, "GMT_MODIFIED");
		public final static Property OwnerId = new Property(7, String.class, "ownerId", false, "OWNER_ID");
		public final static Property AuditStatus = new Property(8, Integer.class, "auditStatus", false, "AUDIT_STATUS");
		/**
		 * Float-typed properties such as mark, price and the two discount columns are written as
		 * doubles and read back as floats.
		 */
		public final static Property Mark = new Property(9, Float.class, "mark", false, "MARK");
		public final static Property SmallPhotoUrl = new Property(10, String.class, "smallPhotoUrl", false, "SMALL_PHOTO_URL");
		public final static Property CommentCount = new Property(11, Integer.class, "commentCount", false, "COMMENT_COUNT");
		public final static Property FinishedCount = new Property(12, Integer.class, "finishedCount", false, "FINISHED_COUNT");
		public final static Property MiddlePhotoUrl = new Property(13, String.class, "middlePhotoUrl", false, "MIDDLE_PHOTO_URL");
		public final static Property Price = new Property(14, Float.class, "price", false, "PRICE");
		public final static Property LearnerCount = new Property(15, Integer.class, "learnerCount", false, "LEARNER_COUNT");
		public final static Property ProviderType = new Property(16, Integer.class, "providerType", false, "PROVIDER_TYPE");
		public final static Property TargetUser = new Property(17, String.class, "targetUser", false, "TARGET_USER");
		public final static Property ReleaseType = new Property(18, Integer.class, "releaseType", false, "RELEASE_TYPE");
		public final static Property BigPhotoUrl = new Property(19, String.class, "bigPhotoUrl", false, "BIG_PHOTO_URL");
		public final static Property CategoryName = new Property(20, String.class, "categoryName", false, "CATEGORY_NAME");
		public final static Property ProviderPhotoUrl = new Property(21, String.class, "providerPhotoUrl", false, "PROVIDER_PHOTO_URL");
		public final static Property LessonsCount = new Property(22, Integer.class, "lessonsCount", false, "LESSONS_COUNT");
		public final static Property LearningStatus = new Property(23, String.class, "learningStatus", false, "LEARNING_STATUS");
		public final static Property ProviderDesc = new Property(24, String.class, "providerDesc", false, "PROVIDER_DESC");
		/**
		 * The two Boolean columns, followUp and bought, are stored as the integers 1 or 0 rather
		 * than as text.
		 */
		public final static Property FollowUp = new Property(25, Boolean.class, "followUp", false, "FOLLOW_UP");
		public final static Property Bought = new Property(26, Boolean.class, "bought", false, "BOUGHT");
		public final static Property CommonDiscountPrice = new Property(27, Float.class, "commonDiscountPrice", false, "COMMON_DISCOUNT_PRICE");
		public final static Property CommonDiscountRate = new Property(28, Float.class, "commonDiscountRate", false, "COMMON_DISCOUNT_RATE");
		public final static Property JsonForChapterDtos = new Property(29, String.class, "jsonForChapterDtos", false, "JSON_FOR_CHAPTER_DTOS");
		public final static Property JsonForLectors = new Property(30, String.class, "jsonForLectors", false, "JSON_FOR_LECTORS");
		public final static Property JsonForBoughtInfoDtos = new Property(31, String.class, "jsonForBoughtInfoDtos", false, "JSON_FOR_BOUGHT_INFO_DTOS");
		/**
		 * The Java property name is the upper-case GDEXTRA, matching the entity's getGDEXTRA
		 * getter, while the constant is GdExtra.
		 */
		public final static Property GdExtra = new Property(32, String.class, "GDEXTRA", false, "GDEXTRA");
	}

	/**
	 * The config and session are passed straight to the base class; the constructor is protected,
	 * so instances come from code in this package or subclasses.
	 */
	protected GDCourseDtoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Binds all 33 fields into the insert or update statement in ordinal order, parameter index =
	 * property ordinal + 1. A null field is skipped, so its parameter stays NULL.
	 */
	protected void bindValues(SQLiteStatement stmt, GDCourseDto entity) {
		// The statement object can be reused across rows, so old bindings are wiped first; without
		// this a null field would silently keep the previous row's value instead of becoming NULL.
		stmt.clearBindings();

		Long primaryKey = entity.getPrimaryKey();
		if (primaryKey != null) {
			// When primaryKey is null the first parameter stays NULL, which lets SQLite assign a
			// new row id on insert.
			stmt.bindLong(1, primaryKey);
		}

		String id = entity.getId();
		if (id != null) {
			stmt.bindString(2, id);
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(3, name);
		}

		String provider = entity.getProvider();
		if (provider != null) {
			stmt.bindString(4, provider);
		}

		String description = entity.getDescription();
		if (description != null) {
			stmt.bindString(5, description);
		}

		Long gmtCreate = entity.getGmtCreate();
		if (gmtCreate != null) {
			stmt.bindLong(6, gmtCreate);
		}

		Long gmtModified = entity.getGmtModified();
		if (gmtModified != null) {
			stmt.bindLong(7, gmtModified);
		}

		String ownerId = entity.getOwnerId();
		if (ownerId != null) {
			stmt.bindString(8, ownerId);
		}

		Integer auditStatus = entity.getAuditStatus();
		if (auditStatus != null) {
			stmt.bindLong(9, auditStatus);
		}

		Float mark = entity.getMark();
		if (mark != null) {
			// Float is widened to double for binding: a mark of 9.9f is stored as
			// 9.899999618530273, and readEntity's getFloat narrows it back to 9.9f.
			stmt.bindDouble(10, mark);
		}

		String smallPhotoUrl = entity.getSmallPhotoUrl();
		if (smallPhotoUrl != null) {
			stmt.bindString(11, smallPhotoUrl);
		}

		Integer commentCount = entity.getCommentCount();
		if (commentCount != null) {
			stmt.bindLong(12, commentCount);
		}

		Integer finishedCount = entity.getFinishedCount();
		if (finishedCount != null) {
			stmt.bindLong(13, finishedCount);
		}

		String middlePhotoUrl = entity.getMiddlePhotoUrl();
		if (middlePhotoUrl != null) {
			stmt.bindString(14, middlePhotoUrl);
		}

		Float price = entity.getPrice();
		if (price != null) {
			stmt.bindDouble(15, price);
		}

		Integer learnerCount = entity.getLearnerCount();
		if (learnerCount != null) {
			stmt.bindLong(16, learnerCount);
		}

		Integer providerType = entity.getProviderType();
		if (providerType != null) {
			stmt.bindLong(17, providerType);
		}

		String targetUser = entity.getTargetUser();
		if (targetUser != null) {
			stmt.bindString(18, targetUser);
		}

		Integer releaseType = entity.getReleaseType();
		if (releaseType != null) {
			stmt.bindLong(19, releaseType);
		}

		String bigPhotoUrl = entity.getBigPhotoUrl();
		if (bigPhotoUrl != null) {
			stmt.bindString(20, bigPhotoUrl);
		}

		String categoryName = entity.getCategoryName();
		if (categoryName != null) {
			stmt.bindString(21, categoryName);
		}

		String providerPhotoUrl = entity.getProviderPhotoUrl();
		if (providerPhotoUrl != null) {
			stmt.bindString(22, providerPhotoUrl);
		}

		Integer lessonsCount = entity.getLessonsCount();
		if (lessonsCount != null) {
			stmt.bindLong(23, lessonsCount);
		}

		String learningStatus = entity.getLearningStatus();
		if (learningStatus != null) {
			stmt.bindString(24, learningStatus);
		}

		String providerDesc = entity.getProviderDesc();
		if (providerDesc != null) {
			stmt.bindString(25, providerDesc);
		}

		Boolean followUp = entity.getFollowUp();
		if (followUp != null) {
			// true is stored as 1 and false as 0; readEntity turns any non-zero value back into
			// true.
			stmt.bindLong(26, followUp ? 1L : 0L);
		}

		Boolean bought = entity.getBought();
		if (bought != null) {
			stmt.bindLong(27, bought ? 1L : 0L);
		}

		Float commonDiscountPrice = entity.getCommonDiscountPrice();
		if (commonDiscountPrice != null) {
			stmt.bindDouble(28, commonDiscountPrice);
		}

		Float commonDiscountRate = entity.getCommonDiscountRate();
		if (commonDiscountRate != null) {
			stmt.bindDouble(29, commonDiscountRate);
		}

		String jsonForChapterDtos = entity.getJsonForChapterDtos();
		if (jsonForChapterDtos != null) {
			stmt.bindString(30, jsonForChapterDtos);
		}

		String jsonForLectors = entity.getJsonForLectors();
		if (jsonForLectors != null) {
			stmt.bindString(31, jsonForLectors);
		}

		String jsonForBoughtInfoDtos = entity.getJsonForBoughtInfoDtos();
		if (jsonForBoughtInfoDtos != null) {
			stmt.bindString(32, jsonForBoughtInfoDtos);
		}

		String gdExtra = entity.getGDEXTRA();
		if (gdExtra != null) {
			// Index 33 is the last parameter and must match the 33 properties, ordinals 0 to 32.
			stmt.bindString(33, gdExtra);
		}
	}

	/**
	 * The key is the first column of this entity's block in the cursor; a NULL there gives null
	 * rather than 0.
	 */
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/**
	 * Builds an entity from 33 consecutive cursor columns starting at offset, in the same order as
	 * the constructor's parameters. With offset 5, for example, mark (ordinal 9) comes from column
	 * 14. Each NULL column yields a null field, and booleans are decoded as getShort(...) != 0.
	 */
	public GDCourseDto readEntity(Cursor cursor, int offset) {
		GDCourseDto entity = new GDCourseDto( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKey
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // provider
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
				cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // gmtCreate
				cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // gmtModified
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ownerId
				cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // auditStatus
				cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // mark
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // smallPhotoUrl
				cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // commentCount
				cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // finishedCount
				cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // middlePhotoUrl
				cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // price
				cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // learnerCount
				cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // providerType
				cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // targetUser
				cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // releaseType
				cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bigPhotoUrl
				cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // categoryName
				cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // providerPhotoUrl
				cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // lessonsCount
				cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // learningStatus
				cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // providerDesc
				cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // followUp
				cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // bought
				cursor.isNull(offset + 27) ? null : cursor.getFloat(offset + 27), // commonDiscountPrice
				cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28), // commonDiscountRate
				cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // jsonForChapterDtos
				cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // jsonForLectors
				cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // jsonForBoughtInfoDtos
				cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // gdExtra
		);
		return entity;
	}

	/**
	 * Stores the row id SQLite returned for the insert into primaryKey, so the in-memory entity
	 * matches its row, and returns the same value boxed as a Long.
	 */
	protected Long updateKeyAfterInsert(GDCourseDto entity, long rowId) {
		entity.setPrimaryKey(rowId);
		return rowId;
	}

	/**
	 * Returns null both for a null entity and for an entity whose primaryKey was never set.
	 */
	public Long getKey(GDCourseDto entity) {
		if (entity != null) {
			return entity.getPrimaryKey();
		}
		else {
			return null;
		}
	}

	// Untyped entry points of the base class; each delegates to its typed counterpart above.

	@Override
	public Object getKey(Object entity) {
		// A null argument passes the cast and yields null; any object of another type throws
		// ClassCastException.
		return getKey((GDCourseDto) entity);
	}

	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return updateKeyAfterInsert((GDCourseDto) entity, rowId);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		// The cast accepts only a GDCourseDto; the typed bindValues then reads its getters, so a
		// null entity cannot be bound.
		bindValues(stmt, (GDCourseDto) entity);
	}
}
