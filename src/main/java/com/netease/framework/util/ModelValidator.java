/*
 * Static checks that pass a class and value to ModelChecker.verify, or a list to
 * LegalModelImpl.checkList, and return their answer.
 */
package com.netease.framework.util;

import com.netease.framework.model.LegalModelImpl;

import java.util.List;

public class ModelValidator {
    public static boolean isValid(Class<?> cls, Object value) {
        return ModelChecker.verify(cls, value);
    }

    public static boolean isValidList(List<?> list) {
        return LegalModelImpl.checkList(list);
    }
}
