/*
 * Shows one forum reply at a time, with its comments, a like control and a reply input bar, and
 * pages through the reply ids passed in the launch intent. The activity creates a
 * ReplyDetailPresenter with its handler, and the presenter's results come back as Messages to
 * handleMessage. handleMessage then updates the current ReplyFragment, the like widget and the
 * input bar. Selecting a page resets the presenter to that reply id and asks the fragment to load
 * it. Keyboard visibility is inferred from shifts in the input bar's layout, and orientation is
 * locked to portrait while the user types. Bus events and toolbar menu actions are passed on to
 * the current fragment or to the presenter.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mingle.pulltonextlayout.PullToNextLayout;
import com.mingle.pulltonextlayout.c_2;
import com.netease.edu.study.widget.dialog.CommonDialog;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.fragment.ReplyFragment;
import com.netease.edu.ucmooc.presenter.ReplyDetailPresenter;
import com.netease.edu.ucmooc.menu.ActionMenuConfig;
import com.netease.edu.ucmooc.menu.ActionMenuDialog;
import com.netease.edu.ucmooc.menu.ForumMenuListener;
import com.netease.edu.ucmooc.result.ActivityResultDispatcher;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.EmojiInputFilter;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.widget.ForumLoadingView;
import com.netease.edu.ucmooc.widget.LikeFingerView;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.edu.ucmooc.widget.ToolBarView;
import com.netease.framework.util.DisplayUtil;

import java.util.ArrayList;

import org.jsoup.helper.StringUtil;

/**
 * Acts as its own click listener for the send button and toolbar, as the like widget's listener,
 * and as the loading view's retry listener through onLoading.
 */
public class ActivityReplyDetail extends BaseActivity implements View.OnClickListener,
        LikeFingerView.OnLikeChangedListener, LoadingView.OnLoadingListener {

    private static final String KEY_CURRENT_POSITION = "key_current_position";
    private static final String KEY_REPLY_ID_ARRAY = "key_replyid_array";
    private static final String KEY_POST_ID = "key_post_id";
    private static final String KEY_SHOW_SOFTINPUT = "key_show_softinput";
    private static final String KEY_COMMENT_ID = "key_comment_id";

    /**
     * Index into replyIdList that is read only from the intent; page selections later update the
     * presenter, not this field.
     */
    private int currentPosition;
    private long postId;
    private boolean showSoftInputOnStart;
    /**
     * -1 means no comment id. This is the intent default and the value startReplyDetailAtPosition
     * passes, and it is handed to the presenter on every page selection.
     */
    private long commentId;

    private ForumLoadingView loadingView;
    private RelativeLayout replyEditLayout;
    private ToolBarView toolBarView;
    private LikeFingerView likeFingerView;
    private EditText replyEditText;
    private PullToNextLayout pullToNextLayout;
    private TextView sendButton;

    private Fragment currentFragment;

    /**
     * Stays 0 until the first global layout, then becomes five times the edit text's measured
     * height. For example, a 48 px field gives 240 px. A vertical shift of the input bar larger
     * than this is treated as the keyboard opening or closing.
     */
    private int keyboardHeightThreshold;
    private boolean keyboardShown = false;
    /**
     * Set when the edit text is touched while the keyboard is hidden. On the next hide-sized shift
     * it stops orientation from being unlocked, and it is cleared after every layout change
     * outside a configuration change.
     */
    private boolean touchPending = false;
    /**
     * Makes the layout-change listener ignore shifts caused by rotation. The global layout
     * listener clears it, and that listener runs after the layout pass in which onLayoutChange
     * fired.
     */
    private boolean configurationChanging = false;
    /**
     * Tracks whether the draft is non-blank, so the send button stays visible after the keyboard
     * hides if text remains.
     */
    private boolean hasText = false;

    private ReplyDetailPresenter presenter;

    private ArrayList<Long> replyIdList;
    private long currentReplyId;
    private int replyCount;

    private com.mingle.pulltonextlayout.a.a_2 pagerAdapter;
    /**
     * Held in a field so the dialog's own click listener can dismiss it.
     */
    private CommonDialog dialog;

    /**
     * Packs every launch parameter into the intent; the id list travels as a Serializable
     * ArrayList. When the list is non-null, currentPosition must be a valid index into it, because
     * initData calls get(currentPosition). A non-null empty list therefore throws
     * IndexOutOfBoundsException even at position 0.
     */
    public static void startReplyDetailForComment(Context cxt, ArrayList<Long> replyIdList,
            long postId, int currentPosition, long commentId, boolean showSoftInput) {
        Intent intent = new Intent(cxt, ActivityReplyDetail.class);
        intent.putExtra(KEY_REPLY_ID_ARRAY, replyIdList);
        intent.putExtra(KEY_CURRENT_POSITION, currentPosition);
        intent.putExtra(KEY_POST_ID, postId);
        intent.putExtra(KEY_SHOW_SOFTINPUT, showSoftInput);
        intent.putExtra(KEY_COMMENT_ID, commentId);
        cxt.startActivity(intent);
    }

    /**
     * Same as startReplyDetailForComment with commentId -1, the value meaning no comment.
     */
    public static void startReplyDetailAtPosition(Context cxt, ArrayList<Long> replyIdList,
            long postId, int currentPosition, boolean showSoftInput) {
        startReplyDetailForComment(cxt, replyIdList, postId, currentPosition, -1, showSoftInput);
    }

    /**
     * Opens at the first reply (position 0) without showing the keyboard.
     */
    public static void startReplyDetail(Context cxt, ArrayList<Long> replyIdList, long postId,
            long commentId) {
        startReplyDetailForComment(cxt, replyIdList, postId, 0, commentId, false);
    }

    /**
     * initData must run before initViews: initPager reads replyCount and replyIdList, and the
     * listeners use the handler and presenter created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replydetail);
        initData();
        initViews();
    }

    /**
     * Releases the presenter before super.onDestroy so it stops using the handler and this
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    /**
     * Android calls this only for configuration changes the activity handles itself, so the
     * activity is not recreated. The flag set here keeps the relayout that follows from being read
     * as the keyboard opening or closing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configurationChanging = true;
    }

    /**
     * Wraps handleMessage in the handler's callback so presenter Messages reach this activity.
     * Each intent extra falls back to a default: position 0, post id 0, no keyboard, comment id
     * -1. A missing id list becomes empty, and currentReplyId then stays 0. Any existing presenter
     * is released before the new one is built.
     */
    private void initData() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return ActivityReplyDetail.this.handleMessage(msg);
            }
        });
        currentPosition = getIntent().getIntExtra(KEY_CURRENT_POSITION, 0);
        replyIdList = (ArrayList<Long>) getIntent().getSerializableExtra(KEY_REPLY_ID_ARRAY);
        postId = getIntent().getLongExtra(KEY_POST_ID, 0l);
        showSoftInputOnStart = getIntent().getBooleanExtra(KEY_SHOW_SOFTINPUT, false);
        commentId = getIntent().getLongExtra(KEY_COMMENT_ID, -1l);

        if (replyIdList == null) {
            replyIdList = new ArrayList<Long>();
        } else {
            currentReplyId = replyIdList.get(currentPosition);
        }
        replyCount = replyIdList.size();

        if (presenter != null) {
            presenter.release();
        }
        presenter = new ReplyDetailPresenter(this, handler, currentReplyId, postId);
    }

    /**
     * Only request code 32973 is forwarded to ActivityResultDispatcher; every other result is left
     * to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32973) {
            ActivityResultDispatcher.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The loading view is shown before anything else, and all views are looked up before
     * setListeners and initPager use them.
     */
    private void initViews() {

        loadingView = (ForumLoadingView) findViewById(R.id.loading_view);
        loadingView.setOnLoadingListener(this);
        loadingView.showLoading();

        toolBarView = (ToolBarView) findViewById(R.id.toolbar_layout);
        sendButton = (TextView) findViewById(R.id.reply_comment_send);
        replyEditLayout = (RelativeLayout) findViewById(R.id.reply_edit_layout);
        likeFingerView = (LikeFingerView) findViewById(R.id.reply_likefinger);
        replyEditText = (EditText) findViewById(R.id.reply_comment_text);
        pullToNextLayout = (PullToNextLayout) findViewById(R.id.pullToNext_layout);
        setListeners();
        initPager();
    }

    private void setListeners() {

        replyEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input such as "   " counts as empty: the send button is disabled
                // and hasText is false.
                if (!(s.toString().length() == 0) && !StringUtil.isBlank(s.toString())) {
                    hasText = true;
                    sendButton.setEnabled(true);
                } else {
                    hasText = false;
                    sendButton.setEnabled(false);
                }
            }
        });
        // Replaces the filter array with the emoji filter followed by the first existing filter.
        // Any later filters are dropped, and a field with no filters gets no emoji filter.
        if (replyEditText.getFilters().length > 0) {
            replyEditText.setFilters(new InputFilter[] { new EmojiInputFilter(),
                    replyEditText.getFilters()[0] });
        }
        // The input bar sits above the keyboard, so its top edge moves with it. With a 240 px
        // threshold, a top change from 900 to 1600 (+700) counts as the keyboard hiding and
        // unlocks orientation unless a touch is pending. A change from 1600 to 900 counts as
        // showing. While the threshold is still 0, any vertical shift counts.
        replyEditLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!configurationChanging) {
                    if (top - oldTop > ActivityReplyDetail.this.keyboardHeightThreshold) {
                        // hide
                        if (!touchPending) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                        }
                        keyboardShown = false;
                    } else if (oldTop - top > ActivityReplyDetail.this.keyboardHeightThreshold) {
                        // show
                        keyboardShown = true;
                    }
                    touchPending = false;
                }
            }
        });

        // Runs after each layout pass. While the keyboard is shown, the send button replaces the
        // like widget. Otherwise the like widget returns, and the send button is hidden only when
        // there is no draft text. Clearing configurationChanging here ends the rotation's
        // exemption once its layout is complete.
        replyEditLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (keyboardHeightThreshold == 0) {
                            keyboardHeightThreshold = replyEditText.getMeasuredHeight() * 5;
                        }
                        if (ActivityReplyDetail.this.keyboardShown) {
                            sendButton.setVisibility(View.VISIBLE);
                            likeFingerView.setVisibility(View.GONE);
                        } else {
                            if (!hasText) {
                                sendButton.setVisibility(View.GONE);
                                sendButton.setEnabled(false);
                            }
                            likeFingerView.setVisibility(View.VISIBLE);
                        }
                        configurationChanging = false;
                    }
                });

        // Every touch event, including moves, locks portrait and queues another delayed keyboard
        // request. Returning false lets the EditText still handle the touch, for example to place
        // the cursor.
        replyEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetOrientationAndShowInput();
                if (!keyboardShown) {
                    touchPending = true;
                }
                return false;
            }
        });
        likeFingerView.setOnLikeChangedListener(this);
        // While the keyboard is shown, a touch reaching this callback hides the keyboard and the
        // callback returns true; otherwise it returns false.
        pullToNextLayout.setOnInterceptTouchEventCallBack(new PullToNextLayout.a_2() {

            @Override
            public boolean a(MotionEvent ev) {
                if (keyboardShown) {
                    hideSoftInput();
                    return true;
                } else {
                    return false;
                }
            }
        });
        sendButton.setOnClickListener(this);
        toolBarView.setToolbarBackClickListener(this);
        toolBarView.setToolbarTitle("回复详情");
        toolBarView.setPrimaryBtnClickListener(this);
    }

    /**
     * Locks portrait first, then requests the keyboard 500 ms later, so a rotation to portrait can
     * take effect before the keyboard opens. Each call posts its own delayed request.
     */
    private void resetOrientationAndShowInput() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                showSoftInput2();
            }
        }, 500);
    }

    /**
     * Uses the edit text's window token, so it works whichever view currently has focus.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0);
    }

    /**
     * Focuses the field first, because InputMethodManager.showSoftInput acts on the view that has
     * focus.
     */
    private void showSoftInput2() {
        replyEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(replyEditText, 0);
    }

    /**
     * The +1 view is visible only for the length of the animation and is set to GONE when it ends.
     */
    private void showPlusOneAnimation() {
        final View plusOneView = findViewById(R.id.plus_one_more);
        plusOneView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(ActivityReplyDetail.this,
                R.anim.plus_one_more);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation arg0) {
                plusOneView.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationStart(Animation arg0) {
            }
        });
        plusOneView.startAnimation(animation);
    }

    /**
     * Creates at most three ReplyFragment instances however many replies there are. For example,
     * 10 replies gives 3 fragments, 2 gives 2, and 0 gives an empty list.
     */
    private void initPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        if (replyCount == 1) {
            fragmentList.add(ReplyFragment.newInstance());
        } else if (replyCount == 2) {
            fragmentList.add(ReplyFragment.newInstance());
            fragmentList.add(ReplyFragment.newInstance());
        } else if (replyCount >= 3) {
            fragmentList.add(ReplyFragment.newInstance());
            fragmentList.add(ReplyFragment.newInstance());
            fragmentList.add(ReplyFragment.newInstance());
        }
        pagerAdapter = new com.mingle.pulltonextlayout.a.a_2(getSupportFragmentManager(), fragmentList);
        pagerAdapter.b(replyCount);
        // On each page selection the presenter is reset to page 1 with the selected reply id and
        // the launch comment id. The fragment for that position is then asked to load the reply.
        // The draft is cleared so text typed under one reply is not sent for another.
        pullToNextLayout.setOnItemSelectListener(new c_2() {

            @Override
            public void a(int position, View fragment) {
                presenter.setCurrentPosition(position);
                presenter.setPageIndex(1);
                presenter.setReplyId(replyIdList.get(position));
                presenter.setCommentId(commentId);
                currentFragment = (Fragment) pagerAdapter.c(position);
                if (currentFragment != null && currentFragment instanceof ReplyFragment) {
                    ((ReplyFragment) currentFragment).loadReply(replyIdList.get(position), position);
                }
                replyEditText.setText("");
            }
        });
        pullToNextLayout.a(pagerAdapter, currentPosition);
    }

    /**
     * Receives the presenter's results through the handler. Every branch returns true, so each
     * message counts as handled, including unknown codes.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Binds the loaded data to the fragment and refreshes the like widget from it. Unlike
            // 61454, this branch does not hide the loading view.
            case 61441:
                if (currentFragment != null && currentFragment instanceof ReplyFragment) {
                    ((ReplyFragment) currentFragment).bindData(presenter.getData());
                }
                if (presenter.getData().reply != null && presenter.getData().reply.mocReplyDto != null) {
                    updateVoteState(presenter.getData().reply.mocReplyDto.getHasVoteUp(), presenter.getData()
                            .reply.mocReplyDto.getCountVote().intValue());
                }
                // showSoftInputOnStart is cleared once used, so only the first such message opens
                // the keyboard.
                if (showSoftInputOnStart) {
                    showSoftInputOnStart = false;
                    resetOrientationAndShowInput();
                }
                // The bar is made visible first and hidden again if commenting is disabled.
                // Otherwise a 60 dp bottom margin is set on the pager's layout params for the bar.
                replyEditLayout.setVisibility(View.VISIBLE);
                if (presenter.isCommentDisabled()) {
                    replyEditLayout.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams lLayoutParams = (RelativeLayout.LayoutParams) pullToNextLayout
                            .getLayoutParams();
                    lLayoutParams.bottomMargin = DisplayUtil.dip2px(this, 60.0F);
                }
                break;
            // Uses INVISIBLE rather than GONE, so the bar keeps its space while the fragment shows
            // its load error.
            case 61442:
                replyEditLayout.setVisibility(View.INVISIBLE);
                loadingView.hideView();
                if (currentFragment != null && currentFragment instanceof ReplyFragment) {
                    ((ReplyFragment) currentFragment).showLoadError();
                }
                break;
            case 61443:
                replyEditLayout.setVisibility(View.INVISIBLE);
                loadingView.hideView();
                if (currentFragment != null && currentFragment instanceof ReplyFragment) {
                    ((ReplyFragment) currentFragment).showRefreshError();
                }
                break;
            // Hides the loading view and lets the fragment handle the failure, but leaves the
            // input bar as it is.
            case 61445:
                loadingView.hideView();
                if (currentFragment != null && currentFragment instanceof ReplyFragment) {
                    ((ReplyFragment) currentFragment).handleLoadFailure();
                }
                break;
            case 61446:
                replyEditLayout.setVisibility(View.INVISIBLE);
                loadingView.hideView();
                if (currentFragment != null && currentFragment instanceof ReplyFragment) {
                    ((ReplyFragment) currentFragment).showLoadError();
                }
                break;
            // A sent comment clears the draft, closes the keyboard and notifies both the presenter
            // and the fragment. The fragment is cast without an instanceof check.
            case 61447:
                replyEditText.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0);
                presenter.onCommentFinished();
                if (currentFragment != null) {
                    ((ReplyFragment) currentFragment).onCommentSent();
                }
                break;
            // Only tells the presenter the comment attempt is over; the draft and keyboard are
            // left as they are.
            case 61448:
                presenter.onCommentFinished();
                break;
            case 61449:
                if (currentFragment != null && currentFragment instanceof ReplyFragment) {
                    ((ReplyFragment) currentFragment).handleLoadFailure();
                }
                break;
            // After a successful delete the activity shows a toast, records the event and notifies
            // the fragment. It then closes, since the reply it showed is gone.
            case 61450:
                ToastUtil.show(R.string.toast_success_tips);
                Analytics.track(3, "删除回复", "-");
                if (currentFragment != null) {
                    ((ReplyFragment) currentFragment).onReplyDeleted();
                }
                finish();
                break;
            case 61451:
                ToastUtil.show(R.string.toast_failure_tips);
                break;
            // Re-enables the like widget disabled in onLikeChanged and reloads the vote state from
            // the presenter's data instead of trusting the local toggle.
            case 61452:
                likeFingerView.enableClick();
                Analytics.track(3, "顶回复", "-");
                if (presenter.getData().reply != null && presenter.getData().reply.mocReplyDto != null) {
                    updateVoteState(presenter.getData().reply.mocReplyDto.getHasVoteUp(), presenter.getData()
                            .reply.mocReplyDto.getCountVote().intValue());
                }
                if (currentFragment != null) {
                    ((ReplyFragment) currentFragment).onVoteUpSuccess();
                }
                break;
            // Re-enables the like widget and shows a generic failure; the vote state is not
            // reloaded here.
            case 61453:
                likeFingerView.enableClick();
                CommonUtils.showOperationFailed();
                break;
            // Does the same as 61441 and additionally hides the loading view.
            case 61454:
                loadingView.hideView();
                if (currentFragment != null && currentFragment instanceof ReplyFragment) {
                    ((ReplyFragment) currentFragment).bindData(presenter.getData());
                }
                if (presenter.getData().reply != null && presenter.getData().reply.mocReplyDto != null) {
                    updateVoteState(presenter.getData().reply.mocReplyDto.getHasVoteUp(), presenter.getData()
                            .reply.mocReplyDto.getCountVote().intValue());
                }
                if (showSoftInputOnStart) {
                    showSoftInputOnStart = false;
                    resetOrientationAndShowInput();
                }
                replyEditLayout.setVisibility(View.VISIBLE);
                if (presenter.isCommentDisabled()) {
                    replyEditLayout.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams lLayoutParams = (RelativeLayout.LayoutParams) pullToNextLayout
                            .getLayoutParams();
                    lLayoutParams.bottomMargin = DisplayUtil.dip2px(this, 60.0F);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Sets both the liked state and the displayed count, so the widget always matches the values
     * passed in.
     */
    public void updateVoteState(boolean hasUp, int count) {
        likeFingerView.setFingerLike(hasUp);
        likeFingerView.setNumber(count);
    }

    /**
     * Event 1571 is handled only when its payload is a ReplyUpdateData, which supplies the
     * position, success flag and reply id for the fragment. Event 1587 is handled only when it
     * carries no data.
     */
    @Override
    public void onEventMainThread(BusEvent event) {
        switch (event.type) {
            case 1571:
                if (event.data != null && event.data instanceof BusEvent.ReplyUpdateData) {
                    if (currentFragment != null) {
                        int position = ((BusEvent.ReplyUpdateData) event.data).position;
                        boolean success = ((BusEvent.ReplyUpdateData) event.data).flag;
                        long replyId = ((BusEvent.ReplyUpdateData) event.data).id;
                        ((ReplyFragment) currentFragment).updateReply(position, success, replyId);
                    }
                }
                break;
            case 1587:
                if (currentFragment != null) {
                    if (event.data == null) {
                        ((ReplyFragment) currentFragment).onCommentUpdated();
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * The send case posts the raw text, untrimmed. The presenter's result returns as 61447 or
     * 61448.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_comment_text:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.reply_comment_send:
                Analytics.track(3, "发表评论", "-");
                presenter.sendComment(replyEditText.getText().toString());
                break;
            case R.id.toolbar_back:
                finish();
                break;
            // The menu opens only after a reply has loaded. isMyself is true only when an account
            // exists and its member id equals the replyer's id, and it is passed to the menu
            // dialog. Menu type 1 opens the report screen with the reply's id, author and content;
            // type 0 asks to confirm a delete.
            case R.id.toolbar_btn_primary:
                if (presenter.getData().reply != null && presenter.getData().reply.mocReplyDto != null) {
                    boolean isMyself = false;
                    AccountData account = UcmoocApplication.getInstance().getAccount();
                    if (null == account
                            || presenter.getData().reply.mocReplyDto.getReplyer().getId() != account
                                    .getMemberVo().getId())
                        isMyself = false;
                    else
                        isMyself = true;
                    ActionMenuDialog.newInstance(new ForumMenuListener() {

                        @Override
                        public void onClick(int type) {
                            if (type == 1) {
                                long replyId = presenter.getData().reply.mocReplyDto.getId();
                                long replyerId = presenter.getData().reply.mocReplyDto.getReplyer().getId();
                                String content = presenter.getData().reply.mocReplyDto.getContent();
                                ActivityReport.start(ActivityReplyDetail.this, replyId, replyerId,
                                        "", "", content, 1);
                            } else if (type == 0) {
                                showDeleteDialog();
                            }
                        }
                    }, new ActionMenuConfig.ForumMenuDismissListener() {

                        @Override
                        public void onDismiss() {

                        }
                    }, isMyself).show(getSupportFragmentManager(), "MenuForumAction");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 asks the presenter to delete and dismisses the dialog, and type 2 only dismisses it.
     * The delete result arrives later as 61450 or 61451.
     */
    private void showDeleteDialog() {
        dialog = new CommonDialog.CommonDialogBuilder()
                .setClickListener(new CommonDialog.DialogClickListener() {

                    @Override
                    public void onClick(int type) {
                        switch (type) {
                            case 1:
                                presenter.deleteReply();
                                dialog.dismiss();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).setTitle(getString(R.string.make_sure_delete_title))
                .setContent(getString(R.string.make_sure_delete_reply_tips))
                .setPositiveText(getString(R.string.make_sure_dialog_positive))
                .setNegativeText(getString(R.string.make_sure_dialog_negetive)).setCancelable(true).build();
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Passes the flag straight through to the pull layout.
     */
    public void setCannotLoadMore(boolean cannotLoadMore) {
        pullToNextLayout.setCannotLoadMore(cannotLoadMore);
    }

    public void setCannotPullToNext(boolean cannotPullToNext) {
        pullToNextLayout.setCannotPullToNext(cannotPullToNext);
    }

    /**
     * Disables the like widget until the presenter answers; 61452 and 61453 both re-enable it.
     * Liking plays the +1 animation before the request, and unliking sends the other vote type.
     */
    @Override
    public void onLikeChanged(boolean liked) {
        likeFingerView.disableClick();
        if (liked) {
            showPlusOneAnimation();
            presenter.voteReply(0); // 顶
        } else {
            presenter.voteReply(1); // 取消顶
        }
    }

    public ReplyDetailPresenter getPresenter() {
        return presenter;
    }

    /**
     * Retry from the loading view reloads the reply at the intent's starting position through the
     * current fragment. The size check skips the reload when the id list is empty.
     */
    @Override
    public void onLoading() {
        if (currentFragment != null && currentFragment instanceof ReplyFragment
                && currentPosition < replyIdList.size()) {
            ((ReplyFragment) currentFragment).loadReply(replyIdList.get(currentPosition), currentPosition);
        }
    }
}
