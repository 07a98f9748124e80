/*
 * Sends a new forum thread. The constructor fixes the term and forum type and passes message codes
 * 1 and 2 to PostEditor; setForum and setUnitId may change the target before sending. send then
 * hands all these values, with the title, the text and the uploaded pictures, to the thread
 * request.
 */
package com.netease.edu.ucmooc.post;

import android.content.Context;
import android.os.Handler;

import com.netease.edu.ucmooc.model.dto.PhotoUrlGidDto;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

import java.util.List;

/**
 * A new thread in a forum (of a lesson unit when one is set). Messages: 1 sent, 2 failed.
 */
public class ForumPostEditor extends PostEditor {

    private long forumId;
    private final long termId;
    private final int forumType;
    private long rootForumId;
    /**
     * Stays 0 until setUnitId is called, and is sent as 0 in that case.
     */
    private long unitId;

    public ForumPostEditor(Context context, Handler handler, long forumId, long termId, int forumType,
            long rootForumId) {
        super(context, handler, 1, 2);
        this.forumId = forumId;
        this.termId = termId;
        this.forumType = forumType;
        this.rootForumId = rootForumId;
    }

    public void setForum(long forumId, long rootForumId) {
        this.forumId = forumId;
        this.rootForumId = rootForumId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    @Override
    protected void send(String title, String content, List<PhotoUrlGidDto> photos, RequestCallback callback) {
        RequestManager.getInstance().doSendPostRequest(title, content, forumId, termId, unitId, forumType,
                rootForumId, photos, callback);
    }
}
