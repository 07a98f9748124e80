/*
 * Audio attachment that adds a duration to the file attachment it extends, reading and writing it
 * in the attachment JSON under the dur key.
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.r.a.b_2;

import org.json.JSONObject;

/**
 *音频附件
 */
public class AudioAttachment extends FileAttachment {

    private static final String KEY_DURATION = "dur";

    private long duration;

    public AudioAttachment() {
    }

    public AudioAttachment(String path) {
        super(path);
    }

    public long getDuration() {
        return duration;
    }

    @Override
    protected void load(JSONObject json) {
        duration = com.netease.nimlib.r.c.a(json, KEY_DURATION);
    }

    @Override
    protected void save(JSONObject json) {
        // Uses the same key as load, so renaming KEY_DURATION changes both the reading and the
        // writing side together.
        com.netease.nimlib.r.c.a(json, KEY_DURATION, duration);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected b_2 storageType() {
        return b_2.TYPE_AUDIO;
    }
}
