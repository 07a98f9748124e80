/*
 * Checks a value against its class's required fields through ModelChecker.
 */
package com.netease.framework.util;

public class LegalCheckUtil {
    public static boolean check(Class<?> cls, Object value) {
        return ModelChecker.verify(cls, value);
    }
}
