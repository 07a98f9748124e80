/*
 * Runs the same two checks as ModelValidator, delegating to ModelChecker.verify and
 * LegalModelImpl.checkList under one overloaded name.
 */
package com.netease.framework.util;

import com.netease.framework.model.LegalModelImpl;

import java.util.List;

public class Validator {
    public static boolean isValid(Class<?> cls, Object value) {
        return ModelChecker.verify(cls, value);
    }

    public static boolean isValid(List<?> list) {
        return LegalModelImpl.checkList(list);
    }
}
