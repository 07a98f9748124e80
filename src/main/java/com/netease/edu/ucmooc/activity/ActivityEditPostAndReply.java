/*
 * Hosts the composer for a new forum post or a reply to an existing post, picked by a page type
 * read from the launch bundle. onCreate reads the bundle, builds a ForumPostEditor or
 * ReplyPostEditor, then wires the views, so setupViews depends on pageType already being set.
 * Images from the camera or gallery come back through onActivityResult, are placed in the rich
 * editor and registered with the post editor. Sending shows a progress dialog; the editor reports
 * back through handleMessage, which shows the result and, on success, closes the page after a
 * short delay. Leaving with unsent text asks for confirmation first.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.edu.study.widget.dialog.CommonDialog;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.dialog.ProgressDialogFragment;
import com.netease.edu.ucmooc.post.ForumPostEditor;
import com.netease.edu.ucmooc.post.PostEditor;
import com.netease.edu.ucmooc.post.ReplyPostEditor;
import com.netease.edu.ucmooc.menu.DialogUtil;
import com.netease.edu.ucmooc.menu.ForumMenuListener;
import com.netease.edu.ucmooc.util.EmojiInputFilter;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.util.ViewUtils;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.widget.BadgeView;
import com.netease.edu.ucmooc.widget.RichEditor;
import com.netease.framework.image.BitmapUtils;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.util.DisplayUtil;

import java.io.File;

import org.jsoup.helper.StringUtil;

public class ActivityEditPostAndReply extends BaseActivity implements View.OnClickListener {
    private EditText mPostTitleEditor;
    private RichEditor mContentEditor;
    private LinearLayout mSendPostTitleContainer;
    private ImageView mImageInsertButton;
    private TextView mSendButton;
    private TextView mForumNameSelector;
    private TextView mReplyPostTitle;
    private BadgeView mTitleEraser;
    private PostEditor mPostEditor;
    private InputMethodManager mInputMethodManager;
    private ProgressDialogFragment mProgressDialog;
    private CommonDialog mCancelDialog;

    // 页面启动参数
    private int pageType;// 1: new post at root forum;
                                                // 2: new post at sub forum;
                                                // 3: new reply;
    private long termId;
    private long forumId;//新帖有效
    private int forumType;//新帖有效
    private String forumName;//新帖有效
    private String postName;//回复帖子时，跳转此页面标题，相关左标题文字，回复帖子id(新帖时无此要素)
    private long postId;

    // 从帖子新帖中，定位"论坛"的根论坛ID
    private long rootForumId;

    // 所属单元ecuid,
    private long unitId;

    /**
     * Heap headroom (max heap minus heap currently reserved) captured when the activity is
     * constructed; onClick compares the live headroom against a fifth of this baseline before
     * allowing another image.
     */
    private long maxMemory = 0;
    private long freeMemoryAtStart = 0;

    /**
     * The Bundle is wrapped under "key_launch_bundle", the only key readLaunchParams looks for, so
     * callers must put every launch parameter inside params rather than on the Intent itself.
     */
    public static void start(Context cxt, Bundle params) {
        Intent intent = new Intent();
        intent.putExtra("key_launch_bundle", params);
        intent.setClass(cxt, ActivityEditPostAndReply.class);
        cxt.startActivity(intent);
    }
    
    /**
     * Records the memory baseline in the constructor, before any layout or images are loaded, so
     * later checks measure growth caused by this page.
     */
    public ActivityEditPostAndReply() {
        super();
        maxMemory = Runtime.getRuntime().maxMemory();
        freeMemoryAtStart = maxMemory - Runtime.getRuntime().totalMemory();
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_post_and_reply);
        
        Logger.verbose("ActivityEditPostAndReply", "剩余内存大小" + Runtime.getRuntime().maxMemory() / 1020 / 1024);
        bindViews();
        // readLaunchParams may call finish(), but onCreate still continues; with a page type other
        // than 1, 2 or 3 no post editor is created and mPostEditor stays null.
        readLaunchParams();
        // 根据不同的页面跳转类型，返回不同的发送器
        if (pageType == 1 ||
                pageType == 2) {
            mPostEditor = new ForumPostEditor(this, mHandler, forumId, termId,
                    forumType, rootForumId);
            // A zero unit id means none was passed (the default in readLaunchParams), so the
            // editor is only told about a unit when one was supplied.
            if (unitId != 0) {
                ((ForumPostEditor)mPostEditor).setUnitId(unitId);
            }
        } else if (pageType == 3){
            mPostEditor = new ReplyPostEditor(this, mHandler, postId);
        } else {
            Logger.error("ActivityEditPostAndReply", "启动参数有误");
        }

        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        setupViews();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Releases the post editor and drops the progress dialog reference before the base class tears
     * down.
     */
    @Override
    protected void onDestroy() {
        if (mPostEditor != null) {
            mPostEditor.release();
        }
        
        if (mProgressDialog != null) {
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 2:
            case 4:
                mPostEditor.resetSending();
                onSendResult(false, message);
                break;

            case 1:
            case 3:
                onSendResult(true, message);
                break;

            default:
                break;

        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_page_insert_image:
                // Example: max heap 256 MB and 56 MB reserved at construction gives a 200 MB
                // baseline and a 40 MB floor; once reserved heap reaches 220 MB the headroom is 36
                // MB, below the floor, so the toast is shown instead of the image menu.
                if (maxMemory - Runtime.getRuntime().totalMemory() < freeMemoryAtStart / 5) {
                    ToastUtil.showToast("内存不足，无法继续插入图片");
                } else {
                    showImageSourceDialog();
                }
                
                break;

            case R.id.edit_page_selete_forum:
                Intent intent = new Intent();
                intent.setClass(this, ActivitySelectForum.class);
                intent.putExtra("key_forum_id", forumId);
                intent.putExtra("key_forum_name", forumName);
                // Request code 3 comes back to onActivityResult, which replaces forumId, forumName
                // and rootForumId with the chosen forum.
                startActivityForResult(intent, 3);
                break;

            case R.id.edit_page_send_btn:
                if (false == NetworkMonitor.getInstance().isNetworkAvailable()) {
                    ToastUtil.showToast("网络错误，请检查网络连接", 2);
                } else {
                    // The limit counts characters of the editor's text; for 10250 characters the
                    // toast reports 250 over and nothing is sent.
                    if (mContentEditor.getText().toString().length() > 10000) {
                        ToastUtil.showToast("正文字数超出" + (mContentEditor.getText().toString().length() - 10000) + "个字");
                    } else {
                        // The dialog is shown before sendPost so the result handler always has a
                        // dialog to update.
                        showSendingDialog();
                        mPostEditor.sendPost(mPostTitleEditor.getText().toString(),
                                mContentEditor.getText().toString());
                    }
                }

                break;

            default:
                break;
        }

    }

    /**
     * Intercepts only the back key, and only while there is unsent text: non-blank content, or a
     * non-blank title while the title row is visible. In that case the key is consumed and the
     * confirm dialog is shown; otherwise default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;

        if (keyCode == KeyEvent.KEYCODE_BACK
                && (!StringUtil.isBlank(mContentEditor.getText().toString()) ||
                    (mSendPostTitleContainer.getVisibility() == View.VISIBLE
                        && !StringUtil.isBlank(mPostTitleEditor.getText().toString())))) {
            showCancelDialog();
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);// 返回上一个页面
        }

        return handle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: resolveImagePath is given null rather than a path, and the image
                // is inserted only when it returns a non-empty path. Any failure is logged and
                // nothing is inserted.
                case 1: {
                    try {
                        String imagePath = mPostEditor.resolveImagePath(null);
                        if (!TextUtils.isEmpty(imagePath)) {
                            insertImage(imagePath);
                        }
                    } catch (Exception e) {
                        Logger.error("ActivityEditPostAndReply", e.getMessage());
                    }

                    break;
                }

                case 2: {
                    try {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String filePath = uri.getPath();
                            // A "file" URI already carries the path; any other scheme is resolved
                            // through the content resolver, taking the second column of the first
                            // row as the path.
                            if (!uri.getScheme().equalsIgnoreCase("file")) {
                                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                                try {
                                    cursor.moveToFirst();
                                    int i = cursor.getColumnCount();
                                    filePath = cursor.getString(1);
                                    Logger.debug("ActivityEditPostAndReply",  "File path :[" + i + filePath + "]");
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                            String imagePath = mPostEditor.resolveImagePath(filePath);
                            if (!TextUtils.isEmpty(imagePath)) {
                                insertImage(imagePath);
                            }
                        }

                    } catch (Exception e) {
                        Logger.error("ActivityEditPostAndReply", e.getMessage());
                    }
                    break;
                }

                // Forum picker result: the root forum id defaults to -1 when absent; the new forum
                // is pushed into the editor only for new posts, then the selector label is rebuilt
                // from the chosen name.
                case 3: {
                    try {
                        forumId = data.getLongExtra("key_forum_id", 0);
                        forumName = data.getStringExtra("key_forum_name");
                        rootForumId = data.getLongExtra("key_root_forum_id", -1);
                        if (mPostEditor instanceof ForumPostEditor) {
                            ((ForumPostEditor) mPostEditor).setForum(forumId, rootForumId);
                        }
                        mForumNameSelector.setText(String.format(
                                getString(R.string.edit_page_selete_forum), forumName));
                    } catch (Exception e) {
                        Logger.error("ActivityEditPostAndReply", e.getMessage());
                    }
                    break;
                }

                default:
                    break;

            }
        }
    }

    /**
     * Same unsent-text rule as onKeyDown, written the other way round: finishes at once when
     * content is blank and the title is hidden or blank, otherwise asks for confirmation.
     */
    @Override
    public void onBackPressed() {
        if (StringUtil.isBlank(mContentEditor.getText().toString())
                && (mSendPostTitleContainer.getVisibility() != View.VISIBLE
                    || StringUtil.isBlank(mPostTitleEditor.getText().toString()))) {
            finish();
        } else {
            showCancelDialog();
        }
    }

    /**
     * Copies every launch field from the bundle; rootForumId defaults to -1 and unitId to 0 when
     * absent, the others to the Bundle defaults.
     */
    private void readLaunchParams() {
        boolean isParamsOK = true;
        Bundle params = getIntent().getBundleExtra("key_launch_bundle");

        if (params != null) {
            pageType = params.getInt("key_page_type");
            postId = params.getLong("key_post_id");
            postName = params.getString("key_post_name");
            termId = params.getLong("key_term_id");
            forumId = params.getLong("key_forum_id");
            rootForumId = params.getLong("key_root_forum_id", -1);
            forumName = params.getString("key_forum_name");
            forumType = params.getInt("key_forum_type");
            unitId = params.getLong("key_unit_id", 0L);
            
            // Accepted when the page type is 1 or 2, whatever the other fields hold; when it is 3
            // with a non-zero post id and a non-empty post name; or, for any type, when a term id,
            // a forum id or forum type, and a forum name are all present. A missing bundle also
            // fails.
            if (!((pageType == 3 && postId != 0 && !TextUtils.isEmpty(postName))
                    || pageType == 1
                    || pageType == 2
                    || (termId != 0 && (forumId != 0 || forumType != 0) && !TextUtils.isEmpty(forumName)))) {
                isParamsOK = false;
            }
        } else {
            isParamsOK = false;
        }

        if (false == isParamsOK) {
            Logger.error("ActivityEditPostAndReply", "launch failed:params error!");
            finish();
        }
    }

    private void bindViews() {
        mSendButton = (TextView) findViewById(R.id.edit_page_send_btn);
        mReplyPostTitle = (TextView) findViewById(R.id.edit_page_reply_post_title);
        mSendPostTitleContainer = (LinearLayout) findViewById(R.id.edit_page_send_post_title_container);
        mPostTitleEditor = (EditText) findViewById(R.id.edit_page_post_title_editor);
        mImageInsertButton = (ImageView) findViewById(R.id.edit_page_insert_image);
        mForumNameSelector = (TextView) findViewById(R.id.edit_page_selete_forum);
        mContentEditor = (RichEditor) findViewById(R.id.edit_page_content_editor);
    }

    /**
     * Configures the page per type: type 1 is a new post with a selectable forum, type 2 a new
     * post whose forum selector is shown greyed and disabled, type 3 a reply with the post name
     * shown and the title row and forum selector hidden.
     */
    private void setupViews() {
        if (pageType == 1) {
            //新帖
            mReplyPostTitle.setVisibility(View.GONE);
            setTitle(getString(R.string.edit_page_title_new_post));
            mForumNameSelector.setText(String.format(
                    getString(R.string.edit_page_selete_forum), forumName));
        } else if (pageType == 2) {
            //新帖，在单元讨论区发起
            mReplyPostTitle.setVisibility(View.GONE);
            setTitle(getString(R.string.edit_page_title_new_post));
            mForumNameSelector.setBackgroundResource(R.drawable.bg_send_post_btn_inavali);
            mForumNameSelector.setTextColor(getResources().getColor(R.color.color_ffffff));
            mForumNameSelector.setText(String.format(
                    getString(R.string.edit_page_selete_forum), forumName));
            mForumNameSelector.setEnabled(false);
        } else if (pageType == 3) {
            //回复
            mReplyPostTitle.setVisibility(View.VISIBLE);
            mReplyPostTitle.setText(postName);
            setTitle(getString(R.string.edit_page_reply));
            mSendPostTitleContainer.setVisibility(View.GONE);
            mForumNameSelector.setVisibility(View.GONE);
            mContentEditor.setHint("写回复");
        }

        setupContentEditor();

        // Sending starts disabled. For new posts only the title watcher enables it (any non-blank
        // title); for replies the title row is hidden, so only the content listener in
        // setupContentEditor does.
        mSendButton.setEnabled(false);
        mSendButton.setOnClickListener(this);
        mImageInsertButton.setOnClickListener(this);
        mForumNameSelector.setOnClickListener(this);

        // The eraser badge is attached to the title editor; it is shown while the title has any
        // text, hidden when empty or when the title loses focus, and clears the title on click.
        mTitleEraser = new BadgeView(this, mPostTitleEditor);
        mTitleEraser.setBackgroundResource(R.drawable.ico_edit_eraser_selector);
        mTitleEraser.setBadgePosition(6);
        mTitleEraser.setBadgeMargin(DisplayUtil.dpToPx(this, 3.0F));
        mTitleEraser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPostTitleEditor.setText("");
            }
        });

        mPostTitleEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mTitleEraser.hide();
                } else {
                    // Re-setting the same text and moving the selection to its length puts the
                    // cursor at the end whenever the title gains focus.
                    mPostTitleEditor.setText(mPostTitleEditor.getEditableText().toString());
                    mPostTitleEditor.setSelection(mPostTitleEditor.getEditableText()
                        .toString().length());
                }
            }
        });
        mPostTitleEditor.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if (arg0.toString().length() == 0) {
                    mTitleEraser.hide();
                    mSendButton.setEnabled(false);
                } else {
                    mTitleEraser.show();
                    // 如果输入为空，发送按钮置灰
                    if (StringUtil.isBlank(arg0.toString())) {
                        mSendButton.setEnabled(false);
                    } else {
                        mSendButton.setEnabled(true);
                    }

                }
            }
        });

        // Only when the editor already has at least one filter: the new array puts the emoji
        // filter first and keeps just the first existing filter, so any further existing filters
        // are dropped.
        if (mPostTitleEditor.getFilters().length > 0) {
            mPostTitleEditor.setFilters(new InputFilter[] { new EmojiInputFilter(), mPostTitleEditor.getFilters()[0] });
        }
        
        //唤起键盘
        mPostTitleEditor.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs 200 ms after setup and raises the keyboard on the title for new posts, or
                // on the content editor for replies where the title row is hidden.
                if (mSendPostTitleContainer.getVisibility() == View.VISIBLE) {
                    mInputMethodManager.showSoftInput(mPostTitleEditor, 0);
                } else {
                    mInputMethodManager.showSoftInput(mContentEditor, 0);
                }
            }
        }, 200);
    }

    private void setupContentEditor() {

        // The image button is visible only while the content editor has focus, so images can only
        // be inserted into the body.
        mContentEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressWarnings("static-access")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.verbose("ActivityEditPostAndReply", "onFocusChange");
                if (!hasFocus) {
                    mImageInsertButton.setVisibility(View.GONE);
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(getApplication().INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(mContentEditor,
                            InputMethodManager.SHOW_IMPLICIT);
                    mImageInsertButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Touch release or cancel hides the keyboard; returning false lets the editor still
        // process the touch for cursor placement and focus.
        mContentEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mInputMethodManager.hideSoftInputFromWindow(
                                mContentEditor.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        break;
                }

                return false;

            }
        });

        mContentEditor.setTextChangeListener(new RichEditor.OnTextChangeListener() {

            @Override
            public void onTextChange() {
                // Only applies when the title row is hidden, i.e. replies; for new posts the send
                // button follows the title alone.
                if (mSendPostTitleContainer.getVisibility() != View.VISIBLE) {
                    if (StringUtil.isBlank(mContentEditor.getText().toString())) {
                        mSendButton.setEnabled(false);
                    } else {
                        mSendButton.setEnabled(true);
                    }
                }
            }

        });

        // Same filter rule as the title: emoji filter first, then only the first existing filter.
        if (mContentEditor.getFilters().length > 0) {
            mContentEditor.setFilters(new InputFilter[] { new EmojiInputFilter(), mContentEditor.getFilters()[0] });
        }

    }

    /**
     * 显示发帖或回复对话框离开确认对话框
     */
    private void showCancelDialog() {

        mCancelDialog = new CommonDialog.CommonDialogBuilder()
                .setClickListener(new CommonDialog.DialogClickListener() {

                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                mCancelDialog.dismiss();
                                finish();// 返回上一个页面
                                break;

                            case 2:
                                mCancelDialog.dismiss();
                                break;

                            default:
                                break;
                        }

                    }

                })
                .setTitle(getString(R.string.edit_page_cancel_dialog_title))
                .setContent(getString(R.string.edit_page_cancel_dialog_content))
                .setPositiveButton(getString(R.string.edit_page_cancel_dialog_positive))
                .setNegativeButton(getString(R.string.edit_page_cancel_dialog_negetive))
                .setCancelable(true).build();
        mCancelDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Inserts at the cursor a bitmap decoded to the editor's current width, registers the original
     * path with the post editor so it is part of the post, and re-raises the keyboard 200 ms
     * later. A null path does nothing.
     */
    private void insertImage(final String filePath) {

        if (filePath == null) {
            return;
        }

        // 插入图片，设置图片大小为控件的宽
        final String imagePath = filePath;
        ViewUtils.requestFocus(mContentEditor);
        // 按控件宽度缩放图片
        Bitmap bitmap = BitmapUtils.decodeBitmap(filePath,
                mContentEditor.getWidth());
        // 在编辑框光标处插入图片
        mContentEditor.insertImage(filePath, bitmap);

        mPostEditor.addImage(imagePath);

        mHandler.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                mInputMethodManager.showSoftInput(mContentEditor, 0);
                
            }
        }, 200);
        
    }

    /**
     * Menu choice 1 opens the camera, choice 2 the gallery; both return through onActivityResult.
     */
    private void showImageSourceDialog() {
        ForumMenuListener listener = new ForumMenuListener() {

            @Override
            public void onClick(int which) {
                switch (which) {
                    case 1:
                        captureImage();
                        break;
                    case 2:
                        pickImageFromGallery();
                        break;
                    default:
                        break;
                }
            }
        };
        DialogUtil.createMenuDialog(listener, null, "插入图片").show(getSupportFragmentManager(), "MenuAccountHeadSelector");
    }

    private void pickImageFromGallery() {
        // Request code 2 is handled in onActivityResult, which turns the returned URI into a file
        // path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * The camera writes to the fixed PostEditor.imageCachePath; its parent directory is created
     * first when the file does not exist yet. Request code 1 is handled in onActivityResult.
     */
    private void captureImage() {
        Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = new File(PostEditor.imageCachePath);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent2, 1);
    }

    /**
     * One progress dialog is created lazily and reused for later sends. Cancelling it resets the
     * editor's sending state and closes the dialog without closing the page.
     */
    private void showSendingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialogFragment("正在发送", new ProgressDialogFragment.ProgressDialogCallback() {

                @Override
                public void onCancel() {
                    mPostEditor.resetSending();
                    dismissAndFinish(false);
                }
            });

        }

        mProgressDialog.show(getSupportFragmentManager(), "DialogProgressWaiting");

    }

    /**
     * Uses the message's "key_message_content" text, falling back to the default failure text when
     * the key is missing or the value is empty. The page is closed only when isSuccess is true.
     */
    private void onSendResult(boolean isSuccess, Message pMsg) {
        String resultTitle = pMsg.getData().getString("key_message_content", "发送失败");
        resultTitle = (TextUtils.isEmpty(resultTitle)) ? "发送失败" : resultTitle;

        mProgressDialog.showResult(resultTitle, false, !isSuccess);
        dismissAndFinish(isSuccess);
    }

    /**
     * Waits 500 ms on the handler before closing, so the result stays on screen briefly; the
     * dialog is dismissed only if it is still showing, and the activity finishes only when
     * needFinish is true.
     */
    private void dismissAndFinish(final boolean needFinish) {

        Runnable closeDialsRunnable = new Runnable() {

            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (needFinish == true) {
                    finish();
                }

            }
        };

        mHandler.postDelayed(closeDialsRunnable, 500);
    }
}
