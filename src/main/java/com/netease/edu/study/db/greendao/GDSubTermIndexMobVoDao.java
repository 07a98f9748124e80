/*
 * Persists GDSubTermIndexMobVo entities in GDSUB_TERM_INDEX_MOB_VO through BaseDao, using 22
 * columns. These are the course-term index fields without JSON_FOR_COURSE_AUTHORIZATION_MOB_VO, so
 * the schedule JSON, on-demand JSON and GDEXTRA columns each sit one position earlier. Properties,
 * bindValues and readEntity must agree on that order: parameter ordinal + 1 when writing and
 * column offset + ordinal when reading. updateKeyAfterInsert puts the new row id on the entity
 * after an insert, getKey returns it, and the Object overloads cast and forward to the typed
 * versions.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDSubTermIndexMobVoDao extends BaseDao {

    public static final String TABLENAME = "GDSUB_TERM_INDEX_MOB_VO";

    /**
     * Properties of entity GDSubTermIndexMobVo.
     */
    public static class Properties {
        /**
         * Id, at ordinal 0, is the primary key in column "ID". That is why readKey and readEntity
         * read it at offset + 0 and bindValues binds it at parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * IsEnroll and IsEnterpriseAssign are Boolean fields stored as the integers 1 and 0.
         */
        public final static Property IsEnroll = new Property(2, Boolean.class, "isEnroll", false, "IS_ENROLL");
        public final static Property Position = new Property(3, Integer.class, "position", false, "POSITION");
        public final static Property TermType = new Property(4, Integer.class, "termType", false, "TERM_TYPE");
        /**
         * Price is a Float field; it is written through bindDouble and read back with getFloat.
         */
        public final static Property Price = new Property(5, Float.class, "price", false, "PRICE");
        public final static Property PublishStatus = new Property(6, Integer.class, "publishStatus", false, "PUBLISH_STATUS");
        public final static Property CourseId = new Property(7, Long.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(8, String.class, "courseName", false, "COURSE_NAME");
        public final static Property ObligatoryType = new Property(9, Integer.class, "obligatoryType", false, "OBLIGATORY_TYPE");
        public final static Property CompositeTermId = new Property(10, Long.class, "compositeTermId", false, "COMPOSITE_TERM_ID");
        public final static Property CoursePhoto = new Property(11, String.class, "coursePhoto", false, "COURSE_PHOTO");
        public final static Property CourseIntroduction = new Property(12, String.class, "courseIntroduction", false, "COURSE_INTRODUCTION");
        public final static Property CompositeType = new Property(13, Integer.class, "compositeType", false, "COMPOSITE_TYPE");
        public final static Property IsEnterpriseAssign = new Property(14, Boolean.class, "isEnterpriseAssign", false, "IS_ENTERPRISE_ASSIGN");
        public final static Property LessonTotalCount = new Property(15, Integer.class, "lessonTotalCount", false, "LESSON_TOTAL_COUNT");
        public final static Property HasLearnCount = new Property(16, Integer.class, "hasLearnCount", false, "HAS_LEARN_COUNT");
        public final static Property LastLearnTime = new Property(17, Long.class, "lastLearnTime", false, "LAST_LEARN_TIME");
        public final static Property UserLearnStatusDesc = new Property(18, String.class, "userLearnStatusDesc", false, "USER_LEARN_STATUS_DESC");
        /**
         * These ordinals belong to this table only. JsonForTermScheduleMobVo is 19 here but 20 in
         * the course-term DAO, so the two Properties lists cannot be used in place of each other.
         */
        public final static Property JsonForTermScheduleMobVo = new Property(19, String.class, "jsonForTermScheduleMobVo", false, "JSON_FOR_TERM_SCHEDULE_MOB_VO");
        public final static Property JsonForTermOnDemandMobVo = new Property(20, String.class, "jsonForTermOnDemandMobVo", false, "JSON_FOR_TERM_ON_DEMAND_MOB_VO");
        public final static Property Extra = new Property(21, String.class, "GDEXTRA", false, "GDEXTRA");
    }

    /**
     * The constructor is protected; it hands the DaoConfig and DaoSession straight to BaseDao.
     */
    protected GDSubTermIndexMobVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

	/**
	 * Writes the entity's 22 fields into parameters 1–22, and any null field stays NULL. The
	 * entity must be non-null, since the first getter call would otherwise fail.
	 */
	protected void bindValues(SQLiteStatement stmt, GDSubTermIndexMobVo entity)
	{
        // Needed because the statement is reused: without this clear, a null field would keep the
        // value bound for the entity written before it.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean isEnroll = entity.getIsEnroll();
        if (isEnroll != null) {
            // Boolean.TRUE binds 1, FALSE binds 0, and null binds nothing, which stays NULL;
            // readEntity maps any non-zero value back to true.
            stmt.bindLong(3, isEnroll ? 1L: 0L);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(4, position);
        }
 
        Integer termType = entity.getTermType();
        if (termType != null) {
            stmt.bindLong(5, termType);
        }
 
        Float price = entity.getPrice();
        if (price != null) {
            // The float widens to double exactly, so getFloat later returns the same float value.
            stmt.bindDouble(6, price);
        }
 
        Integer publishStatus = entity.getPublishStatus();
        if (publishStatus != null) {
            stmt.bindLong(7, publishStatus);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(8, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(9, courseName);
        }
 
        Integer obligatoryType = entity.getObligatoryType();
        if (obligatoryType != null) {
            stmt.bindLong(10, obligatoryType);
        }
 
        Long compositeTermId = entity.getCompositeTermId();
        if (compositeTermId != null) {
            stmt.bindLong(11, compositeTermId);
        }
 
        String coursePhoto = entity.getCoursePhoto();
        if (coursePhoto != null) {
            stmt.bindString(12, coursePhoto);
        }
 
        String courseIntroduction = entity.getCourseIntroduction();
        if (courseIntroduction != null) {
            stmt.bindString(13, courseIntroduction);
        }
 
        Integer compositeType = entity.getCompositeType();
        if (compositeType != null) {
            stmt.bindLong(14, compositeType);
        }
 
        Boolean isEnterpriseAssign = entity.getIsEnterpriseAssign();
        if (isEnterpriseAssign != null) {
            stmt.bindLong(15, isEnterpriseAssign ? 1L: 0L);
        }
 
        Integer lessonTotalCount = entity.getLessonTotalCount();
        if (lessonTotalCount != null) {
            stmt.bindLong(16, lessonTotalCount);
        }
 
        Integer hasLearnCount = entity.getHasLearnCount();
        if (hasLearnCount != null) {
            stmt.bindLong(17, hasLearnCount);
        }
 
        Long lastLearnTime = entity.getLastLearnTime();
        if (lastLearnTime != null) {
            stmt.bindLong(18, lastLearnTime);
        }
 
        String userLearnStatusDesc = entity.getUserLearnStatusDesc();
        if (userLearnStatusDesc != null) {
            stmt.bindString(19, userLearnStatusDesc);
        }
 
        String jsonForTermScheduleMobVo = entity.getJsonForTermScheduleMobVo();
        if (jsonForTermScheduleMobVo != null) {
            // Parameter 20 carries the schedule JSON here, one lower than in the course-term DAO,
            // because no authorization JSON column comes before it.
            stmt.bindString(20, jsonForTermScheduleMobVo);
        }
 
        String jsonForTermOnDemandMobVo = entity.getJsonForTermOnDemandMobVo();
        if (jsonForTermOnDemandMobVo != null) {
            stmt.bindString(21, jsonForTermOnDemandMobVo);
        }
 
        String extra = entity.getGDEXTRA();
        if (extra != null) {
            // Extra is bound last, at parameter 22, matching its ordinal 21; the entity getter is
            // getGDEXTRA.
            stmt.bindString(22, extra);
        }
	}

    /**
     * Only the key column at offset + 0 is read; a NULL key gives null.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public GDSubTermIndexMobVo readEntity(Cursor cursor, int offset) {
        // Values go to the constructor by position in Properties order, so adding or reordering a
        // column means changing Properties, bindValues and this argument list together. With
        // offset 2, name is read from column 3 and extra from column 23. NULL columns become null
        // fields.
        GDSubTermIndexMobVo entity = new GDSubTermIndexMobVo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isEnroll
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // position
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // termType
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // price
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // publishStatus
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // courseId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // courseName
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // obligatoryType
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // compositeTermId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // coursePhoto
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // courseIntroduction
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // compositeType
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isEnterpriseAssign
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // lessonTotalCount
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // hasLearnCount
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // lastLearnTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userLearnStatusDesc
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // jsonForTermScheduleMobVo
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // jsonForTermOnDemandMobVo
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // extra
        );
        return entity;
    }
    
    /**
     * Sets the entity's id to the row id from the insert and returns the same number as a Long;
     * the entity must be non-null.
     */
    protected Long updateKeyAfterInsert(GDSubTermIndexMobVo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives null for a null entity and also for an entity that has not yet been assigned an id.
     */
    public Long getKey(GDSubTermIndexMobVo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Untyped entry points of the base DAO, delegating to the typed methods above.
	@Override
	public Object getKey(Object obj) {
		// Casting null succeeds and returns null; any other type throws ClassCastException.
		return getKey((GDSubTermIndexMobVo) obj);
	}

	@Override
	protected Object updateKeyAfterInsert(Object obj, long rowId) {
		// Forwards to the typed version, which calls setId, so the object must be a non-null
		// GDSubTermIndexMobVo.
		return updateKeyAfterInsert((GDSubTermIndexMobVo) obj, rowId);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object obj) {
		// A wrong object type throws ClassCastException here, before any parameter is cleared or
		// bound.
		bindValues(stmt, (GDSubTermIndexMobVo) obj);
	}
    
}
