package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Each entry's first number is its column position. bindValues binds it at that number plus one,
 * because statement parameters start at 1, and readEntity reads it at offset plus that number. Keep the
 * Properties list, bindValues and readEntity in step when adding or moving a column.
 */
public class GDYocLessonLearnRecordDao extends BaseDao<LessonLearnRecord2, Long> {

    public static final String TABLENAME = "GDYOC_LESSON_LEARN_RECORD";

    /**
     * Properties of entity LessonLearnRecord2.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TermId = new Property(1, String.class, "termId", false, "TERM_ID");
        public final static Property UnitId = new Property(2, String.class, "unitId", false, "UNIT_ID");
        public final static Property LessonType = new Property(3, Integer.class, "lessonType", false, "LESSON_TYPE");
        public final static Property Progress = new Property(4, Integer.class, "progress", false, "PROGRESS");
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property BaseLine = new Property(6, Long.class, "baseLine", false, "BASE_LINE");
        public final static Property LastModify = new Property(7, Long.class, "lastModify", false, "LAST_MODIFY");
        public final static Property FinishMark = new Property(8, Integer.class, "finishMark", false, "FINISH_MARK");
        public final static Property GdExtra = new Property(9, String.class, "GDEXTRA", false, "GDEXTRA");
    }


    protected GDYocLessonLearnRecordDao(DaoConfig config, DaoSession daoSession) {
        super (config, daoSession);
    }

    /** Binds the entity's non-null columns to the statement. */
    @Override
    protected void bindValues(SQLiteStatement stmt, LessonLearnRecord2 entity) {
        // The statement may be reused across rows. Clearing it first leaves every null field bound
        // as NULL rather than holding the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String termId = entity.getTermId();
        if (termId != null) {
            stmt.bindString(2, termId);
        }

        String unitId = entity.getUnitId();
        if (unitId != null) {
            stmt.bindString(3, unitId);
        }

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

        String gdExtra = entity.getGdExtra();
        if (gdExtra != null) {
            stmt.bindString(10, gdExtra);
        }
    }

    /** Reads the key column at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LessonLearnRecord2 readEntity(Cursor cursor, int offset) {
        // The arguments follow column order 0 to 9. Each NULL column becomes null rather than 0 or
        // an empty string.
        LessonLearnRecord2 entity = new LessonLearnRecord2(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // termId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unitId
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // lessonType
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // progress
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // baseLine
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // lastModify
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // finishMark
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // gdExtra
        );
        return entity;
    }

    /** Stores the inserted row id as the entity's id. */
    @Override
    protected Long updateKeyAfterInsert(LessonLearnRecord2 entity, long rowId) {
        // The row id from the insert is written back, so the entity carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** Returns the entity's id, or null for a null entity. */
    @Override
    public Long getKey(LessonLearnRecord2 entity) {
        // A null entity yields null instead of throwing.
        return entity != null ? entity.getId() : null;
    }
}
