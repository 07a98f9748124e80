package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.model.WeiboToken;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.framework.constants.UrlConstants;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;

/**
 * 用来做微博登录
 */
public class ActivityLoginWeibo extends BaseActivity {
    /**
     * 登录页面的URL
     */
    private static final String loginUrl = UrlConstants.WEIBO_LOGIN_URL;

    // Views
    private WebView webView;

    /**
     * 是否是被动登录
     */
    private boolean relogin = false;

    /**
     * Kept so that a newer request can unregister the previous one's callback before issuing its
     * own.
     */
    private RequestCallback loginCallback = null;
    private RequestCallback weiboTokenCallback = null;

    /**
     * 启动页面
     *
     * @param relogin 是否是被动登录
     */
    public static void start(Context context, boolean relogin) {
        Intent intent = new Intent(context, ActivityLoginWeibo.class);
        intent.putExtra("key_relogin", relogin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        relogin = intent.getBooleanExtra("key_relogin", false);

        setContentView(R.layout.activity_login_weibo);

        initViews();
        initWebView();

        webView.loadUrl(loginUrl);
    }

    /**
     * 加载布局实例
     */
    private void initViews() {
        webView = (WebView) findViewById(R.id.webView);
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new LoginWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Cache is cleared on every open, so the login pages are fetched again each time.
        webView.clearCache(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the login pages' history first and closes the screen only when there
        // is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    /**
     * 解析微博登录返回的授权码code
     *
     * @param url WebView当前页面的URL
     * @return code或""
     */
    private String parseAuthCode(String url) {
        // Stays "" when the URL has another prefix or no "code=", and requestWeiboToken then does
        // nothing.
        String code = ""; // default

        if (url.startsWith("http://www.portal.example/")) {
            int start = url.indexOf("code=");
            if (start != -1) {
                start += "code=".length();
                // The code runs to the next '&' or to the end. For example,
                // "...?code=ab12&state=x" gives "ab12", and "...?code=ab12" also gives "ab12".
                int end = url.indexOf("&", start);
                if (end != -1 && end > start) {
                    code = url.substring(start, end);
                } else {
                    code = url.substring(start);
                }
            }
        }
        return code;
    }

    /**
     * 请求获取微博登录token信息
     */
    private void requestWeiboToken(String code) {
        if (DisplayUtil.isEmpty(code)) {
            Logger.error("ActivityLoginWeibo", "code is null");
            return;
        }

        // Only the latest token request may drive login; an earlier request's result is dropped by
        // unregistering its callback.
        if (weiboTokenCallback != null) {
            RequestManager.getInstance().removeCallback(weiboTokenCallback.getId());
        }

        weiboTokenCallback = new RequestCallback() {
            public void onSucceed(Object result) {
                // A result of any other type is ignored, so no login starts and the screen stays
                // open.
                if (result != null && (result instanceof WeiboToken)) {
                    WeiboToken weiboToken = (WeiboToken) result;
                    Logger.info("ActivityLoginWeibo", "access_token received, uid=" + weiboToken.uid);
                    doLogin(weiboToken.access_token, weiboToken.uid);
                }
            }
        };

        RequestManager.getInstance().doGetWeiboToken(code, weiboTokenCallback);
    }

    /**
     * 使用微博令牌请求登录
     *
     * @param accessToken 令牌
     * @param openid      openid
     */
    private void doLogin(String accessToken, String openid) {
        Logger.info("ActivityLoginWeibo", "doGetLogin");

        // Same rule as the token request: only the newest login callback stays registered.
        if (loginCallback != null) {
            RequestManager.getInstance().removeCallback(loginCallback.getId());
        }

        loginCallback = new RequestCallback() {

            @Override
            public void onSucceed(Object result) {
                Logger.info("ActivityLoginWeibo", "doGetLogin onSuccess");
                if (result != null && (result instanceof LoginData)) {
                    LoginData data = (LoginData) result;

                    /* 保存登录数据 */
                    UcmoocApplication.getInstance().onLogin(data, "", accessToken, openid, 2);

                    finish();
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean isCache) {
                Logger.info("ActivityLoginWeibo", "doGetLogin onFailed");

                ToastUtil.show("登录失败：" + error.getMessage(), 2);

                // The screen closes on failure as well as on success, after the toast.
                finish();

                return super.onFailed(error, true);
            }
        };

        // The same login type 2 is passed to onLogin in the success callback.
        RequestManager.getInstance().doGetLogin(2, accessToken, "", "", openid,
                CommonUtils.getDeviceId(), loginCallback);
    }

    /**
     * 构造出错提示页面的html
     */
    private static String buildErrorPage(String error) {
        return "<h1><center>" + error + "<h1><center>";
    }

    private class LoginWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            Logger.info("ActivityLoginWeibo",
                    "onReceivedError errorCode=" + errorCode + " description=" + description
                            + " failingUrl=" + failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.info("ActivityLoginWeibo", "onPageStarted url=" + url);

            // The redirect to this prefix carries the authorization code. The code is exchanged
            // for a token here, and the page is replaced with local content instead of showing the
            // redirect target.
            if (url.startsWith("http://www.portal.example/")) {
                if (url.contains("code=")) {
                    String code = parseAuthCode(url);
                    requestWeiboToken(code);
                    // With a null base URL the replacement page does not start with the prefix, so
                    // this branch is not entered again.
                    view.loadDataWithBaseURL(null, buildErrorPage(""), "text/html",
                            "UTF-8", null);
                }
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.info("ActivityLoginWeibo", "onPageFinished url = " + url);
            super.onPageFinished(view, url);
        }
    }
}
