/*
 * Converts between GDMocTermDto objects and rows of a 41-column SQLite table. The key column is
 * named 'ID' rather than '_id' as in GDAccountDataDao and GDMocLessonLearnRecordDao, but it is
 * still declared INTEGER PRIMARY KEY and so aliases the rowid, which updateKeyAfterInsert copies
 * back onto the entity. bindValues and readEntity walk the columns in the same order as the
 * Properties ordinals and the createTable list, with bind index equal to ordinal plus one and
 * cursor column equal to offset plus ordinal. SQLite has no Boolean type, so Boolean fields travel
 * as INTEGER 1 or 0 and are read back by testing for non-zero.
 */
package com.netease.edu.ucmooc.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GDMOC_TERM_DTO.
 */
public class GDMocTermDtoDao extends BaseDao<GDMocTermDto, Long> {

    /**
     * createTable spells the table name out again in its SQL, so a rename must change both places.
     */
    public static final String TABLENAME = "GDMOC_TERM_DTO";

    /**
     * Forty-one properties with ordinals 0 through 40; only Id is the primary key, and it is
     * capitalised here while the other DAOs name theirs id, so query code must use Properties.Id.
     */
    public static class Properties {
        /**
         * Its column name "ID" must match the key column in createTable, or every query built from
         * this property refers to a column that does not exist.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property gmtCreate = new Property(1, Long.class, "gmtCreate", false, "GMT_CREATE");
        public final static Property gmtModified = new Property(2, Long.class, "gmtModified", false, "GMT_MODIFIED");
        public final static Property courseId = new Property(3, Long.class, "courseId", false, "COURSE_ID");
        public final static Property closeVisableStatus = new Property(4, Integer.class, "closeVisableStatus", false, "CLOSE_VISABLE_STATUS");
        public final static Property startTime = new Property(5, Long.class, "startTime", false, "START_TIME");
        public final static Property duration = new Property(6, String.class, "duration", false, "DURATION");
        public final static Property endTime = new Property(7, Long.class, "endTime", false, "END_TIME");
        /**
         * Declared Boolean but backed by an INTEGER column, as are specialChargeableTerm and
         * enrolled.
         */
        public final static Property needPassword = new Property(8, Boolean.class, "needPassword", false, "NEED_PASSWORD");
        public final static Property publishStatus = new Property(9, Integer.class, "publishStatus", false, "PUBLISH_STATUS");
        public final static Property courseLoad = new Property(10, String.class, "courseLoad", false, "COURSE_LOAD");
        public final static Property smallPhoto = new Property(11, String.class, "smallPhoto", false, "SMALL_PHOTO");
        public final static Property bigPhoto = new Property(12, String.class, "bigPhoto", false, "BIG_PHOTO");
        public final static Property firstPublishTime = new Property(13, Long.class, "firstPublishTime", false, "FIRST_PUBLISH_TIME");
        public final static Property videoId = new Property(14, Long.class, "videoId", false, "VIDEO_ID");
        public final static Property description = new Property(15, String.class, "description", false, "DESCRIPTION");
        public final static Property bgKnowledge = new Property(16, String.class, "bgKnowledge", false, "BG_KNOWLEDGE");
        public final static Property outline = new Property(17, String.class, "outline", false, "OUTLINE");
        public final static Property reommendRead = new Property(18, String.class, "reommendRead", false, "REOMMEND_READ");
        public final static Property courseStyle = new Property(19, String.class, "courseStyle", false, "COURSE_STYLE");
        public final static Property faq = new Property(20, String.class, "faq", false, "FAQ");
        public final static Property jsonContent = new Property(21, String.class, "jsonContent", false, "JSON_CONTENT");
        public final static Property requirementsForCert = new Property(22, String.class, "requirementsForCert", false, "REQUIREMENTS_FOR_CERT");
        public final static Property descriptionForCert = new Property(23, String.class, "descriptionForCert", false, "DESCRIPTION_FOR_CERT");
        public final static Property requirements = new Property(24, String.class, "requirements", false, "REQUIREMENTS");
        public final static Property specialChargeableTerm = new Property(25, Boolean.class, "specialChargeableTerm", false, "SPECIAL_CHARGEABLE_TERM");
        public final static Property timeToFreeze = new Property(26, Long.class, "timeToFreeze", false, "TIME_TO_FREEZE");
        public final static Property mode = new Property(27, Integer.class, "mode", false, "MODE");
        public final static Property times = new Property(28, Integer.class, "times", false, "TIMES");
        public final static Property fromTermId = new Property(29, Long.class, "fromTermId", false, "FROM_TERM_ID");
        public final static Property schoolId = new Property(30, Long.class, "schoolId", false, "SCHOOL_ID");
        /**
         * The third Boolean property, stored as INTEGER 1 or 0 like the other two.
         */
        public final static Property enrolled = new Property(31, Boolean.class, "enrolled", false, "ENROLLED");
        public final static Property json_chapters = new Property(32, String.class, "json_chapters", false, "JSON_CHAPTERS");
        public final static Property json_chiefLector = new Property(33, String.class, "json_chiefLector", false, "JSON_CHIEF_LECTOR");
        public final static Property json_staffLectors = new Property(34, String.class, "json_staffLectors", false, "JSON_STAFF_LECTORS");
        public final static Property json_staffAssists = new Property(35, String.class, "json_staffAssists", false, "JSON_STAFF_ASSISTS");
        public final static Property json_previousCourseDtos = new Property(36, String.class, "json_previousCourseDtos", false, "JSON_PREVIOUS_COURSE_DTOS");
        public final static Property json_announcementDtos = new Property(37, String.class, "json_announcementDtos", false, "JSON_ANNOUNCEMENT_DTOS");
        public final static Property json_exams = new Property(38, String.class, "json_exams", false, "JSON_EXAMS");
        public final static Property extraInfo = new Property(39, String.class, "extraInfo", false, "EXTRA_INFO");
        /**
         * Java name gdExtra, property name and column GDEXTRA; ordinal 40 makes it bind index 41
         * and cursor column offset + 40.
         */
        public final static Property gdExtra = new Property(40, String.class, "GDEXTRA", false, "GDEXTRA");
    };

    /**
     * Passes the config and session straight to BaseDao; this class keeps no instance state of its
     * own.
     */
    public GDMocTermDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false the plain CREATE TABLE fails with an SQLite error if the table
     * already exists; with true an existing table is kept as is, even if its columns differ from
     * this list.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Each line adds one column: INTEGER covers the Long, Integer and Boolean fields and TEXT
        // covers every String field, and the list order fixes each column's position for
        // bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "'GDMOC_TERM_DTO' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'GMT_CREATE' INTEGER," + // 1: gmtCreate
                "'GMT_MODIFIED' INTEGER," + // 2: gmtModified
                "'COURSE_ID' INTEGER," + // 3: courseId
                "'CLOSE_VISABLE_STATUS' INTEGER," + // 4: closeVisableStatus
                "'START_TIME' INTEGER," + // 5: startTime
                "'DURATION' TEXT," + // 6: duration
                "'END_TIME' INTEGER," + // 7: endTime
                "'NEED_PASSWORD' INTEGER," + // 8: needPassword
                "'PUBLISH_STATUS' INTEGER," + // 9: publishStatus
                "'COURSE_LOAD' TEXT," + // 10: courseLoad
                "'SMALL_PHOTO' TEXT," + // 11: smallPhoto
                "'BIG_PHOTO' TEXT," + // 12: bigPhoto
                "'FIRST_PUBLISH_TIME' INTEGER," + // 13: firstPublishTime
                "'VIDEO_ID' INTEGER," + // 14: videoId
                "'DESCRIPTION' TEXT," + // 15: description
                "'BG_KNOWLEDGE' TEXT," + // 16: bgKnowledge
                "'OUTLINE' TEXT," + // 17: outline
                "'REOMMEND_READ' TEXT," + // 18: reommendRead
                "'COURSE_STYLE' TEXT," + // 19: courseStyle
                "'FAQ' TEXT," + // 20: faq
                "'JSON_CONTENT' TEXT," + // 21: jsonContent
                "'REQUIREMENTS_FOR_CERT' TEXT," + // 22: requirementsForCert
                "'DESCRIPTION_FOR_CERT' TEXT," + // 23: descriptionForCert
                "'REQUIREMENTS' TEXT," + // 24: requirements
                "'SPECIAL_CHARGEABLE_TERM' INTEGER," + // 25: specialChargeableTerm
                "'TIME_TO_FREEZE' INTEGER," + // 26: timeToFreeze
                "'MODE' INTEGER," + // 27: mode
                "'TIMES' INTEGER," + // 28: times
                "'FROM_TERM_ID' INTEGER," + // 29: fromTermId
                "'SCHOOL_ID' INTEGER," + // 30: schoolId
                "'ENROLLED' INTEGER," + // 31: enrolled
                "'JSON_CHAPTERS' TEXT," + // 32: json_chapters
                "'JSON_CHIEF_LECTOR' TEXT," + // 33: json_chiefLector
                "'JSON_STAFF_LECTORS' TEXT," + // 34: json_staffLectors
                "'JSON_STAFF_ASSISTS' TEXT," + // 35: json_staffAssists
                "'JSON_PREVIOUS_COURSE_DTOS' TEXT," + // 36: json_previousCourseDtos
                "'JSON_ANNOUNCEMENT_DTOS' TEXT," + // 37: json_announcementDtos
                "'JSON_EXAMS' TEXT," + // 38: json_exams
                "'EXTRA_INFO' TEXT," + // 39: extraInfo
                "'GDEXTRA' TEXT);"); // 40: GDEXTRA
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GDMocTermDto entity) {
        // Clears all 41 parameters first, because every field below is bound only when non-null; a
        // reused statement would otherwise keep the previous term's values in the skipped slots.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so on insert the ID column receives NULL and
        // SQLite assigns the next rowid.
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

        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(4, courseId);
        }

        Integer closeVisableStatus = entity.getCloseVisableStatus();
        if (closeVisableStatus != null) {
            // Integer values widen to long for bindLong and land in the same INTEGER storage as
            // the Long fields.
            stmt.bindLong(5, closeVisableStatus);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(6, startTime);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            // duration is a String, so it binds with bindString at index 7, between two Long time
            // values.
            stmt.bindString(7, duration);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(8, endTime);
        }

        Boolean needPassword = entity.getNeedPassword();
        if (needPassword != null) {
            // Booleans become 1L or 0L, so needPassword true binds 1 at index 9; a null Boolean
            // binds nothing and the column stays NULL, which keeps null distinct from false.
            stmt.bindLong(9, needPassword ? 1L : 0L);
        }

        Integer publishStatus = entity.getPublishStatus();
        if (publishStatus != null) {
            // publishStatus, ordinal 9, binds at index 10, right after the needPassword Boolean.
            stmt.bindLong(10, publishStatus);
        }

        String courseLoad = entity.getCourseLoad();
        if (courseLoad != null) {
            stmt.bindString(11, courseLoad);
        }

        String smallPhoto = entity.getSmallPhoto();
        if (smallPhoto != null) {
            stmt.bindString(12, smallPhoto);
        }

        String bigPhoto = entity.getBigPhoto();
        if (bigPhoto != null) {
            stmt.bindString(13, bigPhoto);
        }

        Long firstPublishTime = entity.getFirstPublishTime();
        if (firstPublishTime != null) {
            stmt.bindLong(14, firstPublishTime);
        }

        Long videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(15, videoId);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(16, description);
        }

        String bgKnowledge = entity.getBgKnowledge();
        if (bgKnowledge != null) {
            stmt.bindString(17, bgKnowledge);
        }

        String outline = entity.getOutline();
        if (outline != null) {
            stmt.bindString(18, outline);
        }

        String reommendRead = entity.getReommendRead();
        if (reommendRead != null) {
            stmt.bindString(19, reommendRead);
        }

        String courseStyle = entity.getCourseStyle();
        if (courseStyle != null) {
            stmt.bindString(20, courseStyle);
        }

        String faq = entity.getFaq();
        if (faq != null) {
            stmt.bindString(21, faq);
        }

        String jsonContent = entity.getJsonContent();
        if (jsonContent != null) {
            // jsonContent is bound as given; no JSON is parsed or checked here.
            stmt.bindString(22, jsonContent);
        }

        String requirementsForCert = entity.getRequirementsForCert();
        if (requirementsForCert != null) {
            stmt.bindString(23, requirementsForCert);
        }

        String descriptionForCert = entity.getDescriptionForCert();
        if (descriptionForCert != null) {
            stmt.bindString(24, descriptionForCert);
        }

        String requirements = entity.getRequirements();
        if (requirements != null) {
            stmt.bindString(25, requirements);
        }

        Boolean specialChargeableTerm = entity.getSpecialChargeableTerm();
        if (specialChargeableTerm != null) {
            // Same 1/0 encoding, at index 26 for ordinal 25.
            stmt.bindLong(26, specialChargeableTerm ? 1L : 0L);
        }

        Long timeToFreeze = entity.getTimeToFreeze();
        if (timeToFreeze != null) {
            stmt.bindLong(27, timeToFreeze);
        }

        Integer mode = entity.getMode();
        if (mode != null) {
            // mode and times are Integer fields bound at 28 and 29; readEntity reads them back
            // with getInt.
            stmt.bindLong(28, mode);
        }

        Integer times = entity.getTimes();
        if (times != null) {
            stmt.bindLong(29, times);
        }

        Long fromTermId = entity.getFromTermId();
        if (fromTermId != null) {
            stmt.bindLong(30, fromTermId);
        }

        Long schoolId = entity.getSchoolId();
        if (schoolId != null) {
            stmt.bindLong(31, schoolId);
        }

        Boolean enrolled = entity.getEnrolled();
        if (enrolled != null) {
            // Same 1/0 encoding, at index 32 for ordinal 31.
            stmt.bindLong(32, enrolled ? 1L : 0L);
        }

        String json_chapters = entity.getJson_chapters();
        if (json_chapters != null) {
            // From here to the end the indexes continue at ordinal plus one, json_chapters at 33
            // through GDEXTRA at 41; inserting a column in the middle shifts every later index
            // here and every later offset in readEntity.
            stmt.bindString(33, json_chapters);
        }

        String json_chiefLector = entity.getJson_chiefLector();
        if (json_chiefLector != null) {
            stmt.bindString(34, json_chiefLector);
        }

        String json_staffLectors = entity.getJson_staffLectors();
        if (json_staffLectors != null) {
            stmt.bindString(35, json_staffLectors);
        }

        String json_staffAssists = entity.getJson_staffAssists();
        if (json_staffAssists != null) {
            stmt.bindString(36, json_staffAssists);
        }

        String json_previousCourseDtos = entity.getJson_previousCourseDtos();
        if (json_previousCourseDtos != null) {
            stmt.bindString(37, json_previousCourseDtos);
        }

        String json_announcementDtos = entity.getJson_announcementDtos();
        if (json_announcementDtos != null) {
            stmt.bindString(38, json_announcementDtos);
        }

        String json_exams = entity.getJson_exams();
        if (json_exams != null) {
            stmt.bindString(39, json_exams);
        }

        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(40, extraInfo);
        }

        String gdExtra = entity.getGDEXTRA();
        if (gdExtra != null) {
            // GDEXTRA is bound last, at 41, the highest parameter index for this table.
            stmt.bindString(41, gdExtra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this table's columns in the row; a NULL ID gives null
        // instead of getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GDMocTermDto readEntity(Cursor cursor, int offset) {
        // Builds the entity with one positional constructor call, reading column offset + i for
        // argument i; with offset 0, schoolId comes from column 30 and enrolled from column 31,
        // and each NULL becomes a null field. The three Boolean columns are read as getShort(...)
        // != 0, so 1 or any other non-zero value gives true and 0 gives false, undoing the 1/0
        // encoding in bindValues.
        return new GDMocTermDto( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // gmtCreate
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // gmtModified
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // courseId
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // closeVisableStatus
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // startTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // duration
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // endTime
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // needPassword
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // publishStatus
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // courseLoad
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // smallPhoto
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bigPhoto
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // firstPublishTime
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // videoId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // description
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bgKnowledge
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // outline
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // reommendRead
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // courseStyle
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // faq
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // jsonContent
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // requirementsForCert
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // descriptionForCert
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // requirements
                cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // specialChargeableTerm
                cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // timeToFreeze
                cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // mode
                cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // times
                cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // fromTermId
                cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // schoolId
                cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // enrolled
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // json_chapters
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // json_chiefLector
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // json_staffLectors
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // json_staffAssists
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // json_previousCourseDtos
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // json_announcementDtos
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // json_exams
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // extraInfo
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40) // GDEXTRA
        );
    }

    @Override
    protected Long updateKeyAfterInsert(GDMocTermDto entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity's id; because ID is INTEGER
        // PRIMARY KEY the rowid is the key, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GDMocTermDto entity) {
        // A null entity gives a null key; otherwise it returns whatever id holds, which stays null
        // until an insert or an explicit setId fills it.
        return entity != null ? entity.getId() : null;
    }
}
