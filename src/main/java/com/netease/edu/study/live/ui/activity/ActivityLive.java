package com.netease.edu.study.live.ui.activity;

import android.os.Bundle;

import com.netease.edu.study.live.ui.widget.LiveVideoView;
import com.netease.edu.ucmooc.activity.base.BaseActivity;

/**
 * The live room screen. Its room id comes as "key_live_room_id": a long from the live module, a
 * string from a push message.
 */
public class ActivityLive extends BaseActivity {
    public static final String KEY_LIVE_ROOM_ID = "key_live_room_id";

    private long liveRoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get(KEY_LIVE_ROOM_ID);
        if (id instanceof Long) {
            liveRoomId = (Long) id;
        } else if (id != null) {
            liveRoomId = Long.parseLong(id.toString());
        }
        setContentView(new LiveVideoView(this, null));
    }

    public long getLiveRoomId() {
        return liveRoomId;
    }
}
