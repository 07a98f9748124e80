// Stand-in for the NetEase push service SDK's small data-file store (plain stand-in, kept in memory).
package com.netease.pushservice.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DataFileStore {
    private static final Map<String, Object> files = new HashMap<String, Object>();

    public static synchronized String readValue(String file, String key) {
        Object values = files.get(file);
        return values instanceof Map ? (String) ((Map) values).get(key) : null;
    }

    public static synchronized Set readSet(String file) {
        Object set = files.get(file);
        return set instanceof Set ? new HashSet((Set) set) : null;
    }

    public static synchronized void writeSet(String file, Set set) {
        files.put(file, new HashSet(set));
    }

    public static synchronized void deleteFile(String file) {
        files.remove(file);
    }
}
