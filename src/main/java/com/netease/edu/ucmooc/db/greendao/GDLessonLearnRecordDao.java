/*
 * Maps LessonLearnRecord2 objects to rows of the SQLite table GDLESSON_LEARN_RECORD and back, as a
 * subclass of BaseDao. createTable builds the ten-column schema. bindValues copies an entity's
 * fields into a prepared statement, and readLessonLearnRecord and readLongKey rebuild an entity or
 * its key from a cursor. updateKeyAfterInsert and getKey keep the entity's id in step with the row
 * id. Each column has one ordinal, and it must agree in four places: the Properties list, the
 * CREATE TABLE column order, the bind index (ordinal plus one) and the cursor position (offset
 * plus ordinal).
 */
package com.netease.edu.ucmooc.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDLessonLearnRecordDao extends BaseDao {

    /**
     * Must match the table name written out literally in createTable, because the two strings are
     * kept separately.
     */
    public static final String TABLENAME = "GDLESSON_LEARN_RECORD";

    /**
     * Column descriptors in greenDAO Property form: ordinal, Java type, property name, primary-key
     * flag and column name. Only id is flagged as the key, and it maps to the column _id.
     */
    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property courseId = new Property(1, Long.class, "courseId", false, "COURSE_ID");
        public static final Property lessonId = new Property(2, Long.class, "lessonId", false, "LESSON_ID");
        public static final Property lessonType = new Property(3, Integer.class, "lessonType", false, "LESSON_TYPE");
        public static final Property progress = new Property(4, Integer.class, "progress", false, "PROGRESS");
        public static final Property status = new Property(5, Integer.class, "status", false, "STATUS");
        public static final Property baseLine = new Property(6, Long.class, "baseLine", false, "BASE_LINE");
        public static final Property lastModify = new Property(7, Long.class, "lastModify", false, "LAST_MODIFY");
        public static final Property finishMark = new Property(8, Integer.class, "finishMark", false, "FINISH_MARK");
        public static final Property gdExtra = new Property(9, String.class, "GDEXTRA", false, "GDEXTRA");
    };


    public GDLessonLearnRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists. With
        // false, SQLite rejects the statement for an existing table and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GDLESSON_LEARN_RECORD' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'COURSE_ID' INTEGER," + // 1: courseId
                "'LESSON_ID' INTEGER," + // 2: lessonId
                "'LESSON_TYPE' INTEGER," + // 3: lessonType
                "'PROGRESS' INTEGER," + // 4: progress
                "'STATUS' INTEGER," + // 5: status
                "'BASE_LINE' INTEGER," + // 6: baseLine
                "'LAST_MODIFY' INTEGER," + // 7: lastModify
                "'FINISH_MARK' INTEGER," + // 8: finishMark
                "'GDEXTRA' TEXT);"); // 9: extra
    }

    /**
     * Untyped entry point. The cast throws ClassCastException for anything but a
     * LessonLearnRecord2.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (LessonLearnRecord2)entity);
    }

    protected void bindValues(SQLiteStatement stmt, LessonLearnRecord2 entity) {
        // Bindings on a reused statement persist until cleared. Without this call, a null field
        // would keep the previous row's value instead of being stored as NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so the INTEGER PRIMARY KEY column receives NULL and SQLite
        // assigns a fresh row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(2, courseId);
        }
 
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(3, lessonId);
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
 
        String extra = entity.getGDEXTRA();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    } 

    /**
     * Reads only the key column at the start of the row. It returns null for NULL rather than the
     * 0 that getLong would give.
     */
    public Long readLongKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    } 

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readLessonLearnRecord(cursor, offset);
    }   

    /**
     * Reads columns relative to offset, so the row need not begin at cursor column 0. For example,
     * with offset 3, progress (ordinal 4) comes from cursor column 7. The isNull checks keep
     * missing values as null instead of 0.
     */
    public LessonLearnRecord2 readLessonLearnRecord(Cursor cursor, int offset) {
        LessonLearnRecord2 entity = new LessonLearnRecord2(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // courseId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lessonId
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // lessonType
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // progress
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // baseLine
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // lastModify
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // finishMark
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // extra
        );
        return entity;
    }
     
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((LessonLearnRecord2)entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((LessonLearnRecord2)entity);
    }

    /**
     * After an insert, the row id is written back into the entity. Because _id is an INTEGER
     * PRIMARY KEY, it is the same value as the row id: an entity inserted with a null id that
     * SQLite gives row 42 ends up with id 42.
     */
    protected Long updateKeyAfterInsert(LessonLearnRecord2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has no id yet.
     */
    public Long getKey(LessonLearnRecord2 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
