/*
 * Prompts a user whose session has lapsed to sign in again with the same account and login method
 * they used before. The activity shows the stored account's nickname and avatar, and picks the
 * login label and flow with getLoginType. Netease-mail and iCourses logins open their own screens,
 * while Weibo, QQ and Weixin use the third-party login manager when the app is installed. The
 * manager reports back through onSuccess, onError or onCanceled, and a successful token is
 * exchanged through RequestManager for LoginData that is handed to the application. Closing or
 * backing out logs the user out.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.social.QQAuthResult;
import com.netease.framework.social.ThirdPartyLoginManager;
import com.netease.edu.ucmooc.util.ToastHelper;
import com.netease.framework.util.ScreenUtils;

public class ActivityRelogin extends BaseActivity implements View.OnClickListener,
        ThirdPartyLoginManager.LoginListener {
    private View loginButton;

    private View closeButton;

    private View otherButton;

    private TextView loginText;

    private TextView nickName;

    private ImageView userHeader;

    private DisplayImageOptions imageOptions;

    private AccountData account;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityRelogin.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relogin);

        account = UcmoocApplication.getInstance().getAccount();
        // Without a stored account there is nothing to re-authenticate, so the user is sent to the
        // full login screen. The early return matters because initViews dereferences account.
        if (account == null) {
            ActivityLogin.start(this, false, false);
            finish();
            return;
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by the back button counts as declining to sign in again, so the session is ended
        // after the screen closes.
        UcmoocApplication.getInstance().onLogout(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("ActivityRelogin", "onActivityResult " + resultCode);
        // The third-party SDK login returns through this activity, so results are forwarded to the
        // manager, which then calls onSuccess, onError or onCanceled.
        ThirdPartyLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        closeButton = findViewById(R.id.close_button);
        otherButton = findViewById(R.id.other_button);
        loginText = (TextView) findViewById(R.id.login_text);
        nickName = (TextView) findViewById(R.id.nick_name);
        userHeader = (ImageView) findViewById(R.id.user_header);
        loginButton = findViewById(R.id.login_button);

        // The default head image is shown while loading, for an empty URL and on failure, and the
        // avatar is drawn with rounded corners.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_head)
                .showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head)
                .displayer(new RoundedBitmapDisplayer((int) getResources().getDimension(R.dimen.account_round_corner), 0))
                .build();

        otherButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        nickName.setText(account.getNickName());
        ImageLoader.getInstance().displayImage(account.getLargeFaceUrl(), userHeader, imageOptions);

        // The cases use the same login-type codes as loginByType and onSuccess's platformType. Any
        // other value leaves the label as the layout defines it.
        switch (getLoginType()) {
            case -1:
                loginText.setText("网易邮箱帐号登录");
                break;
            case 2:
                loginText.setText("微博登录");
                break;
            case 4:
                loginText.setText("QQ登录");
                break;
            case 6:
                loginText.setText("微信登陆");
                break;
            case 11:
                loginText.setText("爱课程网登录");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_button:
                UcmoocApplication.getInstance().onLogout(true);
                finish();
                break;
            case R.id.other_button:
                if (checkNetwork()) {
                    ActivityLogin.start(this, true, false);
                }
                // This screen closes even when there is no network, so the user ends up on neither
                // screen in that case.
                finish();
                break;
            case R.id.login_button:
                if (checkNetwork()) {
                    loginByType();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(ThirdPartyLoginManager.Platform platform, Object result) {
        Logger.log("ActivityRelogin", "onSuccess");
        // Sina, QQ and Weixin map to 2, 4 and 6, the codes getLoginType also uses. Both Sina
        // branches set 2, and only a token that passes the check fills accessToken and
        // tokenSecret.
        int platformType = 0;
        String accessToken = "";
        String tokenSecret = "";
        switch (platform) {
            case SINA:
                com.sina.weibo.sdk.a.b_2 token = com.sina.weibo.sdk.a.b_2.a((Bundle) result);
                if (token != null && token.a()) {
                    accessToken = token.c();
                    tokenSecret = token.b();
                    platformType = 2;
                } else {
                    platformType = 2;
                }
                break;
            case QQ:
                QQAuthResult data = (QQAuthResult) result;
                platformType = 4;
                accessToken = data.accessToken;
                break;
            case WEIXIN:
                platformType = 6;
                accessToken = (String) result;
                break;
        }

        // An empty token means the SDK result held nothing to exchange, so no request is sent and
        // the user may try again.
        if (TextUtils.isEmpty(accessToken)) {
            ToastUtil.show("数据错误，请重试", 2);
        } else {
            final String _accessToken = accessToken;
            final int _platformType = platformType;
            RequestManager.getInstance().doGetLogin(platformType, accessToken, "", "", tokenSecret,
                    CommonUtils.getDeviceId(), new RequestCallback() {
                        @Override
                        public void onSucceed(Object obj) {
                            Logger.log("ActivityRelogin", "doGetLoginThirdPlatform onSucceed");
                            // Only a LoginData result signs the user in and closes the screen. Any
                            // other result leaves the screen open with no message.
                            if (obj != null && obj instanceof LoginData) {
                                LoginData result = (LoginData) obj;
                                UcmoocApplication.getInstance().onLogin(result, "", _accessToken, "", _platformType);
                                ActivityRelogin.this.finish();
                            }
                        }

                        @Override
                        public boolean onFailed(VolleyError error, boolean can) {
                            Logger.log("ActivityRelogin", "doGetLoginThirdPlatform onFailed");
                            // A failed exchange ends the session with onLogout(false), unlike the
                            // close and back paths, which pass true. The superclass gets true for
                            // its second argument whatever value arrived in `can`.
                            UcmoocApplication.getInstance().onLogout(false);
                            String message = error.getMessage();
                            if (TextUtils.isEmpty(message)) {
                                ToastUtil.show("登录失败", 2);
                            } else {
                                ToastUtil.show("登录失败：" + message, 2);
                            }
                            return super.onFailed(error, true);
                        }
                    });
        }
    }

    @Override
    public void onError(String message) {
        Logger.log("ActivityRelogin", "onError");
        ToastUtil.show(message, 2);
    }

    @Override
    public void onCanceled(ThirdPartyLoginManager.Platform platform) {
        Logger.log("ActivityRelogin", "onCanceled");
        ToastUtil.show("取消登录");
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        Logger.log("ActivityRelogin", "onEventMainThread");
        super.onEventMainThread(event);

        // An event of type 256 opens the main screen on tab 0 and closes this one.
        if (event.type == 256) {
            ActivityMain.startWithTab(this, 0);
            finish();
        }
    }

    private boolean checkNetwork() {
        if (!NetworkMonitor.getInstance().isConnected()) {
            CommonUtils.showNetworkError();
            return false;
        }
        return true;
    }

    private void loginByType() {
        switch (getLoginType()) {
            case -1:
                ActivityLoginNetease.start(this, AccountHelper.getLastLoginAccount(), true);
                break;
            case 2:
                // Weibo and QQ fall back to their web login screens when the app is missing.
                // Weixin has no fallback and shows a toast instead.
                if (ScreenUtils.isAppInstalled(this, "com.sina.weibo")) {
                    ThirdPartyLoginManager.getInstance().loginWeibo(this, this);
                } else {
                    ActivityLoginWeibo.start(this, true);
                }
                break;
            case 4:
                if (ScreenUtils.isAppInstalled(this, "com.tencent.mobileqq")) {
                    ThirdPartyLoginManager.getInstance().loginQQ(this, this);
                } else {
                    ActivityLoginQQWeb.start(this, true);
                }
                break;
            case 6:
                if (!ScreenUtils.isAppInstalled(this, "com.tencent.mm")) {
                    ToastHelper.show("微信已卸载");
                    return;
                }
                ThirdPartyLoginManager.getInstance().loginWeixin(this);
                break;
            case 11:
                ActivityLoginICourses.start2(this, AccountHelper.getLastLoginAccount(), true);
                break;
        }
    }

    private int getLoginType() {
        // 优先使用上次记录的登录方式，否则取账号自身的登录方式
        if (AccountHelper.getLastLoginType() == 0) {
            return account != null ? account.getLoginType() : -1;
        }

        return AccountHelper.getLastLoginType();
    }
}
