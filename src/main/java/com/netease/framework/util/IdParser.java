package com.netease.framework.util;

/**
 * Reads nullable numbers stored in the database; a missing value is 0.
 */
public class IdParser {
    public static int parseId(Integer id) {
        return toInt(id);
    }

    public static long parseId(Long id) {
        return toLong(id);
    }

    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static long toLong(Long value) {
        return value == null ? 0 : value;
    }
}
