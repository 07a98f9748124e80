/*
 * Shows the posts of one forum filtered to a lesson unit, with a header of child forums, a posting
 * notice and a post count, plus pull-to-refresh and automatic paging. Loading runs as a chain. The
 * loading view's onLoading callback asks a ForumDataManager for the forum, and its result comes
 * back as a Handler message. onForumLoaded then stores the forum and requests the post list, and
 * onListLoaded updates the footers, the empty view, the post button and the header. Later bus
 * events reload the list or patch single thread and reply counts in place.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.adapter.ForumDetailAdapter;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.logic.ForumDataManager;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.model.forum.ForumHomeResultPackage;
import com.netease.edu.ucmooc.model.forum.MocForumDto;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.edu.ucmooc.widget.SubForumHeaderView;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;

public class ActivitySubForumDetailFromPlayer extends BaseActivity implements View.OnClickListener,
        LoadingView.OnLoadingListener {

    private static final String LOG_TAG = "ActivitySubForumDetailFromPlayer";
    /**
     * Stays 0 when the intent carries no forum id; every load request passes it on.
     */
    private long forumId = 0;

    private long termId;

    /**
     * Packs every argument as an extra under the keys that readIntent reads back, so the two must
     * use the same key strings.
     */
    public static void start(Context context, long termId, long forumId, String forumName, int postCount,
            int forumType, long unitId, String unitName) {
        Intent intent = new Intent(context, ActivitySubForumDetailFromPlayer.class);
        intent.putExtra("key_forum_id", forumId);
        intent.putExtra("key_forum_name", forumName);
        intent.putExtra("key_post_number", postCount);
        intent.putExtra("key_forum_type", forumType);
        intent.putExtra("key_unit_id", unitId);
        intent.putExtra("key_unit_name", unitName);
        intent.putExtra("key_term_id", termId);
        context.startActivity(intent);
    }

    private PullToRefreshListView listView;
    private TextView addPostButton;
    private SubForumHeaderView headerView;
    private View emptyView;
    private View footerLoading;
    private LoadingView loadingView;

    private ForumDataManager dataLoader;
    private ForumDetailAdapter adapter;

    private MocForumDto forumDto;
    private String forumName;
    private int postNumber;
    private int forumType;
    private long unitId;
    private String unitName;
    private ForumHomeResultPackage homeResult;
    private View footerSpacer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub_forum_detail_from_player);

        // Routes the data manager's result messages to handleMessage below; it is created before
        // readIntent because the ForumDataManager built there is given this handler.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return ActivitySubForumDetailFromPlayer.this.handleMessage(msg);
            }
        });

        Analytics.onEvent(3, "提问和讨论", "-");

        initViews();

        // Must run before setupList, which builds the adapter around the data manager that
        // readIntent creates.
        readIntent(getIntent());

        setupList();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Releases the data manager's work when the screen goes away; the null check covers the
        // case where no manager was created.
        if (dataLoader != null) {
            dataLoader.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reading the new intent replaces the data manager, so the adapter is rebuilt around the
        // new one before the loading view is reloaded.
        readIntent(intent);

        adapter = new ForumDetailAdapter(this, dataLoader, true);
        ((ListView) listView.getRefreshableView()).setAdapter(adapter);
        loadingView.reload();

    }

    /**
     * Copies the extras into fields, using 0 for missing numbers, and swaps in a fresh data
     * manager for the new forum id after releasing the old one. The manager is replaced before any
     * check, so it exists even when false is returned; false means the unit or forum name is
     * missing or no forum home result is cached.
     */
    private boolean readIntent(Intent intent) {

        forumId = intent.getLongExtra("key_forum_id", 0);
        forumName = intent.getStringExtra("key_forum_name");
        postNumber = intent.getIntExtra("key_post_number", 0);
        forumType = intent.getIntExtra("key_forum_type", 0);
        unitId = intent.getLongExtra("key_unit_id", 0);
        unitName = intent.getStringExtra("key_unit_name");
        termId = intent.getLongExtra("key_term_id", 0);

        if (dataLoader != null) {
            dataLoader.release();
        }
        dataLoader = new ForumDataManager(this, handler, forumId);

        if (!(unitName != null && forumName != null)) {
            return false;
        }

        UcmoocApplication app = UcmoocApplication.getInstance();
        homeResult = app.getDataCenter().getForumHomeResult();

        if (homeResult == null) {
            return false;
        }

        return true;

    }

    private void initViews() {
        listView = (PullToRefreshListView) this.findViewById(R.id.list_view);
        addPostButton = (TextView) findViewById(R.id.forum_detail_add_post_btn);
        // Inflated once and reused as the paging footer: onScroll adds it before each page request
        // and onListLoaded removes it.
        footerLoading = inflater.inflate(R.layout.footer_loadmore, null);
        loadingView = (LoadingView) this.findViewById(R.id.loading_view);

        headerView = new SubForumHeaderView(this);

        loadingView.setOnLoadingListener(this);

    }

    private void setupList() {

        addPostButton.setOnClickListener(this);

        // The adapter is given the same data manager that performs the loads, so
        // notifyDataSetChanged is enough after each load.
        adapter = new ForumDetailAdapter(this, dataLoader, true);

        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);

        ((ListView) listView.getRefreshableView()).setAdapter(adapter);

        // Pull-to-refresh requests the post list again with the same arguments that onForumLoaded
        // uses.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新时调用

                dataLoader.loadPostList(true, termId, forumId, 3, unitId);

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // The paging check passes once the last row is on screen, e.g. a first visible row of
            // 10 plus 5 visible rows equals a total of 15.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 自动分页

                if (firstVisibleItem + visibleItemCount == totalItemCount) {

                    // onScroll fires repeatedly while at the bottom, so the hasMore and isLoading
                    // checks hold back further page requests while one is running and stop at the
                    // end of the list.
                    if (dataLoader.hasMore()) {
                        if (!dataLoader.isLoading()) {

                            ((ListView) listView.getRefreshableView()).addFooterView(footerLoading);
                            Logger.debug(LOG_TAG, "addFooterView");

                            dataLoader.loadPostList(false, termId, forumId, 3, unitId);

                        }
                    }

                }

            }
        });

        loadingView.reload();

    }

    private void updateHeader() {

        // A count of 0 still gives a description, such as 0 topics for the unit; only a negative
        // count clears it.
        if (postNumber >= 0) {
            headerView.setDescriptionCourse("与课时\"" + unitName + "\"相关的" + postNumber + "个主题");
        } else {
            headerView.setDescriptionCourse(null);
        }

        // Without a loaded forum the screen closes itself.
        if (forumDto == null) {
            finish();
        } else {
            headerView.setSubForums(forumDto.getChildrens());
            headerView.setAnnouncement(checkPostPermission(forumDto));

            // A 60dp white spacer is added to the list footer only once, and only after a load
            // that returned posts.
            if (footerSpacer == null && !dataLoader.getPostList().isEmpty()) {

                footerSpacer = new View(this);

                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(this, 60));
                footerSpacer.setLayoutParams(params);
                footerSpacer.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

                ((ListView) listView.getRefreshableView()).addFooterView(footerSpacer);

            }

            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Maps the forum and the cached home result to a posting code checked in a fixed order: 1 when
     * the forum is closed, 2 when isForbiddenInSite holds, 3 when isForbiddenInThisTerm holds, 0
     * when learners may post or the forum is of the elite or lesson-unit type, else 4. A closed
     * forum that is also forbidden site-wide gives 1, since the closed check comes first. With no
     * cached home result it returns 0. It also refreshes the homeResult field.
     */
    private int checkPostPermission(MocForumDto forumDto) {

        int response = 0;

        UcmoocApplication app = UcmoocApplication.getInstance();
        homeResult = app.getDataCenter().getForumHomeResult();

        if (homeResult != null) {
            if (forumDto.isClosed()) {
                response = 1;
            } else if (homeResult.isForbiddenInSite()) {
                response = 2;
            } else if (homeResult.isForbiddenInThisTerm()) {
                response = 3;
            } else if (forumDto.isAllowLearnerPost() || forumDto.isLessonEliteType()
                    || forumDto.isLessonLessonUnitType()) {
                response = 0;
            } else {
                response = 4;
            }

        }

        return response;

    }

    private void onListLoaded(boolean success) {

        // When this check fails, the paging footer that onScroll added before requesting a page is
        // removed here.
        if (listView.i()) {
            listView.j();
        } else {
            ((ListView) listView.getRefreshableView()).removeFooterView(footerLoading);

        }

        if (success) {

            if (loadingView.isLoading()) {
                loadingView.hideView();
            }

            // Once posts exist, the empty placeholder is taken out of the header area.
            if (emptyView != null && !dataLoader.getPostList().isEmpty()) {
                ((ListView) listView.getRefreshableView()).removeHeaderView(emptyView);
            }

            // The placeholder is inflated and added as a header only while the list is empty and
            // none exists yet. When the permission code is nonzero, its text is replaced with a
            // no-discussions message.
            if (dataLoader.getPostList().isEmpty() && emptyView == null) {
                emptyView = inflater.inflate(R.layout.empty_forum, null);

                ((ListView) listView.getRefreshableView()).addHeaderView(emptyView);

                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                emptyView.setLayoutParams(params);

                if (checkPostPermission(dataLoader.getForum()) != 0) {
                    TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_forum_text);

                    emptyText.setText("还没有人发起过讨论");

                }
            }

            if (dataLoader.canPost()) {
                addPostButton.setVisibility(View.VISIBLE);
            } else {
                addPostButton.setVisibility(View.GONE);
            }

            // The header is refreshed only after a successful list load, since it needs both the
            // forum and the post list.
            updateHeader();

        } else {
            loadingView.showLoadError();
        }

    }

    /**
     * Success stores the loaded forum for updateHeader and chains the first post-list request;
     * failure shows the loading view's error state.
     */
    private void onForumLoaded(boolean success) {
        if (success) {
            forumDto = dataLoader.getForum();
            dataLoader.loadPostList(true, termId, forumId, 3, unitId);

        } else {
            loadingView.showLoadError();
        }

    }

    /**
     * Updates the header count from the server; a failed count request leaves the header as it
     * was, and here a count of 0 clears the description.
     */
    private void onPostCountLoaded(boolean success) {

        if (success) {
            postNumber = dataLoader.getPostCountInfo().getPostCount();

            if (headerView != null) {
                if (postNumber > 0) {
                    headerView.setDescriptionCourse("与课时\"" + unitName + "\"相关的" + postNumber + "个主题");
                } else {
                    headerView.setDescriptionCourse(null);
                }
            }

        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each pair of message codes reports success or failure of one request kind and is routed
        // to the matching handler; every message is reported as handled.
        switch (msg.what) {

            case 61441:
                onListLoaded(true);

                break;
            case 61442:
                onListLoaded(false);

                break;
            case 61443:
                onForumLoaded(true);

                break;
            case 61444:
                onForumLoaded(false);

                break;
            case 61445:
                onForumLoaded(true);

                break;
            case 61446:
                CommonUtils.onRequestFailed();

                break;
            case 61447:
                onPostCountLoaded(true);

                break;
            case 61448:
                onPostCountLoaded(false);

                break;

        }

        return true;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.forum_detail_add_post_btn:
                // 调到发帖界面

                Bundle data = new Bundle();
                // Posting needs the loaded forum, whose term id is sent instead of the termId
                // field; a tap before the forum has loaded does nothing.
                MocForumDto forum = dataLoader.getForum();

                if (forum != null) {
                    data.putLong("key_term_id", forum.getTermId());
                    data.putInt("key_page_type", 2);
                    data.putLong("key_forum_id", forumId);
                    data.putString("key_forum_name", forumName);
                    data.putLong("key_unit_id", unitId);
                    data.putInt("key_forum_type", 2);
                    Analytics.onEvent(3, "向老师提问", "-");
                    Analytics.onEvent(3, "发表主题", "讨论和提问页");

                    ActivityEditPostAndReply.start(this, data);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        // One event type reloads both the post list and the post count. The others patch a single
        // thread or reply with the id and count from the event data and redraw the list, ignoring
        // events whose data has another type.
        switch (event.type) {
            case 1553: {

                dataLoader.loadPostList(true, termId, forumId, 3, unitId);
                dataLoader.loadPostCount(termId, unitId);
                break;
            }
            case 1554:
            case 1586: {
                if (event.data != null && event.data instanceof BusEvent.ThreadEventData) {
                    long threadId = ((BusEvent.ThreadEventData) event.data).id;
                    int likes = ((BusEvent.ThreadEventData) event.data).count;
                    dataLoader.updateThread(threadId, likes);
                    adapter.notifyDataSetChanged();
                }

                break;

            }

            case 1569: {

                if (event.data != null && event.data instanceof BusEvent.ReplyEventData) {
                    long replyId = ((BusEvent.ReplyEventData) event.data).id;
                    int likes = ((BusEvent.ReplyEventData) event.data).count;
                    dataLoader.updateReply(replyId, likes);
                    adapter.notifyDataSetChanged();
                }

                break;

            }
        }
    }

    @Override
    public void onLoading() {

        // First step of the load chain: requests the forum, whose result arrives as a message
        // handled by onForumLoaded.
        dataLoader.loadForum(termId, forumId, forumType);

    }

}
