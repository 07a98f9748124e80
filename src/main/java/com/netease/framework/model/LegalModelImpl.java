package com.netease.framework.model;

import java.util.Iterator;
import java.util.List;

public class LegalModelImpl {
    /**
     * True when the list exists and none of its items is null or fails its own check.
     */
    public static boolean checkList(List<?> list) {
        if (list == null) {
            return false;
        }
        for (Object item : list) {
            if (!isLegal(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Drops null items and items that fail their check; a null list is left alone.
     */
    public static void removeInvalideItem(List<?> list) {
        if (list == null) {
            return;
        }
        for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
            if (!isLegal(it.next())) {
                it.remove();
            }
        }
    }

    static boolean isLegal(Object item) {
        return item != null && (!(item instanceof LegalModel) || ((LegalModel) item).check());
    }
}
