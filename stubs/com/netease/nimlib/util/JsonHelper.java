// Stand-in for the NetEase IM SDK's JSON helper (plain stand-in).
package com.netease.nimlib.util;

import org.json.JSONObject;

public class JsonHelper {
    public static int getInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static String getString(JSONObject json, String key) {
        return json.optString(key, null);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json.optJSONObject(key);
    }
}
