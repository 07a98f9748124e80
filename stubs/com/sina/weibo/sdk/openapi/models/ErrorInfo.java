// Stand-in for the Sina Weibo SDK's error info (plain stand-in; field b = error code).
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
    public String b;

    public static ErrorInfo parse(String json) {
        try {
            ErrorInfo info = new ErrorInfo();
            info.b = new JSONObject(json).optString("error_code", null);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
