/*
 * Lets the user edit a Weibo post prefilled from the intent, capped at 130 characters with a live
 * remaining count and an optional preview image, and publishes it with the Weibo SDK. On share, a
 * valid stored access token posts at once. Otherwise SSO authorization runs, its activity result
 * is forwarded in onActivityResult, and a valid new token is saved before the same content is
 * posted. Posting shows a progress dialog that the request callbacks dismiss before showing a
 * toast, and success closes the screen.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.dialog.ProgressDialogFragment;
import com.netease.edu.ucmooc.weibo.WeiboTokenManager;
import com.netease.framework.log.Logger;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 微博分享页面
 */
public class ActivityWeiboShare extends BaseActivity implements View.OnClickListener {

    private SsoHandler weiboSsoHandler;
    private EditText shareEditText;
    private ImageView shareImage;
    private TextView leftCountText;
    private TextView shareButton;
    private ProgressDialogFragment progressDialog;
    /**
     * Read from the intent; shareDesc must not be null because setupEditor reads its length.
     */
    private String shareDesc;
    private String shareTargetUrl;
    private String shareImageUrl;

    public static void start(Context context, String weiboDesc, String shareTargetUrl, String shareImageUrl) {
        Intent intent = new Intent();

        intent.setClass(context, ActivityWeiboShare.class);
        intent.putExtra("key_weibo_desc", weiboDesc);
        intent.putExtra("key_weibo_share_target_url", shareTargetUrl);
        intent.putExtra("key_weibo_share_image_url", shareImageUrl);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weibo_share_layout);

        // setupEditor needs both the intent values and the bound views, so it runs last.
        readIntent(getIntent());
        bindViews();
        setupEditor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void readIntent(Intent intent) {
        shareDesc = intent.getStringExtra("key_weibo_desc");
        shareTargetUrl = intent.getStringExtra("key_weibo_share_target_url");
        shareImageUrl = intent.getStringExtra("key_weibo_share_image_url");
    }

    private void bindViews() {
        leftCountText = (TextView) findViewById(R.id.left_share_text);
        shareEditText = (EditText) findViewById(R.id.share_to_edit);
        shareImage = (ImageView) findViewById(R.id.share_img);
        shareButton = (TextView) findViewById(R.id.titlebar_share_btn);
    }

    private void setupEditor() {
        shareEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters out of 130, e.g. 100 typed characters give 30.
                leftCountText.setText("" + String.valueOf(130 - s.length()));
            }
        });

        shareEditText.setText(shareDesc);
        shareEditText.setSelection(shareDesc.length());
        // The 130-character filter is installed after the prefill, so it limits later edits rather
        // than the initial text.
        shareEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(130) });
        leftCountText.setText(String.valueOf(130 - shareEditText.length()));

        // The image preview is shown only when an image URL was given.
        if (!TextUtils.isEmpty(shareImageUrl)) {
            shareImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(shareImageUrl, shareImage);
        } else {
            shareImage.setVisibility(View.GONE);
        }

        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_share_btn:
            // The target URL is appended to the trimmed text, so the empty-content toast appears
            // only when both are empty.
            String content = shareEditText.getText().toString().trim() + shareTargetUrl;
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(ActivityWeiboShare.this, "请输入分享内容", Toast.LENGTH_SHORT).show();
                break;
            }
            shareToWeibo(content);
            break;
        default:
            break;
        }
    }

    private void shareToWeibo(final String content) {
        // A valid stored token posts immediately; otherwise authorization runs first and the post
        // is sent from its completion callback.
        if (WeiboTokenManager.readAccessToken(UcmoocApplication.getInstance()).isSessionValid()) {
            Logger.debug("shareSina", "token有效，直接打开分享");
            postWeibo(content);
        } else {
            authorize(new WeiboAuthListener() {

                @Override
                public void onWeiboException(WeiboException exception) {
                    Logger.debug("ActivityWeiboShare", "授权出现问题");
                }

                @Override
                public void onComplete(Bundle values) {
                    Logger.debug("ActivityWeiboShare", "授权结束");
                    // 保存 Token 到 SharedPreferences
                    Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
                    // Only a valid parsed token is saved and used; otherwise a toast reports the
                    // failure, adding the returned code when there is one. Authorization errors
                    // and cancellation are only logged.
                    if (accessToken.isSessionValid()) {
                        Logger.debug("shareSina", "获取到新的token，打开分享");
                        WeiboTokenManager.writeAccessToken(UcmoocApplication.getInstance(), accessToken);
                        postWeibo(content);
                    } else {
                        String code = values.getString("code");
                        String message = "授权失败";
                        if (!TextUtils.isEmpty(code)) {
                            message = message + ",错误码:" + code;
                        }
                        ToastUtil.show(message);
                        Logger.debug("shareSina", message);
                    }
                }

                @Override
                public void onCancel() {
                    Logger.debug("ActivityWeiboShare", "授权被用户取消");
                }
            });
        }

    }

    /**
     * Returns whether a request was sent. The token is read again from storage, so a token just
     * written by the authorization callback is the one used.
     */
    private boolean postWeibo(String content) {

        showProgress();

        boolean isWeiboAuth = false;

        Oauth2AccessToken accessToken = WeiboTokenManager.readAccessToken(UcmoocApplication.getInstance());
        if (accessToken != null && accessToken.isSessionValid()) {
            StatusesAPI statusesAPI = new StatusesAPI(UcmoocApplication.getInstance(), "YOUR_WEIBO_APP_KEY",
                    accessToken);

            RequestListener requestListener = new RequestListener() {
                @Override
                public void onComplete(String s) {
                    dismissProgress();
                    // 调用一个Toast 告诉用户分享成功之类的
                    ToastUtil.show("分享成功");
                    finish();
                }

                @Override
                public void onWeiboException(WeiboException e) {
                    dismissProgress();
                    ErrorInfo info = ErrorInfo.parse(e.getMessage());
                    Logger.error("ActivityWeiboShare", e.getMessage());
                    // These two error codes clear the stored token so the next share runs
                    // authorization again; any other error only shows a retry toast.
                    if (info != null && null != info.b
                            && (info.b.equals("21332") || info.b.equals("21327"))) {
                        WeiboTokenManager.clear(UcmoocApplication.getInstance());
                        ToastUtil.show("分享失败，请重新授权");
                    } else {
                        ToastUtil.show("分享失败，请重新稍候重试");
                    }
                }
            };
            // Without an image URL a text-only status is posted; otherwise the image URL is sent
            // along with the text.
            if (TextUtils.isEmpty(shareImageUrl)) {
                statusesAPI.update(content, null, null, requestListener);
            } else {
                statusesAPI.uploadUrlText(content, shareImageUrl, null, null, null, requestListener);
            }
            isWeiboAuth = true;
        } else {
            // An invalid token here clears storage so the next share authorizes again.
            ToastUtil.show("授权出现问题，请重新执行授权操作");
            WeiboTokenManager.clear(UcmoocApplication.getInstance());
        }

        return isWeiboAuth;
    }

    /**
     * The SsoHandler is kept in a field because onActivityResult must forward the authorization
     * result to it.
     */
    private void authorize(WeiboAuthListener listener) {
        AuthInfo info = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.redirect.example/", "all");
        weiboSsoHandler = new SsoHandler(ActivityWeiboShare.this, info);
        weiboSsoHandler.b(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        if (weiboSsoHandler != null && requestCode == 32973) {
            // Forwarded only after authorize has created the handler, and only for the request
            // code checked above.
            weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void showProgress() {
        // A new dialog is created for each post; dismissProgress tolerates the case where none was
        // ever shown.
        progressDialog = new ProgressDialogFragment("正在分享，请稍后...", null);
        progressDialog.show(getSupportFragmentManager(), "DialogProgressWaiting");
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
