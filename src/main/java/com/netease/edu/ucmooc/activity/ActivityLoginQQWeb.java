/*
 * Signs the user in through a web OAuth flow. onCreate loads the provider's authorize page in a
 * WebView, and AuthWebViewClient watches each page start for the redirect back to the redirect
 * base. When that redirect carries an authorization code, parseAuthCode extracts it,
 * requestAccessToken trades it for an access token with a string request, and loginWithToken sends
 * the token to the app server as login type 4. The two pending callbacks live in fields so each
 * new request can drop the previous one and onDestroy can remove both. Every network failure, a
 * failed token parse and a completed login finish the activity.
 */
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
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;

import java.net.URLEncoder;

public class ActivityLoginQQWeb extends BaseActivity
{
    private WebView webView;
    private int loadCount = 0;
    /**
     * Authorize URL built once at class load by inserting the URL-encoded redirect base; the same
     * base is matched in onPageStarted and parseAuthCode and sent again in the token request.
     */
    private static final String QQ_AUTH_URL;
    static
    {
        // The single-argument URLEncoder.encode uses the platform default encoding.
        String redirectUrl = URLEncoder.encode("http://www.learning.example");
        QQ_AUTH_URL = String
                .format(
                        "https://graph.qq.com/oauth2.0/authorize?response_type=code&client_id=YOUR_QQ_APP_ID&redirect_uri=%s&state=androidRequest",
                        redirectUrl);
    }

    /**
     * Launches the web login, passing the relogin flag as an intent extra.
     */
    public static void start(Context context, boolean relogin)
    {
        Intent intent = new Intent(context, ActivityLoginQQWeb.class);
        intent.putExtra("key_relogin", relogin);
        context.startActivity(intent);
    }

    private boolean relogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null)
        {
            finish();
        }
        relogin = intent.getBooleanExtra("key_relogin", false);
        setContentView(R.layout.activity_login_qq_web);
        findViews();
        configureWebView();
        // Loading the authorize page starts the flow; everything after it is driven by
        // AuthWebViewClient.
        webView.loadUrl(QQ_AUTH_URL);
    }

    private void findViews()
    {
        webView = (WebView) findViewById(R.id.webView);
    }

    private void configureWebView()
    {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // AuthWebViewClient must be installed before the first load so the redirect is seen in
        // onPageStarted.
        webView.setWebViewClient(new AuthWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Passing true clears disk files as well as the in-memory cache, so the authorize page is
        // fetched fresh.
        webView.clearCache(true);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onBackPressed()
    {
        // Back walks the WebView history first and closes the screen only when there is no earlier
        // page.
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Any pending token or login callback is removed from RequestManager by id before the
        // activity is destroyed.
        if (tokenCallback != null)
        {
            RequestManager.getInstance().removeCallback(tokenCallback.getId());
        }
        if (loginCallback != null)
        {
            RequestManager.getInstance().removeCallback(loginCallback.getId());
        }
        super.onDestroy();
    }

    /**
     * 获取用户oauth code
     */
    private String parseAuthCode(String url)
    {
        // Returns "" unless the URL starts with the redirect base and contains "code="; otherwise
        // it returns the text between "code=" and the next '&', e.g. "...?code=ABC&state=x" gives
        // "ABC", or everything after "code=" when no '&' follows.
        String code = "";
        if (url.startsWith("http://www.learning.example"))
        {
            int tokenIndex = url.indexOf("code=");
            if (tokenIndex != -1)
            {
                int startIndex = tokenIndex + "code=".length();
                int endIndex = url.indexOf("&", startIndex);
                if (endIndex == -1 || endIndex <= startIndex)
                {
                    code = url.substring(startIndex);
                }
                else
                {
                    code = url.substring(startIndex, endIndex);
                }
            }
        }
        return code;
    }

    /**
     * 通过oauth code    换取access token
     */
    private void requestAccessToken(String code)
    {
        // An empty code stops the flow here with only a log entry; the screen stays open.
        if (DisplayUtil.isEmpty(code))
        {
            Logger.error("ActivityLoginQQWeb", "code is null");
            return;
        }
        String url = String
                .format(
                        "https://graph.qq.com/oauth2.0/token?grant_type=authorization_code&client_id=YOUR_QQ_APP_ID&client_secret=YOUR_QQ_APP_SECRET&code=%s&redirect_uri=%s",
                        code, URLEncoder.encode("http://www.learning.example"));
        // A previous token callback is removed first so only the latest request is delivered.
        if(tokenCallback != null)
        {
            RequestManager.getInstance().removeCallback(tokenCallback.getId());
        }
        tokenCallback = new RequestCallback()
        {
            @Override
            public void onSucceed(Object result)
            {
                if (result != null && result instanceof String)
                {
                    String response = (String) result;
                    if (!response.isEmpty())
                    {
                        String accessToken = null;
                        // The body must begin with "access_token=", so for
                        // "access_token=XYZ&expires_in=..." the token is "XYZ"; with no '&' the
                        // rest of the body is taken.
                        if (response.startsWith("access_token="))
                        {
                            int tokenIndex = response.indexOf("access_token=");
                            if (tokenIndex != -1)
                            {
                                int startIndex = tokenIndex + "access_token=".length();
                                int endIndex = response.indexOf("&", startIndex);
                                if (endIndex == -1 || endIndex <= startIndex)
                                {
                                    accessToken = response.substring(startIndex);
                                }
                                else
                                {
                                    accessToken = response.substring(startIndex, endIndex);
                                }
                            }
                        }
                        // A missing or empty token ends the flow with a failure toast.
                        if (accessToken != null && accessToken.length() > 0)
                        {
                            loginWithToken(accessToken);
                        }
                        else
                        {
                            ToastUtil.show("登录失败", 2);
                            finish();
                        }
                    }
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean showError)
            {
                // Network failure closes the screen and lets the base handler report the error.
                finish();
                return super.onFailed(error, showError);
            }
        };
        RequestManager.getInstance().doGetStringRequest(url, tokenCallback, null);
    }

    /**
     * 登录
     */
    private void loginWithToken(final String accessToken)
    {
        // Like the token request, any earlier login callback is removed before a new one is
        // registered.
        if(loginCallback != null)
        {
            RequestManager.getInstance().removeCallback(loginCallback.getId());
        }
        loginCallback = new RequestCallback()
        {
            @Override
            public void onSucceed(Object result)
            {
                if (result != null && result instanceof LoginData)
                {
                    LoginData loginData = (LoginData) result;
                    // The application receives an empty user name, the access token and login type
                    // 4.
                    UcmoocApplication.getInstance().onLoginSuccess(loginData, "", accessToken, "", 4);
                }
                // The screen closes after any successful response, even one that is not LoginData.
                finish();
            }

            @Override
            public boolean onFailed(VolleyError error, boolean showError)
            {
                // The failure toast includes the error message; the base handler is then called
                // with showError forced to true.
                ToastUtil.show("登录失败：" + error.getMessage(), 2);
                finish();
                return super.onFailed(error, true);
            }
        };
        // The access token travels in the parameter that carries the account name for type -1
        // logins, with type 4 and the device id.
        RequestManager.getInstance().doGetLogin(4, accessToken, "", "", "", CommonUtils.getDeviceId(),
                loginCallback);
    }

    /**
     * Wraps the message in heading and center tags; onPageStarted uses it to put a local page in
     * the WebView.
     */
    private static String buildErrorPage(String message)
    {
        String result;
        result = "<h1><center>" + message + "<h1><center>";
        return result;
    }

    private class AuthWebViewClient extends WebViewClient
    {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            Logger.debug("ActivityLoginQQWeb", "onReceivedError errorCode=" + errorCode + " description="
                    + description + " failingUrl=" + failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            Logger.debug("ActivityLoginQQWeb", "onPageStarted url=" + url);
            // Only URLs on the redirect base are intercepted; all others load normally through the
            // base client.
            if (url.startsWith("http://www.learning.example"))
            {
                // A redirect without "code=" is neither exchanged nor replaced.
                if (url.contains("code="))
                {
                    String code = parseAuthCode(url);
                    requestAccessToken(code);
                    // After starting the token exchange, the WebView is given a local page in
                    // place of the redirect target.
                    view.loadDataWithBaseURL(null, ActivityLoginQQWeb.buildErrorPage(""),
                            "text/html", "UTF-8", null);
                }
            }
            else
            {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            Logger.debug("ActivityLoginQQWeb", "onPageFinished url = " + url);
            super.onPageFinished(view, url);
        }
    }

    /**
     * Pending request callbacks, null until their first request; requestAccessToken and
     * loginWithToken replace them, and onDestroy removes them.
     */
    private RequestCallback tokenCallback = null;

    private RequestCallback loginCallback = null;

}
