/*
 * Holds one forum's metadata and a growing list of its threads, and reports each request's outcome
 * to the handler as one of the MSG_ constants. The constructor tries the forum tree cached in the
 * application's data center. loadForum fetches that tree, caches it and picks the forum by id or
 * by type. loadThreads and loadPostList share one page counter and one list, so mixing them
 * appends one kind of page after the other. The vote and reply updates edit loaded threads in
 * place.
 */
package com.netease.edu.ucmooc.logic;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.forum.ForumHomeResultPackage;
import com.netease.edu.ucmooc.model.forum.MocForumDto;
import com.netease.edu.ucmooc.model.forum.MocPostDto;
import com.netease.edu.ucmooc.model.forum.PostNumberFromPlayerPackage;
import com.netease.edu.ucmooc.model.forum.PostResultPackage;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.framework.network.NetworkMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * One forum and its threads, a page at a time. The forum comes from the course's forum tree that
 * the app keeps (loaded here when missing); results go to the screen's handler.
 */
public class ForumDataManager {

    public static final int MSG_LIST_LOADED = 61441;
    public static final int MSG_LIST_FAILED = 61442;
    public static final int MSG_FORUM_LOADED = 61443;
    public static final int MSG_FORUM_FAILED = 61444;
    public static final int MSG_POST_COUNT_LOADED = 61447;
    public static final int MSG_POST_COUNT_FAILED = 61448;

    private final Handler handler;
    private long forumId;
    private long termId;
    private MocForumDto forum;
    private final List<MocPostDto> threads = new ArrayList<MocPostDto>();
    /**
     * The last page that arrived; a next-page call asks for one more than this.
     */
    private int pageIndex;
    private boolean hasMore;
    private boolean loading;
    private PostNumberFromPlayerPackage postCountInfo;
    /**
     * Ids of every callback handed to RequestManager, kept until release even after they have
     * answered.
     */
    private final List<Integer> callbackIds = new ArrayList<Integer>();

    public ForumDataManager(Context context, Handler handler, long forumId) {
        this.handler = handler;
        this.forumId = forumId;
        // With the cached tree, getForum and termId are ready at once; without it, both stay unset
        // until loadForum answers.
        ForumHomeResultPackage home = getHome();
        if (home != null) {
            forum = home.findForumCardDto(forumId);
        }
        if (forum != null) {
            termId = forum.getTermId();
        }
    }

    private static ForumHomeResultPackage getHome() {
        return UcmoocApplication.getInstance().getDataCenter().getForumHomeResult();
    }

    /**
     * Loads the term's forum tree and takes the forum of this id from it; without an id, the
     * first top-level forum of forumType.
     */
    public void loadForum(final int forumType, long termId) {
        // Stored so that refresh reloads the same term later.
        this.termId = termId;
        loading = true;
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                loading = false;
                ForumHomeResultPackage home = (ForumHomeResultPackage) result;
                if (home == null) {
                    handler.sendEmptyMessage(MSG_FORUM_FAILED);
                    return;
                }
                // The new tree replaces the application-wide cache that the constructor,
                // hasAuthError and hasEnrollError read.
                UcmoocApplication.getInstance().getDataCenter().setForumHomeResult(home);
                // A positive forumId selects by id. Zero or less falls back to the first forum of
                // that type, whose id is then kept so later page loads use it.
                forum = forumId > 0 ? home.findForumCardDto(forumId) : findByType(home, forumType);
                if (forum != null) {
                    forumId = forum.getId();
                }
                handler.sendEmptyMessage(forum != null ? MSG_FORUM_LOADED : MSG_FORUM_FAILED);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                loading = false;
                handler.sendEmptyMessage(MSG_FORUM_FAILED);
                return super.onFailed(error, processed);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doGetForums(termId, callback);
    }

    public void loadForum(long termId, long forumId, int forumType) {
        this.forumId = forumId;
        loadForum(forumType, termId);
    }

    private static MocForumDto findByType(ForumHomeResultPackage home, int forumType) {
        // Only mocForumDtoList is searched; the result is null when no forum has the type.
        for (MocForumDto forum : home.mocForumDtoList) {
            if (forum.getType() == forumType) {
                return forum;
            }
        }
        return null;
    }

    /** Loads the forum again (and then its first page); false when there is no network. */
    public boolean refresh(int forumType) {
        if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
            return false;
        }
        // Only the forum tree is requested here; the thread list is left as it is.
        loadForum(forumType, termId);
        return true;
    }

    /** The first page when first is set, otherwise the next one. */
    public void loadThreads(boolean first) {
        // Example: after pages 1 and 2 have arrived, pageIndex is 2 and this asks for page 3. With
        // first set it always restarts at page 1.
        final int page = first ? 1 : pageIndex + 1;
        loading = true;
        RequestCallback callback = new PageCallback(page);
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doGetForumPost(forumId, 0, page, callback);
    }

    /** The threads of a lesson's discussion, a page at a time like loadThreads. */
    public void loadPostList(boolean first, long termId, long forumId, int postStatus, long unitId) {
        final int page = first ? 1 : pageIndex + 1;
        loading = true;
        RequestCallback callback = new PageCallback(page);
        callbackIds.add(callback.getId());
        // Uses the forumId passed in, not the field. Because it shares pageIndex and threads, a
        // later loadThreads(false) continues from the page count reached here.
        RequestManager.getInstance().doGetForumPost(Long.valueOf(forumId), 0, postStatus, unitId, page, callback);
    }

    /**
     * Carries the page it asked for, because pageIndex only moves when the answer arrives.
     */
    private class PageCallback extends RequestCallback {
        private final int page;

        PageCallback(int page) {
            this.page = page;
        }

        @Override
        public void onSucceed(Object result) {
            PostResultPackage pkg = (PostResultPackage) result;
            loading = false;
            if (pkg == null) {
                handler.sendEmptyMessage(MSG_LIST_FAILED);
                return;
            }
            if (page == 1) {
                // Page 1 replaces the list, so reloading does not duplicate threads.
                threads.clear();
            }
            threads.addAll(pkg.mocPostDtoList);
            pageIndex = page;
            // Example: with 3 pages in total, page 2 leaves hasMore true and page 3 makes it
            // false. Without pagination there are no more pages.
            hasMore = pkg.pagination != null && pkg.pagination.getTotlePageCount() > page;
            handler.sendEmptyMessage(MSG_LIST_LOADED);
        }

        @Override
        public boolean onFailed(VolleyError error, boolean processed) {
            loading = false;
            handler.sendEmptyMessage(MSG_LIST_FAILED);
            return super.onFailed(error, processed);
        }
    }

    /** How many threads a lesson's discussion has. */
    public void loadPostCount(long termId, long unitId) {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                // Stored as returned; even a null answer sends MSG_POST_COUNT_LOADED.
                postCountInfo = (PostNumberFromPlayerPackage) result;
                handler.sendEmptyMessage(MSG_POST_COUNT_LOADED);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                handler.sendEmptyMessage(MSG_POST_COUNT_FAILED);
                return super.onFailed(error, processed);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doGetForumPostFromPlayer(termId, unitId, callback);
    }

    public MocForumDto getForum() {
        return forum;
    }

    public List<MocPostDto> getThreads() {
        return threads;
    }

    public List<MocPostDto> getPostList() {
        return threads;
    }

    public PostNumberFromPlayerPackage getPostCountInfo() {
        return postCountInfo;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isLoading() {
        return loading;
    }

    /** The user is forbidden to post anywhere. */
    public boolean hasAuthError() {
        ForumHomeResultPackage home = getHome();
        return home != null && home.isForbiddenInSite();
    }

    /** The user is forbidden to post in this term. */
    public boolean hasEnrollError() {
        ForumHomeResultPackage home = getHome();
        return home != null && home.isForbiddenInThisTerm();
    }

    /** An open forum where learners may post (or a lesson forum), and the user not forbidden. */
    public boolean canPost() {
        // A closed forum or a forbidden user rules posting out. Otherwise learner posting must be
        // allowed, or the forum must be one of the two lesson kinds.
        return forum != null && !forum.isClosed() && !hasAuthError() && !hasEnrollError()
                && (forum.isAllowLearnerPost() || forum.isLessonEliteType() || forum.isLessonLessonUnitType());
    }

    private MocPostDto findThread(long id) {
        for (MocPostDto post : threads) {
            // getId returns a boxed Long, so it is checked for null before being unboxed for the
            // comparison.
            if (post.getId() != null && post.getId() == id) {
                return post;
            }
        }
        return null;
    }

    /** state 1: the user has voted the thread up, 0: not (the count follows). */
    public void updatePostState(long id, int state) {
        MocPostDto post = findThread(id);
        // Changes only when the stored state differs, so a repeated call does not count twice.
        // Example: count 5 and not voted, then state 1 gives count 6 and voted.
        if (post != null && post.getHasVoteUp() != (state == 1)) {
            post.setHasVoteUp(state == 1);
            post.setCountVote(post.getCountVote() + (state == 1 ? 1 : -1));
        }
    }

    public void updateThreadState(long id, int state) {
        updatePostState(id, state);
    }

    /**
     * Overwrites the count with the given number, unlike updatePostState, which steps it by one.
     */
    public void updateThread(long id, int voteCount) {
        MocPostDto post = findThread(id);
        if (post != null) {
            post.setCountVote(voteCount);
        }
    }

    public void updateReply(long id, int replyCount) {
        MocPostDto post = findThread(id);
        if (post != null) {
            post.setCountReply(replyCount);
        }
    }

    /** Answers that come in after this are dropped. */
    public void release() {
        // Removing each id keeps late answers from changing this object or posting to the handler.
        for (int id : callbackIds) {
            RequestManager.getInstance().removeCallback(id);
        }
        callbackIds.clear();
    }

    public void destroy() {
        release();
    }
}
