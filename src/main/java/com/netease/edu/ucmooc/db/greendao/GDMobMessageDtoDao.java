/*
 * Maps MobMessageDto2 objects to rows of the twelve-column table GDMOB_MESSAGE_DTO, as a subclass
 * of BaseDao. On the write path, bindValues fills a prepared statement field by field, and after
 * an insert updateKeyAfterInsert stores the new row id in the entity. On the read path,
 * readMobMessageDto and readLongKey rebuild an entity or just its key from a cursor. Column
 * positions come from the ordinals in Properties, and they must line up with the CREATE TABLE
 * order, the bind index (ordinal plus one) and the cursor offset.
 */
package com.netease.edu.ucmooc.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDMobMessageDtoDao extends BaseDao {

    /**
     * Kept separately from the literal name in createTable, so both must be changed together.
     */
    public static final String TABLENAME = "GDMOB_MESSAGE_DTO";

    /**
     * The key property maps to a column named ID, not _id. Every non-key field is nullable because
     * each uses a boxed type.
     */
    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "ID");
        public static final Property gmtCreate = new Property(1, Long.class, "gmtCreate", false, "GMT_CREATE");
        public static final Property gmtModified = new Property(2, Long.class, "gmtModified", false, "GMT_MODIFIED");
        public static final Property type = new Property(3, Integer.class, "type", false, "TYPE");
        public static final Property bigType = new Property(4, Integer.class, "bigType", false, "BIG_TYPE");
        public static final Property status = new Property(5, Integer.class, "status", false, "STATUS");
        public static final Property messageBody = new Property(6, String.class, "messageBody", false, "MESSAGE_BODY");
        public static final Property linkType = new Property(7, Integer.class, "linkType", false, "LINK_TYPE");
        public static final Property linkContent = new Property(8, String.class, "linkContent", false, "LINK_CONTENT");
        public static final Property content = new Property(9, String.class, "content", false, "CONTENT");
        public static final Property title = new Property(10, String.class, "title", false, "TITLE");
        public static final Property gdExtra = new Property(11, String.class, "GDEXTRA", false, "GDEXTRA");
    };


    public GDMobMessageDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists false makes execSQL throw when the table is already present. true leaves the
        // existing table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GDMOB_MESSAGE_DTO' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'GMT_CREATE' INTEGER," + // 1: gmtCreate
                "'GMT_MODIFIED' INTEGER," + // 2: gmtModified
                "'TYPE' INTEGER," + // 3: type
                "'BIG_TYPE' INTEGER," + // 4: bigType
                "'STATUS' INTEGER," + // 5: status
                "'MESSAGE_BODY' TEXT," + // 6: messageBody
                "'LINK_TYPE' INTEGER," + // 7: linkType
                "'LINK_CONTENT' TEXT," + // 8: linkContent
                "'CONTENT' TEXT," + // 9: content
                "'TITLE' TEXT," + // 10: title
                "'GDEXTRA' TEXT);"); // 11: extra
    }

    /**
     * Casts to MobMessageDto2, so passing any other entity type throws ClassCastException.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (MobMessageDto2)entity);
    }

    protected void bindValues(SQLiteStatement stmt, MobMessageDto2 entity) {
        // Clears values left from the previous use of a reused statement, so that each skipped
        // null field is written as NULL.
        stmt.clearBindings();
 
        // Leaving a null id unbound lets SQLite pick the row id for the INTEGER PRIMARY KEY
        // column.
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
 
        // Integer fields such as type are widened to long for binding and read back with getInt,
        // which keeps every value an Integer can hold.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
 
        Integer bigType = entity.getBigType();
        if (bigType != null) {
            stmt.bindLong(5, bigType);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }
 
        // Only null is skipped. An empty string is bound and stored as empty TEXT, not NULL.
        String messageBody = entity.getMessageBody();
        if (messageBody != null) {
            stmt.bindString(7, messageBody);
        }
 
        Integer linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindLong(8, linkType);
        }
 
        String linkContent = entity.getLinkContent();
        if (linkContent != null) {
            stmt.bindString(9, linkContent);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
 
        String extra = entity.getGDEXTRA();
        if (extra != null) {
            stmt.bindString(12, extra);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    } 

    /**
     * Looks only at column offset + 0. A NULL there yields null instead of 0.
     */
    public Long readLongKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    } 

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readMobMessageDto(cursor, offset);
    }   

    /**
     * Reads twelve columns starting at offset. For example, with offset 0, linkType (ordinal 7) is
     * read with getInt from column 7, and title (ordinal 10) with getString from column 10.
     * Checking isNull first keeps a missing value as null rather than 0 or a default.
     */
    public MobMessageDto2 readMobMessageDto(Cursor cursor, int offset) {
        MobMessageDto2 entity = new MobMessageDto2(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // gmtCreate
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // gmtModified
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // bigType
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // messageBody
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // linkType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // linkContent
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // content
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // extra
        );
        return entity;
    }
     
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((MobMessageDto2)entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((MobMessageDto2)entity);
    }

    /**
     * SQLite uses the row id as the value of an INTEGER PRIMARY KEY column. Setting it here makes
     * a freshly inserted entity carry its database key, and the same value is returned as the key.
     */
    protected Long updateKeyAfterInsert(MobMessageDto2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity, or one whose id has not been set, both give a null key.
     */
    public Long getKey(MobMessageDto2 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
