package com.netease.framework.db;

import android.database.Cursor;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO's AbstractDao for the app's DAOs: their rows can be updated, and none is refreshed
 * in place, so reading a cursor into an existing entity is not supported.
 */
public abstract class BaseDao<T, K> extends AbstractDao<T, K> {

    protected BaseDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
