/*
 * Maps GDTermMobVo entities to rows of the GDTERM_MOB_VO SQLite table and back, on top of BaseDao.
 * bindValues copies the 29 entity fields into a prepared statement's 1-based parameters.
 * readEntity rebuilds an entity from 29 consecutive cursor columns. readKey, getKey and
 * updateKeyAfterInsert handle the Long primary key held in the ID column. The Properties ordinals,
 * the bind indexes and the cursor offsets all describe one column order, so they must stay
 * aligned. Booleans are stored as 0/1 integers and Floats as doubles, and a null field is written
 * as NULL and reads back as null.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GDTERM_MOB_VO".
*/
public class GDTermMobVoDao extends BaseDao<GDTermMobVo, Long> {

    /**
     * Public constant naming the table this DAO reads and writes; it equals the name given in the
     * class Javadoc.
     */
    public static final String TABLENAME = "GDTERM_MOB_VO";

    /**
     * Column properties of entity GDTermMobVo.
    */
    public static class Properties {
        /**
         * Each ordinal is used in two places: readEntity reads the cursor column at offset + ordinal, and bindValues
         * binds at index ordinal + 1. For example, CourseId is ordinal 1, read at offset + 1 and
         * bound at index 2. Reordering or inserting a property means shifting all of these
         * together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * The primary-key flag is false here and on every later property, and only Id (ordinal 0)
         * is marked true, which is why readKey and getKey look at the ID column alone. The five
         * Property arguments are ordinal, Java type, entity field name, primary-key flag and SQL
         * column name.
         */
        public final static Property CourseId = new Property(1, Long.class, "courseId", false, "COURSE_ID");
        public final static Property TermType = new Property(2, Integer.class, "termType", false, "TERM_TYPE");
        public final static Property PublishStatus = new Property(3, Integer.class, "publishStatus", false, "PUBLISH_STATUS");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property FirstPublishTime = new Property(5, Long.class, "firstPublishTime", false, "FIRST_PUBLISH_TIME");
        public final static Property TargetUser = new Property(6, String.class, "targetUser", false, "TARGET_USER");
        /**
         * Declared Float, but bindValues writes it with bindDouble and readEntity reads it with
         * getFloat; DisconutPrice and CommonDiscountRate use the same pairing.
         */
        public final static Property Price = new Property(7, Float.class, "price", false, "PRICE");
        public final static Property LiveFlag = new Property(8, Integer.class, "liveFlag", false, "LIVE_FLAG");
        /**
         * Declared Boolean while the column holds an integer; IsAssist, IsSupportCert and
         * IsEvaluated follow the same 1/0 scheme in bindValues and readEntity.
         */
        public final static Property IsEnroll = new Property(9, Boolean.class, "isEnroll", false, "IS_ENROLL");
        public final static Property ReleaseType = new Property(10, Integer.class, "releaseType", false, "RELEASE_TYPE");
        public final static Property Options = new Property(11, Integer.class, "options", false, "OPTIONS");
        public final static Property IsAssist = new Property(12, Boolean.class, "isAssist", false, "IS_ASSIST");
        public final static Property DisconutPrice = new Property(13, Float.class, "disconutPrice", false, "DISCONUT_PRICE");
        public final static Property Description = new Property(14, String.class, "description", false, "DESCRIPTION");
        public final static Property IsSupportCert = new Property(15, Boolean.class, "isSupportCert", false, "IS_SUPPORT_CERT");
        public final static Property CommonDiscountLeftTime = new Property(16, Long.class, "commonDiscountLeftTime", false, "COMMON_DISCOUNT_LEFT_TIME");
        public final static Property CommonDiscountRate = new Property(17, Float.class, "commonDiscountRate", false, "COMMON_DISCOUNT_RATE");
        public final static Property CompositeType = new Property(18, Integer.class, "compositeType", false, "COMPOSITE_TYPE");
        public final static Property IsEvaluated = new Property(19, Boolean.class, "isEvaluated", false, "IS_EVALUATED");
        public final static Property EnrollStatus = new Property(20, Integer.class, "enrollStatus", false, "ENROLL_STATUS");
        public final static Property TermCompositeContentTitle = new Property(21, String.class, "termCompositeContentTitle", false, "TERM_COMPOSITE_CONTENT_TITLE");
        /**
         * This and the other JsonFor properties are plain String columns; this DAO binds and reads
         * the text unchanged and does no parsing of it.
         */
        public final static Property JsonForLectorVos = new Property(22, String.class, "jsonForLectorVos", false, "JSON_FOR_LECTOR_VOS");
        public final static Property JsonForTermScheduleMobVo = new Property(23, String.class, "jsonForTermScheduleMobVo", false, "JSON_FOR_TERM_SCHEDULE_MOB_VO");
        public final static Property JsonForTermOnDemandMobVo = new Property(24, String.class, "jsonForTermOnDemandMobVo", false, "JSON_FOR_TERM_ON_DEMAND_MOB_VO");
        public final static Property JsonForSupportTabs = new Property(25, String.class, "jsonForSupportTabs", false, "JSON_FOR_SUPPORT_TABS");
        public final static Property JsonForSingleTermCompositeMobVo = new Property(26, String.class, "jsonForSingleTermCompositeMobVo", false, "JSON_FOR_SINGLE_TERM_COMPOSITE_MOB_VO");
        public final static Property JsonForCourseAuthorizationVo = new Property(27, String.class, "jsonForCourseAuthorizationVo", false, "JSON_FOR_COURSE_AUTHORIZATION_VO");
        /**
         * Last property, ordinal 28: it is bound at index 29 and read at offset + 28, so the
         * entity spans 29 columns. A column added after it would take ordinal 29, bind index 30
         * and cursor position offset + 29, plus a new trailing constructor argument in readEntity.
         */
        public final static Property GDEXTRA = new Property(28, String.class, "GDEXTRA", false, "GDEXTRA");
    }


    /**
     * Forwards config and session unchanged to BaseDao and keeps no instance state of its own;
     * being protected, it is reachable only from this package and from subclasses.
     */
    protected GDTermMobVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GDTermMobVo entity) {
        // Every bind below is skipped when its field is null, so clearing first is what writes
        // NULL for those fields. Cleared parameters count as NULL, while without this call a
        // reused statement would keep whatever the previous entity bound at that index.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL; after an insert, updateKeyAfterInsert writes the
        // resulting row id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(2, courseId);
        }
 
        // Integer values widen to long for bindLong, and readEntity reads them back with getInt,
        // which gives the same value because it started within int range. The other Integer fields
        // repeat this.
        Integer termType = entity.getTermType();
        if (termType != null) {
            stmt.bindLong(3, termType);
        }
 
        Integer publishStatus = entity.getPublishStatus();
        if (publishStatus != null) {
            stmt.bindLong(4, publishStatus);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        Long firstPublishTime = entity.getFirstPublishTime();
        if (firstPublishTime != null) {
            stmt.bindLong(6, firstPublishTime);
        }
 
        String targetUser = entity.getTargetUser();
        if (targetUser != null) {
            stmt.bindString(7, targetUser);
        }
 
        Float price = entity.getPrice();
        if (price != null) {
            // The Float is widened to double for binding. readEntity reads it back with getFloat, which
            // yields the same float because the widening was exact.
            stmt.bindDouble(8, price);
        }
 
        Integer liveFlag = entity.getLiveFlag();
        if (liveFlag != null) {
            stmt.bindLong(9, liveFlag);
        }
 
        Boolean isEnroll = entity.getIsEnroll();
        if (isEnroll != null) {
            // Booleans are stored as 1 or 0. readEntity reads them back with getShort != 0, so any nonzero
            // stored value comes back as true.
            stmt.bindLong(10, isEnroll ? 1L: 0L);
        }
 
        Integer releaseType = entity.getReleaseType();
        if (releaseType != null) {
            stmt.bindLong(11, releaseType);
        }
 
        Integer options = entity.getOptions();
        if (options != null) {
            stmt.bindLong(12, options);
        }
 
        Boolean isAssist = entity.getIsAssist();
        if (isAssist != null) {
            stmt.bindLong(13, isAssist ? 1L : 0L);
        }
 
        Float disconutPrice = entity.getDisconutPrice();
        if (disconutPrice != null) {
            stmt.bindDouble(14, disconutPrice);
        }

        String description = entity.getDescription();
        if (description != null){
            stmt.bindString(15,description);
        }

        Boolean isSupportCert=entity.getIsSupportCert();
        if (isSupportCert!=null){
            stmt.bindLong(16,isSupportCert ? 1L:0L);
        }

        // Long fields such as this one bind with bindLong and read with getLong, so the full
        // 64-bit value round-trips without conversion.
        Long commonDiscountLeftTime=entity.getCommonDiscountLeftTime();
        if (commonDiscountLeftTime!=null){
            stmt.bindLong(17,commonDiscountLeftTime);
        }

        Float commonDiscountRate=entity.getCommonDiscountRate();
        if (commonDiscountRate!=null){
            stmt.bindDouble(18,commonDiscountRate);
        }

        Integer compositeType=entity.getCompositeType();
        if (compositeType!=null){
            stmt.bindLong(19,compositeType);
        }

        Boolean isEvaluated =entity.getIsEvaluated();
        if (isEvaluated!=null){
            stmt.bindLong(20,isEvaluated ? 1L :0L);
        }

        Integer enrollStatus=entity.getEnrollStatus();
        if (enrollStatus!=null){
            stmt.bindLong(21,enrollStatus);
        }

        String termCompositeContentTitle=entity.getTermCompositeContentTitle();
        if (termCompositeContentTitle!=null){
            stmt.bindString(22,termCompositeContentTitle);
        }

        String jsonForLectorVos=entity.getJsonForLectorVos();
        if (jsonForLectorVos!=null){
            stmt.bindString(23,jsonForLectorVos);
        }

        String jsonForTermScheduleMobVo=entity.getJsonForTermScheduleMobVo();
        if (jsonForTermScheduleMobVo!=null){
            stmt.bindString(24,jsonForTermScheduleMobVo);
        }

        String jsonForTermOnDemandMobVo=entity.getJsonForTermOnDemandMobVo();
        if (jsonForTermOnDemandMobVo!=null){
            stmt.bindString(25,jsonForTermOnDemandMobVo);
        }

        String jsonForSupportTabs=entity.getJsonForSupportTabs();
        if (jsonForSupportTabs!=null){
            stmt.bindString(26,jsonForSupportTabs);
        }

        String jsonForSingleTermCompositeMobVo=entity.getJsonForSingleTermCompositeMobVo();
        if (jsonForSingleTermCompositeMobVo!=null){
            stmt.bindString(27,jsonForSingleTermCompositeMobVo);
        }

        String jsonForCourseAuthorizationVo=entity.getJsonForCourseAuthorizationVo();
        if (jsonForCourseAuthorizationVo!=null){
            stmt.bindString(28,jsonForCourseAuthorizationVo);
        }

        // Index 29 is the highest parameter bound here, one more than GDEXTRA's ordinal 28,
        // matching the 29 properties.
        String GDEXTRA=entity.getGDEXTRA();
        if (GDEXTRA!=null){
            stmt.bindString(29,GDEXTRA);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column at offset + 0. isNull is checked first because Cursor leaves
        // getLong on a NULL column implementation-defined, so a row without an id yields null
        // rather than a possible 0. With offset 3, for example, the key comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
     
    /** @inheritdoc */
    @SuppressWarnings("unchecked")
    @Override
    public GDTermMobVo readEntity(Cursor cursor, int offset) {
        // Passes 29 values by position to the GDTermMobVo constructor, so the argument order must
        // match that constructor exactly. Entity column i is read at offset + i: with offset 0 the
        // id is column 0 and GDEXTRA is column 28, and with offset 10 the same fields sit at 10
        // and 38. A NULL column gives null for its field. Otherwise strings come from getString,
        // Integers from getInt, Longs from getLong, Floats from getFloat, and Booleans from
        // getShort compared with 0.
        GDTermMobVo entity = new GDTermMobVo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // termType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // publishStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // firstPublishTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // targetUser
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // price
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // liveFlag
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isEnroll
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // releaseType
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // options
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isAssist
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // disconutPrice

                        cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // description

                        cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isSupportCert

                        cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // commonDiscountLeftTime

                        cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // commonDiscountRate

                        cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // compositeType

                        cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isEvaluated

                        cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // enrollStatus

                        cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // termCompositeContentTitle

                        cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // jsonForLectorVos

                        cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // jsonForTermScheduleMobVo

                        cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // jsonForTermOnDemandMobVo

                        cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // jsonForSupportTabs

                        cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // jsonForSingleTermCompositeMobVo

                        cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // jsonForCourseAuthorizationVo

                        cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // GDEXTRA
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GDTermMobVo entity, long rowId) {
        // Stores the row id in the entity so that a later getKey(entity) returns it, then returns the
        // same value boxed as Long.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GDTermMobVo entity) {
        // Returns null for a null entity and also for an entity whose id is unset, such as one
        // built without an id, so callers cannot tell these two cases apart from the result.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
