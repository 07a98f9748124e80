/*
 * Sends one report request chosen by type, each kind through its own RequestManager call. All of
 * them share one MessageCallback built with the handler, MSG_SENT and MSG_FAILED.
 */
package com.netease.edu.ucmooc.logic;

import android.content.Context;
import android.os.Handler;

import com.netease.edu.ucmooc.request.common.MessageCallback;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

/**
 * Sends a report on a post (type 0), a reply (1) or a comment (2); the screen's handler gets
 * MSG_SENT or MSG_FAILED.
 */
public class ReportLogic {

    public static final int MSG_SENT = 1;
    public static final int MSG_FAILED = 2;

    private final Handler handler;

    public ReportLogic(Context context, Handler handler) {
        this.handler = handler;
    }

    public void sendReport(int type, long id, long ownerId, String title, String checked, String other,
            String url) {
        RequestCallback callback = new MessageCallback(handler, MSG_SENT, MSG_FAILED);
        // Each kind sends different fields. A post report carries both other and title, a reply
        // report carries other but no title, and a comment report carries title but no other. Any
        // other type sends nothing, so no message comes back.
        switch (type) {
            case 0:
                RequestManager.getInstance().doPostReportPost(ownerId, id, checked, other, title, url, callback);
                break;
            case 1:
                RequestManager.getInstance().doPostReportReply(ownerId, id, checked, other, url, callback);
                break;
            case 2:
                RequestManager.getInstance().doPostReportComment(ownerId, id, checked, title, url, callback);
                break;
            default:
                break;
        }
    }
}
