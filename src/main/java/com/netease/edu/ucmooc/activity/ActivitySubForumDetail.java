/*
 * Shows one discussion sub-board: a header with its child boards, description and announcement,
 * above a pull-to-refresh list of threads that loads page by page. Each intent gets a
 * ForumDataManager built with the activity's handler. The manager does the loading and reports
 * back through message codes, which handleMessage routes to onForumLoaded or onListLoaded. If the
 * manager already holds the board, the screen reloads at once; otherwise it first loads the board
 * by type and term, and only then the threads from the start. updateEmptyState picks the empty
 * placeholder and which post button shows, and bus events update post and thread states in place.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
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
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.adapter.ForumDetailAdapter;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.logic.ForumDataManager;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.model.forum.MocForumDto;
import com.netease.edu.ucmooc.widget.ForumHeaderWidget;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.edu.ucmooc.widget.SubForumHeaderView;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;
import com.netease.framework.util.ScreenUtils;

/**
 * 子讨论版详情
 */
public class ActivitySubForumDetail extends BaseActivity implements View.OnClickListener, LoadingView.OnLoadingListener {

        ///////////////////////////////// variable area --start/////////////////////////////////////////////
        private SubForumHeaderView headerView;
        private PullToRefreshListView listView;
        private LoadingView loadingView;
        /**
         * Load-more footer, added while a further page is requested and removed when a list or
         * board result arrives.
         */
        private View footerView;
        /**
         * Placeholder inserted as a list header when a successful load returns no threads.
         */
        private View emptyView;
        private View poseButtonSmall;
        private View poseButtonBig;
        private ForumDetailAdapter forumAdapter;
        /**
         * Read once when the activity is constructed; its only use is to size the empty
         * placeholder.
         */
        private int screenWidth = ScreenUtils.getDisplaySize(UcmoocApplication.getInstance());
        private ForumDataManager forumDataManager;
        /**
         * Defaults 0, 0 and 1 match the fallbacks used by initForumFromIntent.
         */
        private long termId = 0;
        private long forumId = 0;
        private int forumType = 1;
        ///////////////////////////////// variable area --end /////////////////////////////////////////////

        ///////////////////////////////// static area -- start/////////////////////////////////////////////
        public static void start(Context context, Bundle forumInfo){
                // initForumFromIntent reads the bundle's keys back; a bundle holding only
                // key_forum_id, as onSubForumClick sends, leaves the term at 0 and the type at 1.
                Intent intent = new Intent(context, ActivitySubForumDetail.class);
                intent.putExtras(forumInfo);
                context.startActivity(intent);
        }

        ///////////////////////////////// static area -- end/////////////////////////////////////////////

        ///////////////////////////////// lifecycle area -- start //////////////////////////////////////////
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_sub_forum_detail);
                initViews();

                // Must be set before initForumFromIntent, because the ForumDataManager is
                // constructed with this handler and reports its results through it.
                handler = new Handler(new Handler.Callback() {
                       @Override
                       public boolean handleMessage(Message msg) {
                               return ActivitySubForumDetail.this.handleMessage(msg);
                       }
               });

                // False means the new manager has no board for forumId yet, so the board is
                // fetched by type and term; true means the board is available and the loading view
                // reloads. bindListeners runs first in both branches, so the adapter and callbacks
                // exist before any result arrives.
                if(!initForumFromIntent(getIntent())){
                        bindListeners();
                        forumDataManager.loadForum(forumType,termId);
                }else{
                        bindListeners();
                        loadingView.reload();
                }
        }

        @Override
        protected void onResume() {
                super.onResume();
        }

        @Override
        protected void onDestroy() {
                if(forumDataManager != null){
                        forumDataManager.destroy();
                }
                super.onDestroy();
        }

    /**
     * 初始化讨论版
     */
        private boolean initForumFromIntent(Intent intent){
                // Returns true only when the new manager can already supply the board; in that
                // case analytics records a view, labelled first level when parentId is at most 0
                // and second level otherwise.
                boolean result = true;
                termId = intent.getLongExtra("key_term_id",0);
                forumId = intent.getLongExtra("key_forum_id",0);
                forumType = intent.getIntExtra("key_forum_type",1);
                // Any earlier manager is destroyed before a new one is created with the handler
                // and forum id.
                if(forumDataManager != null){
                        forumDataManager.destroy();
                }
                forumDataManager = new ForumDataManager(this,handler,forumId);
                MocForumDto forumDto = forumDataManager.getForum();
                if(forumDto == null){
                        result = false;
                }else{
                        if(forumDto.getParentId() <= 0){
                                Analytics.track(3, "查看子版块", forumDto.getName());
                        }else{
                                Analytics.track(3, "查看二级子版块", forumDto.getName());
                        }
                }
                return result;
        }
        ///////////////////////////////// lifecycle area -- end ///////////////////////////////////////////

        ///////////////////////////////// init view && listener -- start //////////////////////////////////
        private void initViews() {
               // inflater is inherited; both inflated views stay detached until the list adds
               // them.
               emptyView = inflater.inflate(R.layout.empty_forum, null);
               listView = (PullToRefreshListView) findViewById(R.id.list_view);
               poseButtonSmall = findViewById(R.id.pose_button_small);
               poseButtonBig = findViewById(R.id.pose_button_big);
               loadingView = (LoadingView) findViewById(R.id.loading_view);
               // The header is added here, before bindListeners sets the adapter, which older
               // ListView versions require.
               headerView = new SubForumHeaderView(this);
               ((ListView)listView.getRefreshableView()).addHeaderView(headerView);
               footerView = inflater.inflate(R.layout.footer_loadmore,null);
       }


        private void bindListeners(){
               poseButtonSmall.setOnClickListener(this);
               poseButtonBig.setOnClickListener(this);
               loadingView.setOnLoadingListener(this);
               // The adapter is built on the current manager, so it must be rebuilt whenever the
               // manager is replaced.
               forumAdapter = new ForumDetailAdapter(this, forumDataManager,true);
               ((ListView)listView.getRefreshableView()).setAdapter(forumAdapter);
               listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                        @Override
                        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                                // A false result means no refresh started, so the pull gesture is
                                // closed at once as a failed list load.
                                if(!forumDataManager.refresh(forumType)){
                                        onListLoaded(false);
                                }
                        }
                });
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // True when the last row is on screen; for example, first 5 with 6
                                // visible and a total of 11. The hasMore and isLoading checks stop
                                // a second page request while one is running.
                                if((firstVisibleItem + visibleItemCount) == totalItemCount){
                                        if(forumDataManager.hasMore() && !forumDataManager.isLoading()){
                                                ((ListView)listView.getRefreshableView()).addFooterView(footerView);
                                                Logger.log("ActivitySubForumList", "addFooterView");
                                                forumDataManager.loadThreads(false);
                                        }
                                }
                        }
                });
               headerView.setClickListener(new ForumHeaderWidget.ForumHeaderListener() {
                        @Override
                        public void onSubForumClick(long forumId) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("key_forum_id",forumId);
                                // The new screen gets only the child's id, so its term falls back
                                // to 0 and its type to 1.
                                ActivitySubForumDetail.start(ActivitySubForumDetail.this,bundle);
                        }

                        @Override
                        public void onMoreClick() {
                                // The forum that was loaded, also when the intent gave the term id alone.
                                ActivitySubForumList.start(ActivitySubForumDetail.this,forumDataManager.getForum().getId());
                        }
                });
        }
        ///////////////////////////////// init view && listener -- end ///////////////////////////////////


        ///////////////////////////////// normal method area --start//////////////////////////////////////
        private void showForumDetail(MocForumDto forumDto){
                // Skipped when the board is missing; analytics labels follow the same parentId
                // rule as initForumFromIntent.
                if(forumDataManager != null && forumDto != null){
                        if(forumDto.getParentId() <= 0){
                                Analytics.track(3, "查看子版块", forumDto.getName());
                        }else{
                                Analytics.track(3, "查看二级子版块", forumDto.getName());
                        }
                        headerView.setSubForums(forumDto.getChildrens());
                        headerView.setDescription(forumDto.getDescription());
                        headerView.setAnnouncement(computeAnnouncementType(forumDto));
                        forumAdapter.notifyDataSetChanged();
                        setTitle(forumDto.getName());
                }
        }

    /**
     * 计算当前讨论板的公告
     * @return
     * 		0：不显示公告 1：关闭公告 4：仅助教和老师可发帖公告
     */
        private int computeAnnouncementType(MocForumDto forumDto){
                // Conditions are checked in order and the first match wins: closed gives 1, an
                // auth error 2, an enroll error 3, then 0 when learners may post or either type
                // flag is set, else 4. For example, an open board with no errors, no learner
                // posting and neither flag gives 4.
                return forumDto.isClosed() ? 1 :forumDataManager.hasAuthError() ? 2
                        : forumDataManager.hasEnrollError() ? 3 :
                        (forumDto.isAllowLearnerPost() || forumDto.isLessonEliteType() || forumDto.isLessonLessonUnitType()) ?
                        0 : 4;
        }


        private void onListLoaded(boolean result){
                // When listView.i() is true, j() is called on it; otherwise the load-more footer
                // is removed. Either way the list then redraws and the empty and button state is
                // recomputed.
                if(listView.i()){
                        listView.j();
                }else{
                        ((ListView)listView.getRefreshableView()).removeFooterView(footerView);
                }
                forumAdapter.notifyDataSetChanged();
                updateEmptyState(result);
        }


        private void updateEmptyState(boolean result){
                boolean isEmpty = false;
                ((ListView)listView.getRefreshableView()).removeHeaderView(emptyView);
                if(result){ //加载成功
                        loadingView.hideView();
                        if(forumDataManager.getThreads().isEmpty()){ //没有数据
                                // The placeholder text is replaced when any announcement applies
                                // or the board is a lesson-unit type; otherwise the layout's own
                                // text stays.
                                if(computeAnnouncementType(forumDataManager.getForum()) != 0 || forumDataManager.getForum().isLessonLessonUnitType()){
                                        TextView noPerson = (TextView)emptyView.findViewById(R.id.empty_forum_text);
                                        noPerson.setText("还没有人发起过讨论");
                                }
                                isEmpty = true;
                                ((ListView)listView.getRefreshableView()).addHeaderView(emptyView);
                                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                                        AbsListView.LayoutParams.MATCH_PARENT,screenWidth - DisplayUtil.dpToPx(this,250));
                                emptyView.setLayoutParams(params);
                        }
                }else{ //加载失败
                        // On failure isEmpty stays false, so a user who may post still gets the
                        // small button.
                        loadingView.showLoadError();
                }
                // Without permission to post, both buttons hide; over an empty list the big one
                // shows, and otherwise the small one, so at most one is ever visible.
                if(!forumDataManager.canPost()){ //没有权限发帖
                        poseButtonBig.setVisibility(View.GONE);
                        poseButtonSmall.setVisibility(View.GONE);
                }else if(isEmpty){ //发帖权限， 问题为空
                        poseButtonBig.setVisibility(View.VISIBLE);
                        poseButtonSmall.setVisibility(View.GONE);
                }else{
                        poseButtonBig.setVisibility(View.GONE);
                        poseButtonSmall.setVisibility(View.VISIBLE);
                }
        }

        private void onForumLoaded(boolean result) {
                if(listView.i()){
                        listView.j();
                }else{
                        ((ListView)listView.getRefreshableView()).removeFooterView(footerView);
                }
                if(result){
                        showForumDetail(forumDataManager.getForum());
                        // Threads load from the start only after the board itself has loaded, so
                        // the header is filled before the list.
                        forumDataManager.loadThreads(true);
                }else{
                        loadingView.showLoadError();
                }
        }

        /**
         * 处理数据加载结果消息
         */
        @Override
        public boolean handleMessage(Message msg) {
               // Codes 61441 and 61442 carry a thread-list result, and 61443 and 61444 a board
               // result; every message, known or not, is reported as handled.
               switch (msg.what){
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
               }
               return true;
        }

        @Override
        public void onClick(View v) {
               switch (v.getId()){
                        case R.id.pose_button_small:
                        case R.id.pose_button_big:{
                                Bundle bundle = new Bundle();
                                // Nothing opens until the board is loaded; the editor gets the
                                // board's own term and id rather than the values from the intent.
                                MocForumDto forumDto = forumDataManager.getForum();
                                if(forumDto != null){
                                        bundle.putLong("key_term_id",forumDto.getTermId());
                                        bundle.putInt("key_page_type", 1);
                                        bundle.putLong("key_forum_id",forumDto.getId());
                                        bundle.putString("key_forum_name",forumDto.getName());
                                        // The analytics label depends on isSubForum, which also
                                        // treats a missing board as a sub-board.
                                        if(!isSubForum()){
                                                Analytics.track(3, "发表主题", "一级子板块");
                                        }else{
                                                Analytics.track(3, "发表主题", "二级子板块");
                                        }
                                        ActivityEditPostAndReply.start(this,bundle);
                                }
                        }
               }
        }

        @Override
        public void onEventMainThread(BusEvent event) {
                // Event 1553 reloads threads from the start; 1554 and 1586 update one post's state
                // and 1569 one thread's, each followed by a redraw.
                switch (event.type){
                        case 1553: {
                                forumDataManager.loadThreads(true);
                                break;
                        }
                        case 1554:
                        case 1586:
                                if(event.data != null && event.data instanceof BusEvent.PostEventData){
                                        // The id and state fields of the event data are passed on
                                        // as the target and its new state.
                                        long threadId = ((BusEvent.PostEventData) event.data).id;
                                        int liked = ((BusEvent.PostEventData) event.data).state;
                                        forumDataManager.updatePostState(threadId,liked);
                                        forumAdapter.notifyDataSetChanged();
                                }
                                break;
                        case 1569:
                                if(event.data != null && event.data instanceof BusEvent.ThreadEventData){
                                        long threadId = ((BusEvent.ThreadEventData) event.data).id;
                                        int liked = ((BusEvent.ThreadEventData) event.data).state;
                                        forumDataManager.updateThreadState(threadId,liked);
                                        forumAdapter.notifyDataSetChanged();
                                }
                                break;
                }
        }


        ///////////////////////////////// normal method area --end //////////////////////////////////////


    /**
     * 重新加载数据
     */
    @Override
    public void onLoading() {
        // A retry from the loading view refreshes with the current board type.
        forumDataManager.refresh(forumType);
    }

    public boolean isSubForum(){
        // A missing manager or board counts as a sub-board and returns true, as does a parentId
        // above 0.
        return forumDataManager == null
                || forumDataManager.getForum() == null
                || forumDataManager.getForum().getParentId() > 0;
    }
}
