/*
 * Maps MocCourseDto2 objects to rows of the table GDMOC_COURSE_DTO, which holds twenty-six
 * columns: the key, timestamps, names, school details, term, timing, media, source-course and
 * category fields, and a trailing GDEXTRA text. createTable defines the schema. bindValues turns
 * an entity into statement parameters, and readMocCourseDto turns a cursor row back into an
 * entity. updateKeyAfterInsert copies the row id SQLite assigns into the entity, and getKey and
 * readLongKey expose that id from an entity or a cursor. Each column's Properties ordinal fixes
 * its position in all these methods at once, so adding or reordering a column means changing the
 * schema, the binds and the reads together.
 */
package com.netease.edu.ucmooc.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDMocCourseDtoDao extends BaseDao {

    /**
     * Must stay identical to the quoted name inside createTable; nothing ties the two strings
     * together.
     */
    public static final String TABLENAME = "GDMOC_COURSE_DTO";

    /**
     * greenDAO Property descriptors: ordinal, Java type, property name, primary-key flag and
     * column name. id is the only key and is stored in the column ID.
     */
    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "ID");
        public static final Property gmtCreate = new Property(1, Long.class, "gmtCreate", false, "GMT_CREATE");
        public static final Property gmtModified = new Property(2, Long.class, "gmtModified", false, "GMT_MODIFIED");
        public static final Property shortName = new Property(3, String.class, "shortName", false, "SHORT_NAME");
        public static final Property name = new Property(4, String.class, "name", false, "NAME");
        public static final Property schoolId = new Property(5, Long.class, "schoolId", false, "SCHOOL_ID");
        public static final Property schoolName = new Property(6, String.class, "schoolName", false, "SCHOOL_NAME");
        public static final Property schoolShortName = new Property(7, String.class, "schoolShortName", false, "SCHOOL_SHORT_NAME");
        public static final Property status = new Property(8, Integer.class, "status", false, "STATUS");
        public static final Property currentTermId = new Property(9, Long.class, "currentTermId", false, "CURRENT_TERM_ID");
        public static final Property startTime = new Property(10, Long.class, "startTime", false, "START_TIME");
        public static final Property duration = new Property(11, String.class, "duration", false, "DURATION");
        public static final Property endTime = new Property(12, Long.class, "endTime", false, "END_TIME");
        public static final Property firstPublishTime = new Property(13, Long.class, "firstPublishTime", false, "FIRST_PUBLISH_TIME");
        public static final Property description = new Property(14, String.class, "description", false, "DESCRIPTION");
        public static final Property courseLoad = new Property(15, String.class, "courseLoad", false, "COURSE_LOAD");
        public static final Property bigPhoto = new Property(16, String.class, "bigPhoto", false, "BIG_PHOTO");
        public static final Property videoId = new Property(17, Long.class, "videoId", false, "VIDEO_ID");
        public static final Property mode = new Property(18, Integer.class, "mode", false, "MODE");
        public static final Property fromCourseId = new Property(19, Long.class, "fromCourseId", false, "FROM_COURSE_ID");
        public static final Property fromCourseName = new Property(20, String.class, "fromCourseName", false, "FROM_COURSE_NAME");
        public static final Property fromCourseSchoolName = new Property(21, String.class, "fromCourseSchoolName", false, "FROM_COURSE_SCHOOL_NAME");
        public static final Property schoolPhotoUrl = new Property(22, String.class, "schoolPhotoUrl", false, "SCHOOL_PHOTO_URL");
        /**
         * The two category properties are plain Strings, stored as TEXT exactly as given; no JSON
         * parsing or checking happens in this class.
         */
        public static final Property json_categoryIds = new Property(23, String.class, "json_categoryIds", false, "JSON_CATEGORY_IDS");
        public static final Property json_categoryNames = new Property(24, String.class, "json_categoryNames", false, "JSON_CATEGORY_NAMES");
        public static final Property gdExtra = new Property(25, String.class, "GDEXTRA", false, "GDEXTRA");
    };


    public GDMocCourseDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so repeated calls leave the existing table and data alone.
        // false makes execSQL throw if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals 0 to 25, because bindValues and
        // readMocCourseDto locate values purely by position.
        db.execSQL("CREATE TABLE " + constraint + "'GDMOC_COURSE_DTO' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'GMT_CREATE' INTEGER," + // 1: gmtCreate
                "'GMT_MODIFIED' INTEGER," + // 2: gmtModified
                "'SHORT_NAME' TEXT," + // 3: shortName
                "'NAME' TEXT," + // 4: name
                "'SCHOOL_ID' INTEGER," + // 5: schoolId
                "'SCHOOL_NAME' TEXT," + // 6: schoolName
                "'SCHOOL_SHORT_NAME' TEXT," + // 7: schoolShortName
                "'STATUS' INTEGER," + // 8: status
                "'CURRENT_TERM_ID' INTEGER," + // 9: currentTermId
                "'START_TIME' INTEGER," + // 10: startTime
                "'DURATION' TEXT," + // 11: duration
                "'END_TIME' INTEGER," + // 12: endTime
                "'FIRST_PUBLISH_TIME' INTEGER," + // 13: firstPublishTime
                "'DESCRIPTION' TEXT," + // 14: description
                "'COURSE_LOAD' TEXT," + // 15: courseLoad
                "'BIG_PHOTO' TEXT," + // 16: bigPhoto
                "'VIDEO_ID' INTEGER," + // 17: videoId
                "'MODE' INTEGER," + // 18: mode
                "'FROM_COURSE_ID' INTEGER," + // 19: fromCourseId
                "'FROM_COURSE_NAME' TEXT," + // 20: fromCourseName
                "'FROM_COURSE_SCHOOL_NAME' TEXT," + // 21: fromCourseSchoolName
                "'SCHOOL_PHOTO_URL' TEXT," + // 22: schoolPhotoUrl
                "'JSON_CATEGORY_IDS' TEXT," + // 23: json_categoryIds
                "'JSON_CATEGORY_NAMES' TEXT," + // 24: json_categoryNames
                "'GDEXTRA' TEXT);"); // 25: extra
    }

    /**
     * Untyped overload that casts and forwards to the typed bindValues; any object other than a
     * MocCourseDto2 causes ClassCastException.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (MocCourseDto2)entity);
    }

    protected void bindValues(SQLiteStatement stmt, MocCourseDto2 entity) {
        // Bound values on a reused statement persist until cleared. Without this step, a field
        // that is null on this entity would silently reuse the value bound for the previous one.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so each bind index is its ordinal plus one. A null id
        // stays unbound and becomes NULL, letting SQLite choose the row id.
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
 
        // Integer fields such as status and mode are bound with bindLong after widening and read
        // back with getInt.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        Long currentTermId = entity.getCurrentTermId();
        if (currentTermId != null) {
            stmt.bindLong(10, currentTermId);
        }
 
        // startTime has ordinal 10, so it goes to parameter 11 here and is read from cursor column
        // offset + 10.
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
 
        String schoolPhotoUrl = entity.getSchoolPhotoUrl();
        if (schoolPhotoUrl != null) {
            stmt.bindString(23, schoolPhotoUrl);
        }
 
        // Null is the only value skipped. An empty string is still bound and kept as empty TEXT
        // rather than NULL.
        String json_categoryIds = entity.getJson_categoryIds();
        if (json_categoryIds != null) {
            stmt.bindString(24, json_categoryIds);
        }
 
        String json_categoryNames = entity.getJson_categoryNames();
        if (json_categoryNames != null) {
            stmt.bindString(25, json_categoryNames);
        }
 
        // The last parameter, 26, matches the last column, GDEXTRA (ordinal 25); the count of
        // binds must equal the column count.
        String extra = entity.getGDEXTRA();
        if (extra != null) {
            stmt.bindString(26, extra);
        }
    }

    /**
     * Returns the key as Object by delegating to readLongKey.
     */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    } 

    /**
     * Reads only the first column of the row at offset. A NULL key comes back as null, not the 0
     * getLong would return.
     */
    public Long readLongKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    } 

    /**
     * Untyped entry point that hands the cursor to readMocCourseDto.
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readMocCourseDto(cursor, offset);
    }   

    /**
     * Reads columns relative to offset, so a row whose columns start later in a cursor can still
     * be decoded. For example, with offset 5, description (ordinal 14) is read from column 19 and
     * videoId (ordinal 17) from column 22.
     */
    public MocCourseDto2 readMocCourseDto(Cursor cursor, int offset) {
        // Constructor arguments are passed in ordinal order, and each is guarded by isNull so a
        // missing value stays null instead of becoming 0 or a default.
        MocCourseDto2 entity = new MocCourseDto2(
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
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // schoolPhotoUrl
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // json_categoryIds
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // json_categoryNames
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // extra
        );
        return entity;
    }
     
    /**
     * Casts to MocCourseDto2 and forwards to the typed overload, which returns the key.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((MocCourseDto2)entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((MocCourseDto2)entity);
    }

    /**
     * For an INTEGER PRIMARY KEY column the row id is the key itself. An entity inserted with id
     * null that SQLite stores as row 15 is updated to id 15, and 15 is returned.
     */
    protected Long updateKeyAfterInsert(MocCourseDto2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Gives null for a null entity and also for an entity whose id is still unset before insert.
     */
    public Long getKey(MocCourseDto2 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
