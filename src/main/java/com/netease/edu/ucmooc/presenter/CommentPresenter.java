/*
 * Holds one comment's details and acts on it for the comment screen. load fetches the details into
 * commentData, voteComment changes the vote count on that loaded comment once the server agrees,
 * and deleteComment removes the comment by id. Each request's callback id is kept so release can
 * detach all of them. voteComment therefore needs a finished load, and answers reach the screen
 * only as handler messages.
 */
package com.netease.edu.ucmooc.presenter;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.forum.CommentDetailPackage;
import com.netease.edu.ucmooc.model.forum.ForumHomeResultPackage;
import com.netease.edu.ucmooc.model.forum.MocCommentDto;
import com.netease.edu.ucmooc.request.common.MessageCallback;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment shown on the comment screen: load, vote and delete. Results go to the handler as
 * the MSG_ codes.
 */
public class CommentPresenter {

    public static final int MSG_LOADED = 61441;
    public static final int MSG_LOAD_FAILED = 61442;
    public static final int MSG_VOTE_DONE = 61443;
    public static final int MSG_DELETED = 61444;
    public static final int MSG_DELETE_FAILED = 61445;
    public static final int MSG_VOTE_FAILED = 61447;

    private static final int ID_TYPE_COMMENT = 3;

    private final Handler handler;
    private long commentId;
    private int currentPosition;
    private CommentDetailPackage commentData;
    private final List<Integer> callbackIds = new ArrayList<Integer>();

    public CommentPresenter(Context context, Handler handler, long commentId) {
        this.handler = handler;
        this.commentId = commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void load() {
        // The id is captured so that an answer for an earlier id is ignored after setCommentId
        // changes it, e.g. load for 5, then switch to 7: the answer for 5 fails id == commentId
        // and sends nothing.
        final long id = commentId;
        // Cleared at once, so getCommentData returns null until the new answer arrives.
        commentData = null;
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                if (id == commentId) {
                    commentData = (CommentDetailPackage) result;
                    handler.sendEmptyMessage(MSG_LOADED);
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                if (id == commentId) {
                    handler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
                return super.onFailed(error, processed);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doGetReplyCommentDetail(commentId, callback);
    }

    /** voteType 0 votes up, 1 takes the vote back. */
    public void voteComment(final int voteType) {
        final MocCommentDto comment = commentData == null ? null : commentData.mocComment;
        // Without loaded details there is nothing to update, so the failure message goes out
        // without a request.
        if (comment == null) {
            handler.sendEmptyMessage(MSG_VOTE_FAILED);
            return;
        }
        RequestCallback callback = new MessageCallback(handler, MSG_VOTE_DONE, MSG_VOTE_FAILED) {
            @Override
            public void onSucceed(Object result) {
                // The local count follows the server: voteType 0 sets voted and adds one, e.g. 4
                // to 5; any other type clears the vote and subtracts one.
                comment.setVote(voteType == 0, comment.getCountVote() + (voteType == 0 ? 1 : -1));
                super.onSucceed(result);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doMarkVote(commentId, ID_TYPE_COMMENT, voteType, callback);
    }

    public void deleteComment() {
        RequestCallback callback = new MessageCallback(handler, MSG_DELETED, MSG_DELETE_FAILED);
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doDeleteComment(commentId, callback);
    }

    public CommentDetailPackage getCommentData() {
        return commentData;
    }

    /** No vote bar for a user forbidden to post, site-wide or in this term. */
    public boolean isBottomBarHidden() {
        // Reads forum home data held in the application's data center; if it was never loaded, the
        // bar shows.
        ForumHomeResultPackage home = UcmoocApplication.getInstance().getDataCenter().getForumHomeResult();
        return home != null && (home.isForbiddenInSite() || home.isForbiddenInThisTerm());
    }

    /** Answers that come in after this are dropped. */
    public void release() {
        for (int id : callbackIds) {
            RequestManager.getInstance().removeCallback(id);
        }
        // Clearing the ids lets the presenter be used again without detaching old ids twice.
        callbackIds.clear();
    }
}
