package com.netease.edu.ucmooc.event;

import com.netease.edu.bridge.BridgeMessage;

/**
 * Event posted on the app's EventBus: a type code and an optional payload.
 */
public class BusEvent {
    public int type;
    public Object data;

    public BusEvent(int type) {
        this.type = type;
    }

    public BusEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static class LikeState {
        public int count;
        public long id;
        public boolean liked;

        public LikeState(int count, long id, boolean liked) {
            this.count = count;
            this.id = id;
            this.liked = liked;
        }
    }

    public static class PostEventData {
        public long id;
        public int state;
    }

    /** A thread's vote: its state for a board's list, its count for a unit discussion's list. */
    public static class ThreadEventData extends PostEventData {
        public int count;
    }

    public static class ReplyEventData {
        public long id;
        public int count;
    }

    public static class ReplyUpdateData {
        public int position;
        public boolean flag;
        public long id;
    }

    /**
     * A web page's request (its bridge message) handed to the screen that answers it.
     */
    public static class JsRequest {
        public BridgeMessage message;

        public JsRequest(BridgeMessage message) {
            this.message = message;
        }
    }
}
