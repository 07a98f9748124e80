/*
 * A list is valid only when LegalModelImpl.checkList accepts it, so null fails.
 */
package com.netease.framework.util;

import com.netease.framework.model.LegalModelImpl;

import java.util.List;

public class CollectionUtils {
    public static boolean isValid(List<?> list) {
        return LegalModelImpl.checkList(list);
    }
}
