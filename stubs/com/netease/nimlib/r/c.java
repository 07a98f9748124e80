// Stand-in for the NetEase IM SDK's JSON get/put helper (shrunk name c; plain stand-in).
package com.netease.nimlib.r;

import org.json.JSONException;
import org.json.JSONObject;

public class c {
    public static long a(JSONObject json, String key) {
        return json.optLong(key);
    }

    public static void a(JSONObject json, String key, long value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
