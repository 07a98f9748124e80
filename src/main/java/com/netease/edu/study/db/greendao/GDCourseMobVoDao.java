/*
 * Maps CourseMobVoEntity objects to and from rows of the course table by filling greenDAO's hooks.
 * bindValues writes an entity into a prepared statement, readEntity and readKey read a cursor row,
 * and getKey and updateKeyAfterInsert handle the ID key. Properties gives each column an ordinal,
 * a Java type and a column name, and DaoMaster builds the CREATE TABLE statement from it. The
 * statement slot for a property is its ordinal plus one, and its cursor column is offset plus the
 * ordinal. Adding a column therefore means changing Properties, both mappings and the entity
 * constructor together.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GDCOURSE_MOB_VO.
 */
public class GDCourseMobVoDao extends BaseDao<CourseMobVoEntity, Long> {

    /**
     * greenDAO's DaoConfig reads the table name from this constant, so renaming it points both
     * this DAO and DaoMaster's DDL at a different table.
     */
    public static final String TABLENAME = "GDCOURSE_MOB_VO";

    public static class Properties {
        /**
         * Only Id is marked as the primary key. Because it becomes an INTEGER PRIMARY KEY, it is
         * SQLite's rowid, which is why updateKeyAfterInsert can copy the row id into it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property CurrentTermId = new Property(1, Long.class, "currentTermId", false, "CURRENT_TERM_ID");
        public final static Property IsOnlineService = new Property(2, Boolean.class, "isOnlineService", false, "IS_ONLINE_SERVICE");
        public final static Property TermSupportMode = new Property(3, Integer.class, "termSupportMode", false, "TERM_SUPPORT_MODE");
        public final static Property CompositeType = new Property(4, Integer.class, "compositeType", false, "COMPOSITE_TYPE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property ShortIntroduction = new Property(6, String.class, "shortIntroduction", false, "SHORT_INTRODUCTION");
        public final static Property BigPhoto = new Property(7, String.class, "bigPhoto", false, "BIG_PHOTO");
        public final static Property VideoUrl = new Property(8, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property Provider = new Property(9, String.class, "provider", false, "PROVIDER");
        public final static Property ProviderPhotoUrl = new Property(10, String.class, "providerPhotoUrl", false, "PROVIDER_PHOTO_URL");
        public final static Property JsonForEvalStatVo = new Property(11, String.class, "jsonForEvalStatVo", false, "JSON_FOR_EVAL_STAT_VO");
        public final static Property JsonForConsulationRoleRelationMobVos = new Property(12, String.class, "jsonForConsulationRoleRelationMobVos", false, "JSON_FOR_CONSULATION_ROLE_RELATION_MOB_VOS");
        public final static Property JsonForAllTermMobVos = new Property(13, String.class, "jsonForAllTermMobVos", false, "JSON_FOR_ALL_TERM_MOB_VOS");
        public final static Property GDEXTRA = new Property(14, String.class, "GDEXTRA", false, "GDEXTRA");
    };

    @Override
    protected void bindValues(SQLiteStatement stmt, CourseMobVoEntity entity) {
        // Slots left unbound below stay NULL only because every binding is cleared first. Without
        // this step, a reused statement would keep the previous entity's value for a field that is
        // now null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long currentTermId = entity.getCurrentTermId();
        if (currentTermId != null) {
            stmt.bindLong(2, currentTermId);
        }

        Boolean isOnlineService = entity.getIsOnlineService();
        if (isOnlineService != null) {
            // true is stored as 1 and false as 0, matching the INTEGER column.
            stmt.bindLong(3, isOnlineService ? 1L : 0L);
        }

        Integer termSupportMode = entity.getTermSupportMode();
        if (termSupportMode != null) {
            stmt.bindLong(4, termSupportMode);
        }

        Integer compositeType = entity.getCompositeType();
        if (compositeType != null) {
            stmt.bindLong(5, compositeType);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String shortIntroduction = entity.getShortIntroduction();
        if (shortIntroduction != null) {
            stmt.bindString(7, shortIntroduction);
        }

        String bigPhoto = entity.getBigPhoto();
        if (bigPhoto != null) {
            stmt.bindString(8, bigPhoto);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(9, videoUrl);
        }

        String provider = entity.getProvider();
        if (provider != null) {
            stmt.bindString(10, provider);
        }

        String providerPhotoUrl = entity.getProviderPhotoUrl();
        if (providerPhotoUrl != null) {
            stmt.bindString(11, providerPhotoUrl);
        }

        String jsonForEvalStatVo = entity.getJsonForEvalStatVo();
        if (jsonForEvalStatVo != null) {
            stmt.bindString(12, jsonForEvalStatVo);
        }

        String jsonForConsulationRoleRelationMobVos = entity.getJsonForConsulationRoleRelationMobVos();
        if (jsonForConsulationRoleRelationMobVos != null) {
            stmt.bindString(13, jsonForConsulationRoleRelationMobVos);
        }

        String jsonForAllTermMobVos = entity.getJsonForAllTermMobVos();
        if (jsonForAllTermMobVos != null) {
            stmt.bindString(14, jsonForAllTermMobVos);
        }

        String gdExtra = entity.getGDEXTRA();
        if (gdExtra != null) {
            stmt.bindString(15, gdExtra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, the ID column, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourseMobVoEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same code works
        // when they follow other columns; with offset 3, name is read from column 8.
        // isOnlineService becomes true for any non-zero value, and each NULL column yields a null
        // field.
        return new CourseMobVoEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // currentTermId
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isOnlineService
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // termSupportMode
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // compositeType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shortIntroduction
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bigPhoto
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoUrl
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // provider
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // providerPhotoUrl
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // jsonForEvalStatVo
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // jsonForConsulationRoleRelationMobVos
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // jsonForAllTermMobVos
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // GDEXTRA
        );
    }

    @Override
    protected Long updateKeyAfterInsert(CourseMobVoEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseMobVoEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    /**
     * Protected, so DaoSession in this package builds it with the config that DaoMaster.config
     * reads from this class.
     */
    protected GDCourseMobVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
}
