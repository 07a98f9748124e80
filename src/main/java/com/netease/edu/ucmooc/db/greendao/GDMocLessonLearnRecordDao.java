/*
 * Converts between GDMocLessonLearnRecord objects and rows of a ten-column SQLite table. greenDAO
 * calls bindValues to fill an insert statement from an entity, readKey and readEntity to turn a
 * cursor row back into a key or an object, and updateKeyAfterInsert to give a newly inserted
 * object its rowid. The column order is shared by the Properties ordinals, createTable, the bind
 * indexes (ordinal plus one) and the cursor positions (offset plus ordinal), and must stay in step
 * across all four.
 */
package com.netease.edu.ucmooc.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GDMOC_LESSON_LEARN_RECORD.
 */
public class GDMocLessonLearnRecordDao extends BaseDao<GDMocLessonLearnRecord, Long> {

    public static final String TABLENAME = "GDMOC_LESSON_LEARN_RECORD";

    /**
     * The Java name of the last property is gdExtra, while its property name and column are both
     * GDEXTRA; query code refers to it as Properties.gdExtra.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property termId = new Property(1, Long.class, "termId", false, "TERM_ID");
        public final static Property unitId = new Property(2, Long.class, "unitId", false, "UNIT_ID");
        public final static Property lessonType = new Property(3, Integer.class, "lessonType", false, "LESSON_TYPE");
        public final static Property progress = new Property(4, Integer.class, "progress", false, "PROGRESS");
        public final static Property status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property baseLine = new Property(6, Long.class, "baseLine", false, "BASE_LINE");
        public final static Property lastModify = new Property(7, Long.class, "lastModify", false, "LAST_MODIFY");
        public final static Property finishMark = new Property(8, Integer.class, "finishMark", false, "FINISH_MARK");
        public final static Property gdExtra = new Property(9, String.class, "GDEXTRA", false, "GDEXTRA");
    };

    public GDMocLessonLearnRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Nine of the ten columns are INTEGER, including those behind Integer fields, and only GDEXTRA
     * is TEXT; each quoted name must match the column name given in Properties.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'GDMOC_LESSON_LEARN_RECORD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TERM_ID' INTEGER," + // 1: termId
                "'UNIT_ID' INTEGER," + // 2: unitId
                "'LESSON_TYPE' INTEGER," + // 3: lessonType
                "'PROGRESS' INTEGER," + // 4: progress
                "'STATUS' INTEGER," + // 5: status
                "'BASE_LINE' INTEGER," + // 6: baseLine
                "'LAST_MODIFY' INTEGER," + // 7: lastModify
                "'FINISH_MARK' INTEGER," + // 8: finishMark
                "'GDEXTRA' TEXT);"); // 9: GDEXTRA
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GDMocLessonLearnRecord entity) {
        // Needed because null fields are skipped below; without it a reused statement would still
        // hold the previous record's values in those slots.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long termId = entity.getTermId();
        if (termId != null) {
            stmt.bindLong(2, termId);
        }

        Long unitId = entity.getUnitId();
        if (unitId != null) {
            stmt.bindLong(3, unitId);
        }

        // Integer fields use the same bindLong as the Long ones, since SQLite stores both as
        // INTEGER.
        Integer lessonType = entity.getLessonType();
        if (lessonType != null) {
            stmt.bindLong(4, lessonType);
        }

        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(5, progress);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }

        Long baseLine = entity.getBaseLine();
        if (baseLine != null) {
            stmt.bindLong(7, baseLine);
        }

        Long lastModify = entity.getLastModify();
        if (lastModify != null) {
            stmt.bindLong(8, lastModify);
        }

        Integer finishMark = entity.getFinishMark();
        if (finishMark != null) {
            stmt.bindLong(9, finishMark);
        }

        // Bound at index 10, the last one, matching ordinal 9 of Properties.gdExtra.
        String gdExtra = entity.getGDEXTRA();
        if (gdExtra != null) {
            stmt.bindString(10, gdExtra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this table's first column, counted from offset; a NULL key reads as null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GDMocLessonLearnRecord readEntity(Cursor cursor, int offset) {
        // Integer columns are read with getInt and Long columns with getLong; for example
        // progress, ordinal 4, comes from offset + 4, and a NULL there gives a null progress
        // rather than 0.
        return new GDMocLessonLearnRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // termId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // unitId
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // lessonType
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // progress
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // baseLine
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // lastModify
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // finishMark
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // GDEXTRA
        );
    }

    @Override
    protected Long updateKeyAfterInsert(GDMocLessonLearnRecord entity, long rowId) {
        // Stores the rowid on the entity; because '_id' is INTEGER PRIMARY KEY, the rowid and the
        // key are the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GDMocLessonLearnRecord entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }
}
