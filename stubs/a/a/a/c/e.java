package a.a.a.c;

import de.greenrobot.dao.query.WhereCondition;

/**
 * Adapter: greenDAO's WhereCondition (de.greenrobot.dao.query) under its ProGuard-shrunk name.
 */
public interface e extends WhereCondition {
}
