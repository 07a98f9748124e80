// Stand-in for the NetEase IM SDK's file attachment (plain stand-in: the file path plus what the subclass saves).
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.r.a.b_2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FileAttachment implements MsgAttachment {
    private String path;

    public FileAttachment() {
    }

    public FileAttachment(String path) {
        this.path = path;
    }

    protected abstract void load(JSONObject json);

    protected abstract void save(JSONObject json);

    protected abstract b_2 storageType();

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("path", path);
        } catch (JSONException e) {
            return null;
        }
        save(json);
        return json.toString();
    }
}
