package com.netease.framework.util;

import com.netease.framework.annotation.Required;
import com.netease.framework.model.LegalModel;
import com.netease.framework.model.LegalModelImpl;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Checks a value against the @Required marks of its class: a string must be non-empty, a model
 * must pass its own check, a list must hold only legal items, anything else must be present.
 */
public class ModelChecker {
    public static boolean verify(Class<?> cls, Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Required.class) && !isPresent(read(field, value))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isPresent(Object value) {
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        if (value instanceof LegalModel) {
            return ((LegalModel) value).check();
        }
        if (value instanceof List) {
            return LegalModelImpl.checkList((List<?>) value);
        }
        return value != null;
    }

    private static Object read(Field field, Object owner) {
        try {
            field.setAccessible(true);
            return field.get(owner);
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
