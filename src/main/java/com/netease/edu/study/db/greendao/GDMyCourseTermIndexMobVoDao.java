/*
 * Maps GDMyCourseTermIndexMobVo entities to rows of the GDMY_COURSE_TERM_INDEX_MOB_VO table and
 * back, on behalf of BaseDao. Properties fixes each field's ordinal and column name. bindValues
 * writes an entity into a prepared statement at parameter ordinal + 1, and readEntity rebuilds one
 * from a cursor at column offset + ordinal, so all three must list the same 23 fields in the same
 * order. After an insert, updateKeyAfterInsert copies the new row id into the entity, and getKey
 * reads it back. The Object overloads at the end cast their argument and forward to these typed
 * methods.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDMyCourseTermIndexMobVoDao extends BaseDao {

    public static final String TABLENAME = "GDMY_COURSE_TERM_INDEX_MOB_VO";

    /**
     * Properties of entity GDMyCourseTermIndexMobVo.
     */
    public static class Properties {
        /**
         * Each greenDAO Property gives, in order: ordinal, Java type, field name, whether it is
         * the primary key, and column name. The ordinal is the position the other methods use, so
         * Id at ordinal 0 is statement parameter 1 and cursor column offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * There is no boolean column type, so IsEnroll and IsEnterpriseAssign are stored as the
         * integers 1 and 0.
         */
        public final static Property IsEnroll = new Property(2, Boolean.class, "isEnroll", false, "IS_ENROLL");
        public final static Property Position = new Property(3, Integer.class, "position", false, "POSITION");
        public final static Property TermType = new Property(4, Integer.class, "termType", false, "TERM_TYPE");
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
         * The three JSON columns are plain text here; this DAO stores and returns the strings
         * without parsing them.
         */
        public final static Property JsonForCourseAuthorizationMobVo = new Property(19, String.class, "jsonForCourseAuthorizationMobVo", false, "JSON_FOR_COURSE_AUTHORIZATION_MOB_VO");
        public final static Property JsonForTermScheduleMobVo = new Property(20, String.class, "jsonForTermScheduleMobVo", false, "JSON_FOR_TERM_SCHEDULE_MOB_VO");
        public final static Property JsonForTermOnDemandMobVo = new Property(21, String.class, "jsonForTermOnDemandMobVo", false, "JSON_FOR_TERM_ON_DEMAND_MOB_VO");
        /**
         * For this property the field name is "GDEXTRA", the same as its column, and bindValues
         * reads it through getGDEXTRA.
         */
        public final static Property Extra = new Property(22, String.class, "GDEXTRA", false, "GDEXTRA");
    }

    /**
     * The constructor is protected, so only same-package code or a subclass creates the DAO; it
     * passes the DaoConfig and DaoSession to BaseDao unchanged.
     */
    protected GDMyCourseTermIndexMobVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

	/**
	 * Parameter n receives the property whose ordinal is n − 1. A null field is left unbound, so
	 * it goes in as SQL NULL. The entity itself must be non-null, because its getters are called
	 * directly.
	 */
	protected void bindValues(SQLiteStatement stmt, GDMyCourseTermIndexMobVo entity)
	{
        // The statement may be reused for several entities. Without this clear, a field that is
        // null in this entity would keep the value bound for the previous entity instead of
        // becoming NULL.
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
            // true binds 1 and false binds 0, while null binds nothing and stays NULL, so all
            // three states survive the round trip.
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
            // The float widens to double without loss for bindDouble, and readEntity narrows it
            // back with getFloat.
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
 
        String jsonForCourseAuthorizationMobVo = entity.getJsonForCourseAuthorizationMobVo();
        if (jsonForCourseAuthorizationMobVo != null) {
            stmt.bindString(20, jsonForCourseAuthorizationMobVo);
        }
 
        String jsonForTermScheduleMobVo = entity.getJsonForTermScheduleMobVo();
        if (jsonForTermScheduleMobVo != null) {
            stmt.bindString(21, jsonForTermScheduleMobVo);
        }
 
        String jsonForTermOnDemandMobVo = entity.getJsonForTermOnDemandMobVo();
        if (jsonForTermOnDemandMobVo != null) {
            stmt.bindString(22, jsonForTermOnDemandMobVo);
        }
 
        String extra = entity.getGDEXTRA();
        if (extra != null) {
            // Parameter 23 is the last one and matches Extra's ordinal 22.
            stmt.bindString(23, extra);
        }
	}

    /**
     * Reads only the primary key, from the first of this entity's columns (offset + 0). A NULL
     * there gives null rather than 0.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public GDMyCourseTermIndexMobVo readEntity(Cursor cursor, int offset) {
        // Arguments are positional in Properties order, and every NULL column becomes a null field
        // rather than 0 or false. With offset 3, name comes from column 4 and extra from column
        // 25. Boolean columns decode as getShort != 0, so any non-zero value reads as true.
        GDMyCourseTermIndexMobVo entity = new GDMyCourseTermIndexMobVo( //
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
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // jsonForCourseAuthorizationMobVo
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // jsonForTermScheduleMobVo
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // jsonForTermOnDemandMobVo
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // extra
        );
       
        return entity;
    }
    
    /**
     * Receives the row id of the insert and overwrites the entity's id with it. An entity inserted
     * with a null id then carries, for example, 42, and the same value is returned boxed as a
     * Long.
     */
    protected Long updateKeyAfterInsert(GDMyCourseTermIndexMobVo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one whose id was never set, so the result alone
     * cannot tell these cases apart.
     */
    public Long getKey(GDMyCourseTermIndexMobVo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Untyped entry points of the base DAO, delegating to the typed methods above.
	@Override
	public Object getKey(Object obj) {
		// A null argument casts without error and gives null; an object of any other class throws
		// ClassCastException.
		return getKey((GDMyCourseTermIndexMobVo) obj);
	}

	@Override
	protected Object updateKeyAfterInsert(Object obj, long rowId) {
		// The entity must be non-null, because the typed method calls setId on it.
		return updateKeyAfterInsert((GDMyCourseTermIndexMobVo) obj, rowId);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object obj) {
		bindValues(stmt, (GDMyCourseTermIndexMobVo) obj);
	}
    
}
