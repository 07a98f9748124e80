package a.a.a;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Adapter: greenDAO's Property (de.greenrobot.dao) under its ProGuard-shrunk name.
 */
public class g extends Property {

    public g(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }

    /** eq */
    public WhereCondition a(Object value) {
        return eq(value);
    }
}
