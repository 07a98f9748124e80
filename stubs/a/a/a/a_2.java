package a.a.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Constructor;
import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Adapter: greenDAO's AbstractDao (de.greenrobot.dao) under its ProGuard-shrunk name. Each of
 * greenDAO's hooks has its shrunk name too (a, c, d); a DAO overrides one name of each pair and the
 * other calls it.
 */
public abstract class a_2<T, K> extends AbstractDao<T, K> {

    private static final ThreadLocal<DaoConfig> NEXT_CONFIG = new ThreadLocal<DaoConfig>();

    public a_2(DaoConfig config, AbstractDaoSession daoSession) {
        super(config != null ? config : NEXT_CONFIG.get(), daoSession);
    }

    /**
     * Makes a DAO whose constructor passes no config (super(null, null)) on the given database; the
     * config is read from the DAO class (TABLENAME, Properties) as greenDAO does.
     */
    @SuppressWarnings("unchecked")
    public static <D> D create(Class<D> daoClass, SQLiteDatabase db) {
        NEXT_CONFIG.set(new DaoConfig(db, (Class) daoClass));
        try {
            Constructor<D> constructor = daoClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new DaoException("Could not create " + daoClass.getName(), e);
        } finally {
            NEXT_CONFIG.remove();
        }
    }

    /** getKey */
    protected K a(T entity) {
        return getKey(entity);
    }

    /** updateKeyAfterInsert */
    protected K a(T entity, long rowId) {
        return updateKeyAfterInsert(entity, rowId);
    }

    /** bindValues */
    protected void a(SQLiteStatement stmt, T entity) {
        bindValues(stmt, entity);
    }

    /** readKey */
    protected K c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /** readEntity */
    protected T d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    @Override
    protected K getKey(T entity) {
        return a(entity);
    }

    @Override
    protected K updateKeyAfterInsert(T entity, long rowId) {
        return a(entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        a(stmt, entity);
    }

    @Override
    protected K readKey(Cursor cursor, int offset) {
        return c(cursor, offset);
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        return d(cursor, offset);
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported");
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** insert */
    public long b(T entity) {
        return insert(entity);
    }

    /** update */
    public void c(T entity) {
        update(entity);
    }

    /** deleteInTx */
    public void a(T[] entities) {
        deleteInTx(entities);
    }

    /** loadAll */
    public List<T> e() {
        return loadAll();
    }

    /** deleteAll */
    public void f() {
        deleteAll();
    }
}
