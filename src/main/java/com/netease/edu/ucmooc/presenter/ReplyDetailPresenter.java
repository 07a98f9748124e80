/*
 * Shows one reply of a thread with its comments. It loads the reply first and then chains into the
 * first comment page, so MSG_LOADED and MSG_REFRESHED mean both have arrived. Later comment pages
 * append to the same list, guarded by hasMore and loadingMore. Comment, vote and delete act on
 * replyId and report through MessageCallback codes; sendComment is held to one at a time by a
 * commenting flag that the screen must clear. Each request's callback id is kept so release can
 * drop answers still pending.
 */
package com.netease.edu.ucmooc.presenter;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.forum.ForumHomeResultPackage;
import com.netease.edu.ucmooc.model.forum.MocCommentDto;
import com.netease.edu.ucmooc.model.forum.MocReplyDto;
import com.netease.edu.ucmooc.model.forum.ReplyCommentPackage;
import com.netease.edu.ucmooc.model.forum.ReplyDetailPackage;
import com.netease.edu.ucmooc.request.common.MessageCallback;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply shown on the reply screen and its comments, a page at a time; comment, vote and
 * delete. Results go to the handler as the MSG_ codes.
 */
public class ReplyDetailPresenter {

    public static final int MSG_REFRESHED = 61441;
    public static final int MSG_LOAD_FAILED = 61442;
    public static final int MSG_REFRESH_FAILED = 61443;
    public static final int MSG_COMMENTS_FAILED = 61445;
    public static final int MSG_COMMENT_SENT = 61447;
    public static final int MSG_COMMENT_FAILED = 61448;
    public static final int MSG_MORE_COMMENTS_FAILED = 61449;
    public static final int MSG_DELETED = 61450;
    public static final int MSG_DELETE_FAILED = 61451;
    public static final int MSG_VOTE_DONE = 61452;
    public static final int MSG_VOTE_FAILED = 61453;
    public static final int MSG_LOADED = 61454;

    private static final int ID_TYPE_REPLY = 2;

    private final Handler handler;
    private long replyId;
    /**
     * Fixed at construction; every reply detail request is made within this thread.
     */
    private final long postId;
    private long commentId = -1;
    private int currentPosition;
    private int pageIndex = 1;
    private boolean hasMore;
    private boolean commenting;
    private boolean loadingMore;
    /**
     * Starts as an empty package rather than null, so getData and getReply can be called before
     * the first load answers.
     */
    private ReplyDetailPackage data = new ReplyDetailPackage();
    private final List<MocCommentDto> comments = new ArrayList<MocCommentDto>();
    private final List<Integer> callbackIds = new ArrayList<Integer>();

    public ReplyDetailPresenter(Context context, Handler handler, long replyId, long postId) {
        this.handler = handler;
        this.replyId = replyId;
        this.postId = postId;
    }

    public void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    /** The comment to show first; -1 for none. */
    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** The reply and its first page of comments (MSG_LOADED). */
    public void loadReply() {
        load(MSG_LOADED, MSG_LOAD_FAILED);
    }

    /** As loadReply, when the reply is already shown (MSG_REFRESHED). */
    public void refresh() {
        load(MSG_REFRESHED, MSG_REFRESH_FAILED);
    }

    private void load(final int doneMessage, final int failMessage) {
        // The reply id at request time. If setReplyId changes it before the answer comes, both
        // callbacks see the mismatch and drop the answer, so a stale reply never overwrites data.
        final long id = replyId;
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                if (id == replyId) {
                    if (result == null) {
                        handler.sendEmptyMessage(failMessage);
                        return;
                    }
                    data = (ReplyDetailPackage) result;
                    // The done code is passed on to the comment load, so the screen hears of
                    // success only after page 1 of comments is in. A failed comment load reports
                    // MSG_COMMENTS_FAILED, whichever entry point began it.
                    loadComments(1, doneMessage, MSG_COMMENTS_FAILED);
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                if (id == replyId) {
                    handler.sendEmptyMessage(failMessage);
                }
                return super.onFailed(error, processed);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doGetPostReplyDetail(postId, replyId, callback);
    }

    public boolean hasMoreComments() {
        return hasMore;
    }

    public void loadMoreComments() {
        // loadingMore is set here and not in loadComments, so a first-page load does not block a
        // later loadMoreComments; both callbacks clear it.
        if (hasMore && !loadingMore) {
            loadingMore = true;
            // A further page reports MSG_REFRESHED, so the screen gets the same code as after
            // refresh.
            loadComments(pageIndex + 1, MSG_REFRESHED, MSG_MORE_COMMENTS_FAILED);
        }
    }

    private void loadComments(final int page, final int doneMessage, final int failMessage) {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                loadingMore = false;
                ReplyCommentPackage pkg = (ReplyCommentPackage) result;
                if (pkg == null) {
                    handler.sendEmptyMessage(failMessage);
                    return;
                }
                if (page == 1) {
                    // Page 1 replaces the list and later pages append, so a refresh starts the
                    // comments over.
                    comments.clear();
                }
                comments.addAll(pkg.mocCommentDtoList);
                pageIndex = page;
                // Example: with a total page count of 4, loading page 3 leaves hasMore true and
                // loading page 4 sets it false; with no pagination it is false.
                hasMore = pkg.pagination != null && pkg.pagination.getTotlePageCount() > page;
                handler.sendEmptyMessage(doneMessage);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                loadingMore = false;
                handler.sendEmptyMessage(failMessage);
                return super.onFailed(error, processed);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doGetReplyComment(replyId, page, callback);
    }

    /** One comment at a time, until onCommentFinished. */
    public void sendComment(String content) {
        MocReplyDto reply = getReply();
        // A second call while a comment is pending, or before a reply has loaded, does nothing.
        if (commenting || reply == null) {
            return;
        }
        commenting = true;
        RequestCallback callback = new MessageCallback(handler, MSG_COMMENT_SENT, MSG_COMMENT_FAILED);
        callbackIds.add(callback.getId());
        // The comment is addressed to the reply's author, whose id comes from the loaded reply.
        RequestManager.getInstance().doCommentReply(replyId, reply.getReplyer().getId(), content, callback);
    }

    public void onCommentFinished() {
        // Until the screen calls this, sendComment refuses every further comment, whether the
        // previous one succeeded or failed.
        commenting = false;
    }

    public void deleteReply() {
        RequestCallback callback = new MessageCallback(handler, MSG_DELETED, MSG_DELETE_FAILED);
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doDeleteReply(replyId, callback);
    }

    /** voteType 0 votes up, 1 takes the vote back. */
    public void voteReply(final int voteType) {
        final MocReplyDto reply = getReply();
        if (reply == null) {
            // With no reply loaded, the failure code is sent at once and no request is made.
            handler.sendEmptyMessage(MSG_VOTE_FAILED);
            return;
        }
        RequestCallback callback = new MessageCallback(handler, MSG_VOTE_DONE, MSG_VOTE_FAILED) {
            @Override
            public void onSucceed(Object result) {
                // The local vote state and count change only on success; e.g. a count of 3 becomes
                // 4 for voteType 0 and 2 for voteType 1.
                reply.setVote(voteType == 0, reply.getCountVote() + (voteType == 0 ? 1 : -1));
                super.onSucceed(result);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doMarkVote(replyId, ID_TYPE_REPLY, voteType, callback);
    }

    private MocReplyDto getReply() {
        // Null whenever data holds no reply.
        return data.reply == null ? null : data.reply.mocReplyDto;
    }

    public ReplyDetailPackage getData() {
        return data;
    }

    public List<MocCommentDto> getComments() {
        return comments;
    }

    /** The user is forbidden to post, site-wide or in this term. */
    public boolean isCommentDisabled() {
        ForumHomeResultPackage home = UcmoocApplication.getInstance().getDataCenter().getForumHomeResult();
        // With no forum home data in the data center, commenting counts as allowed.
        return home != null && (home.isForbiddenInSite() || home.isForbiddenInThisTerm());
    }

    /** Answers that come in after this are dropped. */
    public void release() {
        for (int id : callbackIds) {
            RequestManager.getInstance().removeCallback(id);
        }
        callbackIds.clear();
        // Cleared here too: the answer that would have cleared it is now dropped, and without this
        // loadMoreComments would stay blocked.
        loadingMore = false;
    }
}
