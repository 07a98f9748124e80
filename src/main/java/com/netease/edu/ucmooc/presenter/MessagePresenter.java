package com.netease.edu.ucmooc.presenter;

import android.content.Context;
import android.os.Handler;

import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

/**
 * The unread forum message count of the message centre. The answer goes to the handler as 5,
 * or as 8 when the screen was opened from a notification.
 */
public class MessagePresenter {

    private final Handler handler;
    private int unreadCount;

    public MessagePresenter(Context context, Handler handler) {
        this.handler = handler;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void refresh() {
        loadUnreadCount(5);
    }

    public void refreshFromNotification() {
        loadUnreadCount(8);
    }

    private void loadUnreadCount(final int what) {
        RequestManager.getInstance().doGetForumUnReadMessageCount(new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                unreadCount = result == null ? 0 : (Integer) result;
                handler.sendEmptyMessage(what);
            }
        });
    }
}
