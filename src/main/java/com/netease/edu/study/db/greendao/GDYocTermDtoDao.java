/*
 * Maps TermDto objects to and from rows of the GDYOC_TERM_DTO table through the BaseDao overrides
 * below. bindValues copies each non-null field into an SQLiteStatement parameter, and readEntity
 * builds a TermDto from cursor columns starting at a given offset. readKey reads only the key
 * column, while getKey and updateKeyAfterInsert read and write the id held on the entity itself.
 * The class keeps no state of its own beyond these constants; the column order is what ties the
 * three parts together.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * TermDto maps to 39 columns, positions 0 to 38. The Properties list, the binding in bindValues and the
 * constructor call in readEntity must all keep that same order.
 */
public class GDYocTermDtoDao extends BaseDao<TermDto, Long> {

    /**
     * Table name for these rows. Unlike the lesson record table, whose key column is "_id", the
     * key column here is named "ID".
     */
    public static final String TABLENAME = "GDYOC_TERM_DTO";

    /**
     * Properties of entity TermDto.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (the true argument). It is a Long, so it can be
         * null before insert; it is bound at parameter 1 and read at offset + 0 by both readKey
         * and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property GmtCreate = new Property(1, Long.class, "gmtCreate", false, "GMT_CREATE");
        public final static Property GmtModified = new Property(2, Long.class, "gmtModified", false, "GMT_MODIFIED");
        public final static Property CourseId = new Property(3, Long.class, "courseId", false, "COURSE_ID");
        public final static Property CloseVisableStatus = new Property(4, Integer.class, "closeVisableStatus", false, "CLOSE_VISABLE_STATUS");
        public final static Property StartTime = new Property(5, Long.class, "startTime", false, "START_TIME");
        /**
         * Duration is a String column, not a Long like StartTime and EndTime, so bindValues uses
         * bindString at parameter 7 and readEntity uses getString at offset + 6.
         */
        public final static Property Duration = new Property(6, String.class, "duration", false, "DURATION");
        public final static Property EndTime = new Property(7, Long.class, "endTime", false, "END_TIME");
        public final static Property PublishStatus = new Property(8, Integer.class, "publishStatus", false, "PUBLISH_STATUS");
        public final static Property CourseLoad = new Property(9, String.class, "courseLoad", false, "COURSE_LOAD");
        public final static Property SmallPhoto = new Property(10, String.class, "smallPhoto", false, "SMALL_PHOTO");
        public final static Property BigPhoto = new Property(11, String.class, "bigPhoto", false, "BIG_PHOTO");
        public final static Property FirstPublishTime = new Property(12, Long.class, "firstPublishTime", false, "FIRST_PUBLISH_TIME");
        public final static Property VideoId = new Property(13, Long.class, "videoId", false, "VIDEO_ID");
        public final static Property Description = new Property(14, String.class, "description", false, "DESCRIPTION");
        public final static Property BgKnowledge = new Property(15, String.class, "bgKnowledge", false, "BG_KNOWLEDGE");
        public final static Property Outline = new Property(16, String.class, "outline", false, "OUTLINE");
        public final static Property ReommendRead = new Property(17, String.class, "reommendRead", false, "REOMMEND_READ");
        public final static Property CourseStyle = new Property(18, String.class, "courseStyle", false, "COURSE_STYLE");
        public final static Property Faq = new Property(19, String.class, "faq", false, "FAQ");
        public final static Property JsonContent = new Property(20, String.class, "jsonContent", false, "JSON_CONTENT");
        public final static Property Requirements = new Property(21, String.class, "requirements", false, "REQUIREMENTS");
        public final static Property RequirementsForCert = new Property(22, String.class, "requirementsForCert", false, "REQUIREMENTS_FOR_CERT");
        public final static Property DescriptionForCert = new Property(23, String.class, "descriptionForCert", false, "DESCRIPTION_FOR_CERT");
        /**
         * Integer column: bound with bindLong at parameter 25 and read back with getInt at offset
         * + 24.
         */
        public final static Property ChargeableCert = new Property(24, Integer.class, "chargeableCert", false, "CHARGEABLE_CERT");
        /**
         * Boolean columns hold integers; see the binding of specialChargeableTerm and the read in
         * readEntity.
         */
        public final static Property SpecialChargeableTerm = new Property(25, Boolean.class, "specialChargeableTerm", false, "SPECIAL_CHARGEABLE_TERM");
        public final static Property TimeToFreeze = new Property(26, Long.class, "timeToFreeze", false, "TIME_TO_FREEZE");
        public final static Property Mode = new Property(27, Integer.class, "mode", false, "MODE");
        public final static Property FromTermId = new Property(28, Long.class, "fromTermId", false, "FROM_TERM_ID");
        public final static Property SchoolId = new Property(29, Long.class, "schoolId", false, "SCHOOL_ID");
        /**
         * Stored the same way as SpecialChargeableTerm: bound as 1 or 0 at parameter 31 and read
         * at offset + 30 with getShort, where any nonzero value gives true.
         */
        public final static Property Enrolled = new Property(30, Boolean.class, "enrolled", false, "ENROLLED");
        public final static Property JsonForChapters = new Property(31, String.class, "jsonForChapters", false, "JSON_FOR_CHAPTERS");
        public final static Property JsonForChiefLector = new Property(32, String.class, "jsonForChiefLector", false, "JSON_FOR_CHIEF_LECTOR");
        public final static Property JsonForStaffLectors = new Property(33, String.class, "jsonForStaffLectors", false, "JSON_FOR_STAFF_LECTORS");
        public final static Property JsonForStaffAssists = new Property(34, String.class, "jsonForStaffAssists", false, "JSON_FOR_STAFF_ASSISTS");
        public final static Property JsonForPreviousCourseDtos = new Property(35, String.class, "jsonForPreviousCourseDtos", false, "JSON_FOR_PREVIOUS_COURSE_DTOS");
        public final static Property JsonForAnnouncementDtos = new Property(36, String.class, "jsonForAnnouncementDtos", false, "JSON_FOR_ANNOUNCEMENT_DTOS");
        public final static Property ExtraInfo = new Property(37, String.class, "extraInfo", false, "EXTRA_INFO");
        /**
         * The last column, at position 38. Unlike the other entries, its property name is the same
         * upper-case text as its column name. A new column added after it would take position 39,
         * parameter 40 in bindValues and offset + 39 in readEntity.
         */
        public final static Property GdExtra = new Property(38, String.class, "GDEXTRA", false, "GDEXTRA");
    }


    /**
     * Passes the config and session up to BaseDao and adds no state of its own.
     */
    protected GDYocTermDtoDao(DaoConfig config, DaoSession daoSession) {
        super (config, daoSession);
    }

    /** Binds the entity's non-null columns to the statement. */
    @Override
    protected void bindValues(SQLiteStatement stmt, TermDto entity) {
        // Clearing first matters when a statement is reused for several entities. A null field
        // skips its bind, and without the clear that parameter would keep the value bound for the
        // previous entity. After clearBindings, any parameter left unbound is NULL in SQLite.
        stmt.clearBindings();

        // When the id is null, parameter 1 stays NULL. The key then comes from the database row
        // id, which updateKeyAfterInsert copies back onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Long fields bind directly with bindLong. For example, gmtCreate is property position 1,
        // so it binds at parameter 2 and readEntity reads it at offset + 1.
        Long gmtCreate = entity.getGmtCreate();
        if (gmtCreate != null) {
            stmt.bindLong(2, gmtCreate);
        }

        Long gmtModified = entity.getGmtModified();
        if (gmtModified != null) {
            stmt.bindLong(3, gmtModified);
        }

        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(4, courseId);
        }

        Integer closeVisableStatus = entity.getCloseVisableStatus();
        if (closeVisableStatus != null) {
            // Integer fields are widened to long for binding, and readEntity reads them back with getInt.
            stmt.bindLong(5, closeVisableStatus);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(6, startTime);
        }

        // Duration is one of the String fields. A null duration leaves parameter 7 NULL, and
        // readEntity then returns null for it, not an empty string.
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(7, duration);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(8, endTime);
        }

        Integer publishStatus = entity.getPublishStatus();
        if (publishStatus != null) {
            stmt.bindLong(9, publishStatus);
        }

        String courseLoad = entity.getCourseLoad();
        if (courseLoad != null) {
            stmt.bindString(10, courseLoad);
        }

        String smallPhoto = entity.getSmallPhoto();
        if (smallPhoto != null) {
            stmt.bindString(11, smallPhoto);
        }

        String bigPhoto = entity.getBigPhoto();
        if (bigPhoto != null) {
            stmt.bindString(12, bigPhoto);
        }

        Long firstPublishTime = entity.getFirstPublishTime();
        if (firstPublishTime != null) {
            stmt.bindLong(13, firstPublishTime);
        }

        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(14, videoId);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(15, description);
        }

        String bgKnowledge = entity.getBgKnowledge();
        if (bgKnowledge != null) {
            stmt.bindString(16, bgKnowledge);
        }

        String outline = entity.getOutline();
        if (outline != null) {
            stmt.bindString(17, outline);
        }

        String reommendRead = entity.getReommendRead();
        if (reommendRead != null) {
            stmt.bindString(18, reommendRead);
        }

        String courseStyle = entity.getCourseStyle();
        if (courseStyle != null) {
            stmt.bindString(19, courseStyle);
        }

        String faq = entity.getFaq();
        if (faq != null) {
            stmt.bindString(20, faq);
        }

        String jsonContent = entity.getJsonContent();
        if (jsonContent != null) {
            stmt.bindString(21, jsonContent);
        }

        String requirements = entity.getRequirements();
        if (requirements != null) {
            stmt.bindString(22, requirements);
        }

        String requirementsForCert = entity.getRequirementsForCert();
        if (requirementsForCert != null) {
            stmt.bindString(23, requirementsForCert);
        }

        String descriptionForCert = entity.getDescriptionForCert();
        if (descriptionForCert != null) {
            stmt.bindString(24, descriptionForCert);
        }

        // chargeableCert is another Integer field, widened to long for parameter 25.
        Integer chargeableCert = entity.getChargeableCert();
        if (chargeableCert != null) {
            stmt.bindLong(25, chargeableCert);
        }

        Boolean specialChargeableTerm = entity.getSpecialChargeableTerm();
        if (specialChargeableTerm != null) {
            // True binds 1 and false binds 0. readEntity reads the column with getShort and treats any
            // nonzero value as true, so a stored 2 also reads back as true.
            stmt.bindLong(26, specialChargeableTerm ? 1L : 0L);
        }

        Long timeToFreeze = entity.getTimeToFreeze();
        if (timeToFreeze != null) {
            stmt.bindLong(27, timeToFreeze);
        }

        Integer mode = entity.getMode();
        if (mode != null) {
            stmt.bindLong(28, mode);
        }

        Long fromTermId = entity.getFromTermId();
        if (fromTermId != null) {
            stmt.bindLong(29, fromTermId);
        }

        Long schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindLong(30, schoolId);
        }

        // Uses the same 1/0 encoding as specialChargeableTerm. A true value binds 1 at parameter
        // 31, and readEntity reads it back from offset + 30 with getShort(...) != 0. A null
        // Boolean leaves the column NULL, so the field keeps three states: true, false and null.
        Boolean enrolled = entity.getEnrolled();
        if (enrolled != null) {
            stmt.bindLong(31, enrolled ? 1L: 0L);
        }

        String jsonForChapters = entity.getJsonForChapters();
        if (jsonForChapters != null) {
            stmt.bindString(32, jsonForChapters);
        }

        String jsonForChiefLector = entity.getJsonForChiefLector();
        if (jsonForChiefLector != null) {
            stmt.bindString(33, jsonForChiefLector);
        }

        String jsonForStaffLectors = entity.getJsonForStaffLectors();
        if (jsonForStaffLectors != null) {
            stmt.bindString(34, jsonForStaffLectors);
        }

        String jsonForStaffAssists = entity.getJsonForStaffAssists();
        if (jsonForStaffAssists != null) {
            stmt.bindString(35, jsonForStaffAssists);
        }

        String jsonForPreviousCourseDtos = entity.getJsonForPreviousCourseDtos();
        if (jsonForPreviousCourseDtos != null) {
            stmt.bindString(36, jsonForPreviousCourseDtos);
        }

        String jsonForAnnouncementDtos = entity.getJsonForAnnouncementDtos();
        if (jsonForAnnouncementDtos != null) {
            stmt.bindString(37, jsonForAnnouncementDtos);
        }

        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(38, extraInfo);
        }

        // Parameter 39 is position 38 plus one. This is the final bind, so the statement needs 39
        // parameters in all.
        String gdExtra = entity.getGdExtra();
        if (gdExtra != null) {
            stmt.bindString(39, gdExtra);
        }
    }

    /** Reads the key column at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read here, at the given offset. For example, with offset 5 the
        // key comes from cursor column 5. The isNull check keeps a NULL key as null: Android
        // leaves the result of getLong on a NULL column to the implementation and does not return
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TermDto readEntity(Cursor cursor, int offset) {
        // The 39 arguments are passed in column order and must match the parameter order of
        // TermDto's constructor. The offset lets the entity begin partway along a cursor row; with
        // offset 3, id is read from column 3 and gdExtra from column 41. Each column is checked
        // with isNull first, so NULL becomes a null field, not 0 or false. The two Boolean columns
        // are rebuilt with getShort(...) != 0.
        TermDto entity = new TermDto(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // gmtCreate
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // gmtModified
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // courseId
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // closeVisableStatus
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // startTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // duration
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // endTime
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // publishStatus
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // courseLoad
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // smallPhoto
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bigPhoto
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // firstPublishTime
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // videoId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // description
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bgKnowledge
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // outline
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // reommendRead
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // courseStyle
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // faq
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // jsonContent
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // requirements
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // requirementsForCert
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // descriptionForCert
                cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // chargeableCert
                cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // specialChargeableTerm
                cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // timeToFreeze
                cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // mode
                cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // fromTermId
                cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // schoolId
                cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // enrolled
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // jsonForChapters
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // jsonForChiefLector
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // jsonForStaffLectors
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // jsonForStaffAssists
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // jsonForPreviousCourseDtos
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // jsonForAnnouncementDtos
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // extraInfo
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // gdExtra
        );
        // Returns a new TermDto on each call; no existing object is reused or changed here.
        return entity;
    }

    /** Stores the inserted row id as the entity's id. */
    @Override
    protected Long updateKeyAfterInsert(TermDto entity, long rowId) {
        // Changes the entity that was passed in, so the caller's object holds the new key after
        // insert. The long rowId is boxed to Long both for setId and for the return value.
        entity.setId(rowId);
        return rowId;
    }

    /** Returns the entity's id, or null for a null entity. */
    @Override
    public Long getKey(TermDto entity) {
        // A null entity gives null instead of throwing. An entity that has never been inserted and
        // has no id set also gives null, so callers cannot tell these two cases apart from the
        // result alone.
        return entity != null ? entity.getId() : null;
    }
}
