/*
 * Hosts the detail view of one forum post. The activity reads the post id and the optional reply
 * id from the intent, builds a PostDetailPresenter bound to its handler, and puts a
 * PostDetailFragment into the container. The presenter reports progress through handler messages,
 * and handleMessage turns each message into loading-view and fragment calls. The toolbar holds a
 * back button, a menu that leads to the report screen, and a teacher-only reply filter that
 * appears only when the post's lector tag is 1. A new intent tears down the fragment and presenter
 * and rebuilds them for the new post.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.fragment.PostDetailFragment;
import com.netease.edu.ucmooc.presenter.PostDetailPresenter;
import com.netease.edu.ucmooc.menu.ActionMenuConfig;
import com.netease.edu.ucmooc.menu.ActionMenuDialog;
import com.netease.edu.ucmooc.menu.ForumMenuListener;
import com.netease.edu.ucmooc.result.ActivityResultDispatcher;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.edu.ucmooc.widget.ToolBarView;
import com.netease.framework.fragment.BaseFragment;

public class ActivityPostDetail extends BaseActivity implements View.OnClickListener,
        LoadingView.OnLoadingListener {

    public static void start(final Context context, final long postId) {
        // With no reply to jump to, the reply id is -1.
        start(context, postId, -1);
    }

    public static void start(final Context context, final long postId, final long replyId) {
        Intent intent = new Intent(context, ActivityPostDetail.class);
        intent.putExtra("key_post_id", postId);
        intent.putExtra("key_reply_id", replyId);
        context.startActivity(intent);
    }

    private BaseFragment fragment;

    private ToolBarView toolBar;

    private LoadingView loadingView;

    private PostDetailPresenter presenter;

    // 帖子id
    private long postId;

    // 跳转定位到回复的id
    private long replyId = -1;

    // 老师过滤打开/关闭状态
    private boolean teacherFilterOn = false;

    // 过滤请求进行中，期间不可再次切换
    private boolean filterBusy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postdetail);
        // loadIntentData replaces this handler right away. Both handlers only forward to
        // handleMessage.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                return ActivityPostDetail.this.handleMessage(msg);
            }
        });

        // When the intent carries no positive post id, no views are set up and the screen stays on
        // the bare layout.
        if (loadIntentData()) {
            initViews();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The old fragment is removed and setIntent is called before loadIntentData, because
        // loadIntentData reads getIntent(). Without setIntent it would read the old post id again.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            fragment = null;
        }
        setIntent(intent);

        if (loadIntentData()) {
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != presenter) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is forwarded to ActivityResultDispatcher. Other results are
        // handled by the superclass alone.
        if (requestCode == 32973) {
            ActivityResultDispatcher.dispatch(requestCode, resultCode, data);
        }
    }

    private void initViews() {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnLoadingListener(this);
        // Assigning the listener first lets reload start the load through onLoading and
        // presenter.reload. The fragment is attached afterwards, and each later message reaches it
        // through the instanceof checks.
        loadingView.reload();
        toolBar = (ToolBarView) findViewById(R.id.toolbar_layout);

        initToolBar();

        showFragment();
    }

    private void initToolBar() {
        toolBar.setToolbarBackClickListener(this);
        toolBar.setToolbarTitle("主题详情");
        toolBar.setPrimaryBtnClickListener(this);
    }

    private boolean loadIntentData() {
        // A fresh handler is built on each call, and the new presenter is given that handler.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                return ActivityPostDetail.this.handleMessage(msg);
            }
        });

        postId = getIntent().getLongExtra("key_post_id", 0);
        // A missing reply extra gives 0 here, not the field's initial -1. The start methods always
        // write the extra, so -1 arrives when no reply was chosen.
        replyId = getIntent().getLongExtra("key_reply_id", 0);

        // On onNewIntent the previous presenter is released before a new one takes its place, so
        // only one presenter is active at a time.
        if (presenter != null) {
            presenter.release();
        }

        presenter = new PostDetailPresenter(this, handler, postId);
        presenter.setReplyId(replyId);

        // The presenter is created even for an invalid id. Only the return value stops initViews.
        return postId > 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any message from the presenter clears the busy flag, which lets the teacher-filter
        // toggle work again after a filter request answers.
        filterBusy = false;

        switch (msg.what) {
        case 61441:
            // 显示老师过滤按钮
            updateFilterVisibility();
            // instanceof is false for null, so these guards skip the fragment call when no
            // fragment is attached, and the handled message has no effect on the fragment.
            if (fragment != null && fragment instanceof PostDetailFragment) {
                ((PostDetailFragment) fragment).showPostContent();
            }
            break;

        case 61442:
            loadingView.hideView();
            if (fragment != null && fragment instanceof PostDetailFragment) {
                ((PostDetailFragment) fragment).finishLoading();
            }
            break;

        case 61443:
            loadingView.hideView();
            if (fragment != null && fragment instanceof PostDetailFragment) {
                ((PostDetailFragment) fragment).showLoadError();
            }
            break;

        case 61444:
            loadingView.hideView();
            if (fragment != null && fragment instanceof PostDetailFragment) {
                ((PostDetailFragment) fragment).finishLoading();
            }
            break;

        case 61445:
            if (fragment != null && fragment instanceof PostDetailFragment) {
                ((PostDetailFragment) fragment).showLoadError();
            }
            break;

        case 61447:
            if (fragment != null && fragment instanceof PostDetailFragment) {
                ((PostDetailFragment) fragment).showLoadError();
            }
            break;

        case 61448:
            Analytics.logEvent(3, "顶帖子", "-");
            if (fragment != null && fragment instanceof PostDetailFragment) {
                ((PostDetailFragment) fragment).onPraiseSucceeded();
            }
            break;

        case 61449:
            CommonUtils.showNetworkError();
            if (fragment != null && fragment instanceof PostDetailFragment) {
                ((PostDetailFragment) fragment).onPraiseFailed();
            }
            break;

        case 61456:
            loadingView.hideView();
            if (fragment != null && fragment instanceof PostDetailFragment) {
                ((PostDetailFragment) fragment).showFilteredReplies();
            }
            break;

        case 61457:
            loadingView.hideView();
            updateFilterVisibility();
            if (fragment != null && fragment instanceof PostDetailFragment) {
                ((PostDetailFragment) fragment).showPostContent();
            }
            break;
        }

        return true;
    }

    private void showFragment() {
        // The old fragment is removed before a new instance replaces the container contents, so
        // the container never holds two detail fragments.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }

        // 创建Fragment
        fragment = PostDetailFragment.newInstance();

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    private void updateFilterVisibility() {
        // 如果是课程老师身份，则显示过滤按钮
        if (null != presenter && null != presenter.getPostDetail()
                && null != presenter.getPostDetail().getMocPostDto()
                && presenter.getPostDetail().getMocPostDto().getTagLector() == 1) {
            // The filter button is only ever shown here and never hidden. It appears once the
            // loaded post has a lector tag equal to 1.
            toolBar.setFilterRadioButton(this);
        }
    }

    @Override
    public void onLoading() {
        refreshPost();
    }

    public void refreshPost() {
        presenter.reload();
    }

    public PostDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.toolbar_back:
            finish();
            break;

        case R.id.toolbar_btn_primary:
            ForumMenuListener menuListener = new ForumMenuListener() {

                @Override
                public void onClick(int actionType) {
                    doMenuAction(actionType);
                }
            };
            // Closing the menu needs no action here.
            ActionMenuConfig.ForumMenuDismissListener dismissListener = new ActionMenuConfig
                    .ForumMenuDismissListener() {

                @Override
                public void onDismiss() {

                }
            };
            ActionMenuDialog.newInstance(menuListener, dismissListener, false)
                    .show(getSupportFragmentManager(), "MenuForumAction");
            break;

        case R.id.teacher_filter_radio:
            // Taps are ignored while a filter request is in flight. Otherwise the state is
            // flipped, the toast is shown only when the filter turns on, the toolbar check is
            // synced, and the presenter is told to reload in the matching mode.
            if (!filterBusy) {
                teacherFilterOn = !teacherFilterOn;
                if (teacherFilterOn) {
                    ToastUtil.show("只看老师参与过的回复");
                }
                toolBar.setFilterChecked(teacherFilterOn);
                if (teacherFilterOn) {
                    enableTeacherFilter();
                } else {
                    disableTeacherFilter();
                }
            }
            break;

        default:
            break;
        }
    }

    private void enableTeacherFilter() {
        // The flag is set before calling the presenter and stays set until handleMessage receives
        // the next message.
        filterBusy = true;
        presenter.setTeacherOnly(true);
    }

    private void disableTeacherFilter() {
        filterBusy = true;
        presenter.setTeacherOnly(false);
    }

    private void doMenuAction(int actionType) {
        // Only action type 1, the report action, is handled. It does nothing until the post detail
        // and its post DTO are loaded. The empty string and the 0 are passed to ActivityReport
        // unchanged.
        if (actionType == 1) {
            // 进入举报页面
            if (null != presenter.getPostDetail()
                    && null != presenter.getPostDetail().getMocPostDto()) {
                final long postId = presenter.getPostDetail().getMocPostDto().getId();
                final long authorId = presenter.getPostDetail().getMocPostDto().getPoster().getId();
                final String title = presenter.getPostDetail().getMocPostDto().getTitle();
                final String content = presenter.getPostDetail().getMocPostDto().getContent();
                ActivityReport.start(ActivityPostDetail.this, postId, authorId, title, "", content, 0);
            }
        }
    }
}
