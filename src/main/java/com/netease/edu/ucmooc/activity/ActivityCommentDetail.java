/*
 * Shows one comment, or pages through a list of comments, and keeps a single CommentPresenter
 * pointed at whichever comment is on screen. Callers start it through launchSingle or launchList,
 * which put the id list, the start index and a single flag into the intent. onCreate reads these
 * in initData before initViews builds the pager, so the presenter exists before any view calls
 * into it. The presenter reports back through the Handler made in initData. handleMessage turns
 * each message code into updates on the bottom like bar and on the current CommentFragment. Like
 * taps, the toolbar menu and the delete dialog all send their actions back through that same
 * presenter.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.mingle.pulltonextlayout.PullToNextLayout;
import com.mingle.pulltonextlayout.a.a_2;
import com.mingle.pulltonextlayout.c_2;
import com.netease.edu.study.widget.dialog.CommonDialog;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.fragment.CommentFragment;
import com.netease.edu.ucmooc.presenter.CommentPresenter;
import com.netease.edu.ucmooc.menu.ActionMenuConfig;
import com.netease.edu.ucmooc.menu.ActionMenuDialog;
import com.netease.edu.ucmooc.menu.ForumMenuListener;
import com.netease.edu.ucmooc.result.ActivityResultDispatcher;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.widget.LikeFingerView;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.edu.ucmooc.widget.ToolBarView;
import com.netease.framework.util.DisplayUtil;

import java.util.ArrayList;

/**
 * This instance is the click listener for the toolbar buttons, the like listener for the finger
 * view and the loading listener for the loading view.
 */
public class ActivityCommentDetail extends BaseActivity implements View.OnClickListener,
        LikeFingerView.OnLikeChangedListener, LoadingView.OnLoadingListener
{
    private LoadingView loadingView;
    private ToolBarView toolBar;

    private RelativeLayout bottomLayout;
    private LikeFingerView likeFingerView;

    private PullToNextLayout pullToNextLayout;
    private a_2 pagerAdapter;

    /**
     * Id of the comment at the start index, passed to the presenter's constructor; it stays 0 if
     * the start index is past the end of the list.
     */
    private long commentId;
    private ArrayList<Long> commentIds;
    /**
     * Updated by the pager's item-select listener, so it follows the page the user is on.
     */
    private int currentPosition;
    private int commentCount;
    /**
     * Comes from the single flag of startDetail, so launchSingle makes it true and launchList
     * makes it false; when false, updateCommentViews clears mocReply on the loaded data.
     */
    private boolean fromMessage = false;//判断是否从消息界面进入详情

    private CommentPresenter commentPresenter;
    private CommonDialog deleteDialog;

    /**
     * Set only by the item-select listener and null until it fires, which is why every fragment
     * update checks it first.
     */
    private Fragment currentFragment;

    public static void launchSingle(Context context, long commentId)
    {
        ArrayList<Long> array = new ArrayList<>();
        array.add(commentId);
        // A one-element list at index 0 with single set to true, which later makes fromMessage
        // true.
        startDetail(context, true, array, 0);
    }

    public static void launchList(Context context, ArrayList<Long> commentIds, int currentPosition)
    {
        startDetail(context, false, commentIds, currentPosition);
    }

    public static void startDetail(Context context, boolean single,
                                   ArrayList<Long> commentIds, int currentPosition)
    {
        Intent intent = new Intent(context, ActivityCommentDetail.class);
        intent.putExtra("key_comment_id_array", commentIds);
        intent.putExtra("key_cur_position", currentPosition);
        // The single flag is stored under the from-message key, so every single-comment launch is
        // treated as coming from the message screen.
        intent.putExtra("key_from_message", single);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_commentdetail);
        Analytics.trackEvent(3, "评论详情", "-");

        // initData must come first: setupPager reads commentCount and commentIds, and the pager
        // listener calls the presenter that initData creates.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        if (commentPresenter != null)
        {
            commentPresenter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 32973 is forwarded to ActivityResultDispatcher; other results stop at
        // the base class.
        if (requestCode == 32973)
        {
            ActivityResultDispatcher.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initData()
    {
        // Messages sent to this Handler run on the thread that created it and are forwarded to
        // handleMessage below, which decides what each code does to the screen.
        handler = new Handler(new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message msg)
            {
                return ActivityCommentDetail.this.handleMessage(msg);
            }
        });

        // The id list extra is required, because the size calls below use it with no null check.
        commentIds = (ArrayList<Long>) getIntent().getSerializableExtra("key_comment_id_array");
        currentPosition = getIntent().getIntExtra("key_cur_position", 0);
        fromMessage = getIntent().getBooleanExtra("key_from_message", false);

        // Guards against an out-of-range start index. For example, with ids [5, 8, 9] and position
        // 1, commentId becomes 8; with position 3 it stays 0.
        if(currentPosition < commentIds.size()){
            commentId = commentIds.get(currentPosition);
        }
        commentCount = commentIds.size();

        // Releases any earlier presenter before a new one, bound to this handler and commentId,
        // replaces it.
        if (commentPresenter != null)
        {
            commentPresenter.release();
        }
        commentPresenter = new CommentPresenter(ActivityCommentDetail.this, handler, commentId);
    }

    private void initViews()
    {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnLoadingListener(this);
        // The loader stays up until handleMessage hides it through updateCommentViews or one of
        // the error cases.
        loadingView.showLoading();

        toolBar = (ToolBarView) findViewById(R.id.toolbar_layout);

        bottomLayout = (RelativeLayout) findViewById(R.id.comment_bottomlayout);
        pullToNextLayout = (PullToNextLayout) findViewById(R.id.pullToNext_layout);
        likeFingerView = (LikeFingerView) findViewById(R.id.comment_likefinger);

        setupToolbar();
        setupPager();
    }

    private void setupToolbar()
    {
        toolBar.setToolbarBackClickListener(this);
        toolBar.setToolbarTitle("评论详情");
        // The back button and the primary button both go to onClick, which tells them apart by
        // view id.
        toolBar.setPrimaryBtnClickListener(this);
    }

    private void setupPager()
    {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // At most three fragments are built, whatever the number of comments: one for one comment,
        // two for two, and three for three or more. With zero ids the list stays empty.
        if (commentCount == 1)
        {
            fragments.add(CommentFragment.newInstance());
        }
        else if (commentCount == 2)
        {
            fragments.add(CommentFragment.newInstance());
            fragments.add(CommentFragment.newInstance());
        }
        else if (commentCount >= 3)
        {
            fragments.add(CommentFragment.newInstance());
            fragments.add(CommentFragment.newInstance());
            fragments.add(CommentFragment.newInstance());
        }

        pagerAdapter = new a_2(getSupportFragmentManager(), fragments);
        pagerAdapter.b(commentCount);
        // On each page selection the shared presenter is moved to that position and its comment
        // id, and the adapter's fragment for that position becomes currentFragment. Later loads,
        // votes and deletes therefore act on the visible comment.
        pullToNextLayout.setOnItemSelectListener(new c_2()
        {
            @Override
            public void a(int position, View selectedView)
            {
                currentPosition = position;
                commentPresenter.setCurrentPosition(position);
                commentPresenter.setCommentId(commentIds.get(position));
                currentFragment = (Fragment) pagerAdapter.c(position);
                if(currentFragment != null && currentFragment instanceof CommentFragment){
                    ((CommentFragment)currentFragment).setPosition(position);
                }
            }
        });
        pullToNextLayout.setCannotLoadMore(true);

        pullToNextLayout.a(pagerAdapter, currentPosition);

    }

    /**
     * Public switch for page pulling; it does nothing if called before initViews has looked up the
     * layout.
     */
    public void setPullToNextDisabled(boolean disabled){
        if(pullToNextLayout != null){
            pullToNextLayout.setCannotPullToNext(disabled);
        }
    }

    /**
     * Called by the loading view. The presenter loads the current comment, and the result comes
     * back as a message to handleMessage.
     */
    @Override
    public void onLoading()
    {
        if (commentPresenter != null)
        {
            commentPresenter.load();
        }
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Each presenter message code maps to one UI reaction. Unknown codes reach the default
        // case, and true is returned for every code.
        switch (msg.what)
        {
            // Code 61441 shows the bottom bar and refreshes every view from the presenter's data.
            case 61441:
                bottomLayout.setVisibility(View.VISIBLE);
                updateCommentViews();
                break;
            // Codes 61442 and 61446 both hide the loader and the bottom bar; 61442 then shows the
            // load-error page in the current fragment and 61446 shows the deleted page.
            case 61442:
                loadingView.hideView();
                bottomLayout.setVisibility(View.INVISIBLE);
                if(currentFragment != null && currentFragment instanceof CommentFragment){
                    ((CommentFragment)currentFragment).showLoadError();
                }
                break;
            // Code 61443 re-reads the like state from the data and re-enables the finger that
            // onLikeChanged disabled.
            case 61443:
                Analytics.trackEvent(3, "顶评论", "-");
                updateLikeState();
                likeFingerView.enableClick();
                break;
            // Code 61444 shows a success toast, posts bus event 1587 and closes the screen.
            case 61444:
                ToastUtil.show(R.string.toast_success_tips);
                Analytics.trackEvent(3, "删除评论", "-");
                eventBus.post(new BusEvent(1587));
                finish();
                break;
            case 61446:
                loadingView.hideView();
                bottomLayout.setVisibility(View.INVISIBLE);
                if(currentFragment != null && currentFragment instanceof CommentFragment){
                    ((CommentFragment)currentFragment).showDeletedView();
                }
                break;
            case 61445:
                ToastUtil.show(R.string.toast_failure_tips);
                break;
            // Code 61447 re-enables the finger and calls CommonUtils.notifyVoteUp without
            // refreshing the like state.
            case 61447:
                likeFingerView.enableClick();
                CommonUtils.notifyVoteUp();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Applies the presenter's loaded data to the screen. With no data loaded, it still refreshes
     * the like state and hides the loader.
     */
    public void updateCommentViews()
    {
        if(commentPresenter.getCommentData() != null){
            // For list launches, mocReply is cleared on the presenter's data object itself before
            // the fragment receives it.
            if (!fromMessage)
            {
                commentPresenter.getCommentData().mocReply = null;
            }
            // If the presenter reports the bar as hidden, the bar is removed from layout.
            // Otherwise the pager gets a 60dp bottom margin and like taps are wired up; the like
            // listener is set only in this branch.
            if (commentPresenter.isBottomBarHidden())
            {
                bottomLayout.setVisibility(View.GONE);
            }
            else
            {
                ((RelativeLayout.LayoutParams) pullToNextLayout.getLayoutParams()).bottomMargin =
                        DisplayUtil.dip2px(this, 60f);
                likeFingerView.setOnLikeChangedListener(this);
            }
            if(currentFragment != null && currentFragment instanceof CommentFragment){
                ((CommentFragment)currentFragment).updateComment(commentPresenter.getCommentData());
            }

        }
        updateLikeState();
        loadingView.hideView();
    }

    /**
     * Copies the vote flag and count from mocComment to the finger view and the fragment. It then
     * posts bus event 1571 with a LikeState of count, comment id and flag. Nothing happens until
     * mocComment is loaded.
     */
    public void updateLikeState()
    {
        if (commentPresenter.getCommentData() != null && commentPresenter.getCommentData().mocComment != null)
        {
            likeFingerView.setFingerLike(commentPresenter.getCommentData().mocComment.getHasVoteUp());
            likeFingerView.setNumber(commentPresenter.getCommentData().mocComment.getCountVote());

            if(currentFragment != null && currentFragment instanceof CommentFragment){
                ((CommentFragment)currentFragment).setVoteCount(commentPresenter.getCommentData().mocComment.getCountVote());
            }
            BusEvent.LikeState likeSate = new BusEvent.LikeState(commentPresenter.getCommentData().mocComment.getCountVote(),
                    commentPresenter.getCommentData().mocComment.getId(), commentPresenter.getCommentData().mocComment.getHasVoteUp());
            eventBus.post(new BusEvent(1571 ,likeSate));
        }
    }
    
    /**
     * Sets the finger view directly, without touching the presenter's data or posting an event.
     */
    public void setLikeState(boolean like, int number)
    {
        likeFingerView.setFingerLike(like);
        likeFingerView.setNumber(number);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_btn_primary:
                // The menu opens only once mocComment is loaded.
                if(commentPresenter.getCommentData() != null && commentPresenter.getCommentData().mocComment != null){
                    // isOwner is true only when an account is signed in and its member id equals
                    // the commentor's id; the menu dialog is built with it.
                    AccountData accountData = UcmoocApplication.getInstance().getAccount();
                    boolean isOwner = accountData != null &&
                            commentPresenter.getCommentData().mocComment.getCommentor().getId() == accountData.getMemberVo().getId();
                    ActionMenuDialog.newInstance(new ForumMenuListener()
                    {
                        @Override
                        public void onClick(int what)
                        {
                            // Action 1 opens ActivityReport with the comment id, the commentor's
                            // id as replyId and the content, with empty strings and the constant 2
                            // for the rest. Action 0 asks for delete confirmation.
                            if (what == 1)
                            {
                                long commentId = commentPresenter.getCommentData().mocComment.getId();
                                long replyId = commentPresenter.getCommentData().mocComment.getCommentor().getId();
                                String content = commentPresenter.getCommentData().mocComment.getContent();
                                ActivityReport.start(ActivityCommentDetail.this, commentId, replyId,
                                        "", "", content, 2);
                            }else if(what == 0){
                                showDeleteDialog();
                            }
                        }
                    }, new ActionMenuConfig.ForumMenuDismissListener()
                    {
                        @Override
                        public void onDismiss()
                        {

                        }
                    }, isOwner).show(getSupportFragmentManager(), "MenuForumAction");
                }
                break;
        }
    }

    private void showDeleteDialog()
    {
        // Kept in a field so the button listener can dismiss this same dialog.
        deleteDialog = new CommonDialog.CommonDialogBuilder()
                .setListener(new CommonDialog.DialogClickListener()
                {
                    @Override
                    public void onClick(int what)
                    {
                        switch (what)
                        {
                            // Button code 1 deletes through the presenter, whose result returns
                            // through handleMessage; code 2 only dismisses.
                            case 1:
                                commentPresenter.deleteComment();
                                deleteDialog.dismiss();
                                break;
                            case 2:
                                deleteDialog.dismiss();
                                break;
                        }
                    }
                })
                .setTitle(getString(R.string.make_sure_delete_title))
                .setMessage(getString(R.string.make_sure_delete_comment_tips))
                .setPositiveText(getString(R.string.make_sure_dialog_positive)).setNegativeText(getString(R.string.make_sure_dialog_negetive))
                .setCancelable(true).build();

        deleteDialog.show(getSupportFragmentManager(), "");
    }

    public CommentPresenter getCommentPresenter()
    {
        return commentPresenter;
    }

    //播放 plus one 动画
    private void playPlusOneAnimation()
    {
        // The plus-one view is made visible, animated, and set to GONE when the animation ends, so
        // it shows only while it plays.
        final View plusOneView = findViewById(R.id.plus_one_more);
        plusOneView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.plus_one_more);
        anim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                plusOneView.setVisibility(View.GONE);
            }
        });
        plusOneView.startAnimation(anim);
    }

    /**
     * The finger stays disabled until a vote reply code (61443 or 61447) re-enables it, so a
     * second tap can't send another vote first. Liking plays the plus-one animation and sends vote
     * 0; unliking sends vote 1.
     */
    @Override
    public void onLikeChanged(boolean newLikeState)
    {
        likeFingerView.disableClick();
        if(newLikeState){
            playPlusOneAnimation();
            commentPresenter.voteComment(0);
        }else{
            commentPresenter.voteComment(1);
        }
    }
}
