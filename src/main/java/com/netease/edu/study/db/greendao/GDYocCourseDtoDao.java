/*
 * Maps GDYocCourseDto entities to rows of the GDYOC_COURSE_DTO SQLite table and back. bindValues
 * copies the 25 entity fields into the statement's 1-based parameters. readEntity rebuilds an
 * entity from 25 consecutive cursor columns. readKey, getKey and updateKeyAfterInsert handle the
 * Long key in the ID column. Property ordinals, bind indexes (ordinal + 1) and cursor positions
 * (offset + ordinal) follow one shared column order, so adding or moving a field means changing
 * all three together with the entity constructor. Only Long, Integer and String types occur here,
 * and a null field is stored as NULL and read back as null.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GDYOC_COURSE_DTO".
*/
public class GDYocCourseDtoDao extends BaseDao<GDYocCourseDto, Long> {

    /**
     * Public constant naming the table this DAO reads and writes; it matches the name in the class
     * Javadoc.
     */
    public static final String TABLENAME = "GDYOC_COURSE_DTO";

    /**
     * Column properties of entity GDYocCourseDto.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor column at offset + ordinal read in readEntity, and ordinal + 1 is the
         * bind index used in bindValues. For example, SchoolId is ordinal 5, read at offset + 5 and bound
         * at index 6. All three places must move together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Like every property other than Id, the primary-key flag is false here. GmtCreate and
         * GmtModified are Long, bound with bindLong and read with getLong, so 64-bit values
         * round-trip unchanged.
         */
        public final static Property GmtCreate = new Property(1, Long.class, "gmtCreate", false, "GMT_CREATE");
        public final static Property GmtModified = new Property(2, Long.class, "gmtModified", false, "GMT_MODIFIED");
        public final static Property ShortName = new Property(3, String.class, "shortName", false, "SHORT_NAME");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property SchoolId = new Property(5, Long.class, "schoolId", false, "SCHOOL_ID");
        public final static Property SchoolName = new Property(6, String.class, "schoolName", false, "SCHOOL_NAME");
        public final static Property SchoolShortName = new Property(7, String.class, "schoolShortName", false, "SCHOOL_SHORT_NAME");
        /**
         * Status and Mode are the only Integer properties: they are widened to long for bindLong
         * and read back with getInt.
         */
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property CurrentTermId = new Property(9, Long.class, "currentTermId", false, "CURRENT_TERM_ID");
        public final static Property StartTime = new Property(10, Long.class, "startTime", false, "START_TIME");
        /**
         * Duration is a String column, unlike the Long StartTime and EndTime around it; it is
         * bound with bindString at index 12 and read with getString at offset + 11.
         */
        public final static Property Duration = new Property(11, String.class, "duration", false, "DURATION");
        public final static Property EndTime = new Property(12, Long.class, "endTime", false, "END_TIME");
        public final static Property FirstPublishTime = new Property(13, Long.class, "firstPublishTime", false, "FIRST_PUBLISH_TIME");
        public final static Property Description = new Property(14, String.class, "description", false, "DESCRIPTION");
        public final static Property CourseLoad = new Property(15, String.class, "courseLoad", false, "COURSE_LOAD");
        public final static Property BigPhoto = new Property(16, String.class, "bigPhoto", false, "BIG_PHOTO");
        public final static Property VideoId = new Property(17, Long.class, "videoId", false, "VIDEO_ID");
        public final static Property Mode = new Property(18, Integer.class, "mode", false, "MODE");
        public final static Property FromCourseId = new Property(19, Long.class, "fromCourseId", false, "FROM_COURSE_ID");
        public final static Property FromCourseName = new Property(20, String.class, "fromCourseName", false, "FROM_COURSE_NAME");
        public final static Property FromCourseSchoolName = new Property(21, String.class, "fromCourseSchoolName", false, "FROM_COURSE_SCHOOL_NAME");
        /**
         * JsonForCategoryIds and JsonForCategoryNames are plain String columns; this DAO stores
         * and returns the text as is, without parsing.
         */
        public final static Property JsonForCategoryIds = new Property(22, String.class, "jsonForCategoryIds", false, "JSON_FOR_CATEGORY_IDS");
        public final static Property JsonForCategoryNames = new Property(23, String.class, "jsonForCategoryNames", false, "JSON_FOR_CATEGORY_NAMES");
        /**
         * Final ordinal 24, so the entity spans 25 columns: bindValues binds indexes 1 through 25
         * and readEntity reads offset + 0 through offset + 24.
         */
        public final static Property GDEXTRA = new Property(24, String.class, "GDEXTRA", false, "GDEXTRA");
    }


    /**
     * Hands config and session unchanged to BaseDao; the DAO keeps no fields besides its static
     * constants.
     */
    protected GDYocCourseDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GDYocCourseDto entity) {
        // Each bind below is skipped for a null field, so clearing first is what writes NULL for
        // those fields. Cleared parameters count as NULL, whereas a reused statement would
        // otherwise still hold the value another entity bound at that index.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL, and updateKeyAfterInsert later stores the row
        // id returned by the insert into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long gmtCreate = entity.getGmtCreate();
        if (gmtCreate != null) {
            stmt.bindLong(2, gmtCreate);
        }
 
        Long gmtModified = entity.getGmtModified();
        if (gmtModified != null) {
            stmt.bindLong(3, gmtModified);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(4, shortName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        Long schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindLong(6, schoolId);
        }
 
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(7, schoolName);
        }
 
        String schoolShortName = entity.getSchoolShortName();
        if (schoolShortName != null) {
            stmt.bindString(8, schoolShortName);
        }
 
        // Status is an Integer widened to long for bindLong; readEntity's getInt returns the same
        // value because it began within int range.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        Long currentTermId = entity.getCurrentTermId();
        if (currentTermId != null) {
            stmt.bindLong(10, currentTermId);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(11, startTime);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(12, duration);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(13, endTime);
        }
 
        Long firstPublishTime = entity.getFirstPublishTime();
        if (firstPublishTime != null) {
            stmt.bindLong(14, firstPublishTime);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(15, description);
        }
 
        String courseLoad = entity.getCourseLoad();
        if (courseLoad != null) {
            stmt.bindString(16, courseLoad);
        }
 
        String bigPhoto = entity.getBigPhoto();
        if (bigPhoto != null) {
            stmt.bindString(17, bigPhoto);
        }
 
        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(18, videoId);
        }
 
        Integer mode = entity.getMode();
        if (mode != null) {
            stmt.bindLong(19, mode);
        }
 
        Long fromCourseId = entity.getFromCourseId();
        if (fromCourseId != null) {
            stmt.bindLong(20, fromCourseId);
        }
 
        String fromCourseName = entity.getFromCourseName();
        if (fromCourseName != null) {
            stmt.bindString(21, fromCourseName);
        }
 
        String fromCourseSchoolName = entity.getFromCourseSchoolName();
        if (fromCourseSchoolName != null) {
            stmt.bindString(22, fromCourseSchoolName);
        }
 
        String jsonForCategoryIds = entity.getJsonForCategoryIds();
        if (jsonForCategoryIds != null) {
            stmt.bindString(23, jsonForCategoryIds);
        }
 
        String jsonForCategoryNames = entity.getJsonForCategoryNames();
        if (jsonForCategoryNames != null) {
            stmt.bindString(24, jsonForCategoryNames);
        }
 
        // Index 25 is the last parameter, one past GDEXTRA's ordinal 24, and it must stay equal to
        // the number of properties.
        String GDEXTRA = entity.getGDEXTRA();
        if (GDEXTRA != null) {
            stmt.bindString(25, GDEXTRA);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the ID column at offset + 0 only. The isNull check makes a NULL id return
        // null, since Cursor leaves getLong on NULL implementation-defined.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
     
    /** @inheritdoc */
    @SuppressWarnings("unchecked")
    @Override
    public GDYocCourseDto readEntity(Cursor cursor, int offset) {
        // Builds the entity from 25 consecutive columns starting at offset, passed by position to
        // the GDYocCourseDto constructor, whose parameter order must match. For example, with
        // offset 0 SchoolId is column 5; with offset 4 it is column 9 and GDEXTRA is column 28. A
        // NULL column gives null for that field instead of a default such as 0 or an empty string.
        GDYocCourseDto entity = new GDYocCourseDto(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // gmtCreate
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // gmtModified
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shortName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // schoolId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // schoolName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // schoolShortName
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // currentTermId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // startTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // duration
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // endTime
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // firstPublishTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // description
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // courseLoad
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bigPhoto
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // videoId
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // mode
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // fromCourseId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // fromCourseName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fromCourseSchoolName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // jsonForCategoryIds
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // jsonForCategoryNames
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // GDEXTRA
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GDYocCourseDto entity, long rowId) {
        // Boxes the row id into the entity so that a later getKey(entity) returns it, and returns the
        // same value.
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GDYocCourseDto entity) {
        // Returns null both for a null entity and for one whose id is unset, so a null result does
        // not tell which case occurred.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
