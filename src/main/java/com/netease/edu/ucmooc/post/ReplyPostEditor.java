/*
 * Sends a reply to the thread postId: message codes 3 and 4 go to PostEditor, and send passes only
 * the rewritten text and the uploaded pictures to the reply request, dropping the title.
 */
package com.netease.edu.ucmooc.post;

import android.content.Context;
import android.os.Handler;

import com.netease.edu.ucmooc.model.dto.PhotoUrlGidDto;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

import java.util.List;

/**
 * A reply to a thread; the title is not used. Messages: 3 sent, 4 failed.
 */
public class ReplyPostEditor extends PostEditor {

    private final long postId;

    public ReplyPostEditor(Context context, Handler handler, long postId) {
        super(context, handler, 3, 4);
        this.postId = postId;
    }

    @Override
    protected void send(String title, String content, List<PhotoUrlGidDto> photos, RequestCallback callback) {
        RequestManager.getInstance().doReplyPost(postId, content, photos, callback);
    }
}
