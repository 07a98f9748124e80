/*
 * Loads a forum thread and pages through its replies, keeping them in one growing list that the
 * screen reads through getReplies. reload fetches the thread and, once it arrives, chains into
 * page 1 of the replies. loadMoreReplies and setTeacherOnly go through the same loadReplies, which
 * the loading flag, pageIndex and hasMore tie together. Every request registers its callback id so
 * release can detach them all. A vote updates the held thread only after the server accepts it,
 * then announces the new count on the EventBus.
 */
package com.netease.edu.ucmooc.presenter;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.model.forum.MocPostDto;
import com.netease.edu.ucmooc.model.forum.MocReplyDto;
import com.netease.edu.ucmooc.model.forum.PostDetailPackage;
import com.netease.edu.ucmooc.model.forum.PostReplyPackage;
import com.netease.edu.ucmooc.request.common.MessageCallback;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A thread and its replies (all, or only those a teacher took part in), a page at a time, and the
 * user's vote on it. Results go to the handler as the MSG_ codes.
 */
public class PostDetailPresenter {

    public static final int MSG_POST_LOADED = 61441;
    public static final int MSG_REPLIES_LOADED = 61442;
    public static final int MSG_POST_FAILED = 61443;
    public static final int MSG_MORE_REPLIES_LOADED = 61444;
    public static final int MSG_REPLIES_FAILED = 61445;
    public static final int MSG_MORE_REPLIES_FAILED = 61447;
    public static final int MSG_VOTE_DONE = 61448;
    public static final int MSG_VOTE_FAILED = 61449;
    public static final int MSG_FILTER_ON = 61456;
    public static final int MSG_FILTER_OFF = 61457;

    private static final int ID_TYPE_POST = 1;

    private final Handler handler;
    private long postId;
    private long replyId = -1;
    private boolean teacherOnly;
    private PostDetailPackage postDetail;
    private final List<MocReplyDto> replies = new ArrayList<MocReplyDto>();
    private int pageIndex;
    private boolean hasMore;
    private boolean loading;
    /**
     * Ids of every callback this presenter hands to RequestManager, kept so release can remove
     * them; the list only grows until release.
     */
    private final List<Integer> callbackIds = new ArrayList<Integer>();

    public PostDetailPresenter(Context context, Handler handler, long postId) {
        this.handler = handler;
        this.postId = postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    /** The reply to show first; -1 for none. */
    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public long getReplyId() {
        return replyId;
    }

    /** The thread, then the first page of its replies. */
    public void reload() {
        RequestCallback callback = new MessageCallback(handler, MSG_POST_LOADED, MSG_POST_FAILED) {
            @Override
            public void onSucceed(Object result) {
                postDetail = (PostDetailPackage) result;
                super.onSucceed(result);
                // Replies are requested only after the thread has been stored, so by the time a
                // replies message arrives getPostDetail is already set.
                loadReplies(1, MSG_REPLIES_LOADED, MSG_REPLIES_FAILED);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doGetPostDetail(0, postId, callback);
    }

    public void loadMoreReplies() {
        // hasMore starts false, so nothing loads here until a first page has reported further
        // pages; loading stops a second request while one is in flight.
        if (!loading && hasMore) {
            loadReplies(pageIndex + 1, MSG_MORE_REPLIES_LOADED, MSG_MORE_REPLIES_FAILED);
        }
    }

    public void setTeacherOnly(boolean teacherOnly) {
        this.teacherOnly = teacherOnly;
        // Switching the filter always starts over at page 1, whose answer clears the list. It does
        // not check loading, so it can run while a later page is still pending.
        loadReplies(1, teacherOnly ? MSG_FILTER_ON : MSG_FILTER_OFF, MSG_REPLIES_FAILED);
    }

    private void loadReplies(final int page, final int doneMessage, final int failMessage) {
        // Set before the request and cleared in both callbacks; this is the flag loadMoreReplies
        // checks.
        loading = true;
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                PostReplyPackage pkg = (PostReplyPackage) result;
                loading = false;
                if (pkg == null) {
                    handler.sendEmptyMessage(failMessage);
                    return;
                }
                if (page == 1) {
                    // Page 1 replaces the list and any later page appends, so the list holds pages
                    // 1 to pageIndex in order.
                    replies.clear();
                }
                replies.addAll(pkg.mocReplyDtoList);
                pageIndex = page;
                // Example: with a total page count of 3, loading page 2 leaves hasMore true and
                // loading page 3 sets it false; with no pagination it is false.
                hasMore = pkg.pagination != null && pkg.pagination.getTotlePageCount() > page;
                handler.sendEmptyMessage(doneMessage);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                loading = false;
                handler.sendEmptyMessage(failMessage);
                return super.onFailed(error, processed);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doGetPostReplyPage(postId, teacherOnly, page, callback);
    }

    /** Votes the thread up, or takes the vote back when the user has voted. */
    public void votePost() {
        final MocPostDto post = postDetail == null ? null : postDetail.getMocPostDto();
        if (post == null) {
            return;
        }
        // The vote toggles: a user who has voted takes it back, anyone else votes up.
        final boolean up = !post.getHasVoteUp();
        RequestCallback callback = new MessageCallback(handler, MSG_VOTE_DONE, MSG_VOTE_FAILED) {
            @Override
            public void onSucceed(Object result) {
                post.setHasVoteUp(up);
                // The count moves by one in the same direction, e.g. 7 becomes 8 on a vote up and
                // 6 when the vote is taken back; this is done only here, after the server accepted
                // it.
                post.setCountVote(post.getCountVote() + (up ? 1 : -1));
                BusEvent.ThreadEventData data = new BusEvent.ThreadEventData();
                data.id = postId;
                data.count = post.getCountVote();
                data.state = up ? 1 : 0;
                // The event carries the thread id, its new count and state 1 for voted or 0 for
                // not, for any EventBus subscriber.
                EventBus.getDefault().post(new BusEvent(1554, data));
                super.onSucceed(result);
            }
        };
        callbackIds.add(callback.getId());
        // The vote type is 0 to vote up and 1 to take the vote back, the same mapping
        // ReplyDetailPresenter.voteReply documents.
        RequestManager.getInstance().doMarkVote(postId, ID_TYPE_POST, up ? 0 : 1, callback);
    }

    public PostDetailPackage getPostDetail() {
        return postDetail;
    }

    public long getPostId() {
        return postId;
    }

    public List<MocReplyDto> getReplies() {
        return replies;
    }

    /** Answers that come in after this are dropped. */
    public void release() {
        for (int id : callbackIds) {
            RequestManager.getInstance().removeCallback(id);
        }
        callbackIds.clear();
    }
}
