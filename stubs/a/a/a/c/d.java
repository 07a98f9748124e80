package a.a.a.c;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Adapter: greenDAO's QueryBuilder (de.greenrobot.dao.query) under its ProGuard-shrunk name.
 */
public class d<T> extends QueryBuilder<T> {

    public d(AbstractDao<T, ?> dao) {
        super(dao);
    }

    /** where */
    public d<T> a(WhereCondition cond, WhereCondition... condMore) {
        where(cond, condMore);
        return this;
    }

    /** limit */
    public d<T> a(int limit) {
        limit(limit);
        return this;
    }

    /** list */
    public List<T> b() {
        return list();
    }
}
