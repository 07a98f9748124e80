/*
 * Maps GDMobMessageDto entities to and from rows of GDMOB_MESSAGE_DTO in the same way as the other
 * DAOs here: BaseDao calls the untyped overrides, which cast and delegate to the typed methods.
 * The eleven columns follow the Properties ordinals. readEntity uses these as cursor offsets, and
 * bindValues uses them plus one as parameter indexes. Unlike the other DAOs shown, the key column
 * is named ID rather than _id.
 */
package com.netease.edu.study.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.netease.framework.db.BaseDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GDMobMessageDtoDao extends BaseDao {
    public static final String TABLENAME = "GDMOB_MESSAGE_DTO";

    /**
     * Ordinals 0 to 10 must match the readEntity argument order and the bind indexes 1 to 11. Only
     * id is the primary key.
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
        public static final Property gdExtra = new Property(10, String.class, "GDEXTRA", false, "GDEXTRA");
    }

    /**
     * Returns null for a null entity; otherwise returns the stored id, which may itself be null.
     */
    public Long extractKey(GDMobMessageDto entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * The key is the first of this entity's columns, at offset + 0. A NULL maps to null.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Each column is null-checked so a SQL NULL stays null; for example, a NULL BIG_TYPE gives
     * bigType null, not 0. Integer columns are read with getInt, Long columns with getLong and
     * text columns with getString.
     */
    public GDMobMessageDto readEntity(Cursor cursor, int offset) {
        return new GDMobMessageDto(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)), cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)), cursor.isNull(offset + 3) ? null : Integer.valueOf(cursor.getInt(offset + 3)), cursor.isNull(offset + 4) ? null : Integer.valueOf(cursor.getInt(offset + 4)), cursor.isNull(offset + 5) ? null : Integer.valueOf(cursor.getInt(offset + 5)), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), cursor.isNull(offset + 7) ? null : Integer.valueOf(cursor.getInt(offset + 7)), cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * Writes the inserted row id back into the entity and returns the same value. A null entity
     * throws NullPointerException.
     */
    protected Long updateKey(GDMobMessageDto entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Clearing first ensures that fields skipped below because they are null are bound as NULL
     * rather than keeping the previous row's value.
     */
    protected void bindValues(SQLiteStatement stmt, GDMobMessageDto entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        Long gmtCreate = entity.getGmtCreate();
        if (gmtCreate != null) {
            stmt.bindLong(2, gmtCreate.longValue());
        }
        Long gmtModified = entity.getGmtModified();
        if (gmtModified != null) {
            stmt.bindLong(3, gmtModified.longValue());
        }
        Integer type = entity.getType();
        if (type != null) {
            // Integer fields are widened to long for bindLong. For example, type 2 becomes 2L at
            // index 4 and is read back with getInt at offset + 3.
            stmt.bindLong(4, (long) type.intValue());
        }
        Integer bigType = entity.getBigType();
        if (bigType != null) {
            stmt.bindLong(5, (long) bigType.intValue());
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, (long) status.intValue());
        }
        String messageBody = entity.getMessageBody();
        if (messageBody != null) {
            // Text columns use bindString; messageBody, ordinal 6, goes to index 7.
            stmt.bindString(7, messageBody);
        }
        Integer linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindLong(8, (long) linkType.intValue());
        }
        String linkContent = entity.getLinkContent();
        if (linkContent != null) {
            stmt.bindString(9, linkContent);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        String GDEXTRA = entity.getGDEXTRA();
        if (GDEXTRA != null) {
            stmt.bindString(11, GDEXTRA);
        }
    }

    /**
     * Casts and delegates. A non-GDMobMessageDto argument throws ClassCastException, while a null
     * argument returns a null key.
     */
    @Override
    public Object getKey(Object entity) {
        return extractKey((GDMobMessageDto) entity);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((GDMobMessageDto) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (GDMobMessageDto) entity);
    }

    /**
     * Config and session are passed straight to BaseDao. The constructor is protected, so only
     * this package or subclasses can create instances.
     */
    protected GDMobMessageDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
}
