/*
 * A single shared instance holds the state of the sign-in that is under way. loginWeibo keeps its
 * SsoHandler so the screen's onActivityResult can hand the Weibo app's answer back to it.
 * loginWeixin keeps an AuthListener, which the WeChat answer screen fetches through
 * getLoginListener. Each new call replaces the earlier handler or listener, and logout clears
 * both.
 */
package com.netease.framework.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.netease.framework.app.BaseApplication;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Signs in through the Weibo and WeChat apps and reports the result to the screen's callback.
 * There is no QQ SDK, so a QQ sign-in here fails and the screens use the QQ web page instead.
 */
public class ThirdLoginManager {
    public enum LoginPlatform {
        QQ, SINA, WEIXIN
    }

    /**
     * The platforms as the WeChat answer screen names them.
     */
    public static final class LoginType {
        public static final LoginPlatform WEIXIN = LoginPlatform.WEIXIN;
    }

    public interface LoginCallback {
        void onSuccess(LoginPlatform platform, Object result);

        void onError(String message);

        void onCanceled(LoginPlatform platform);
    }

    /**
     * Takes the answer of a sign-in app that comes back through its own screen (WeChat).
     */
    public interface AuthListener {
        void onAuthSuccess(LoginPlatform platform, Object result);

        void onAuthFailed(String message);
    }

    /**
     * Values handed to AuthInfo and WXAPIFactory in the login methods below.
     */
    static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    static final String WEIBO_REDIRECT_URL = "http://www.portal.example/";
    static final String WEIBO_SCOPE = "all";
    static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    private static final ThirdLoginManager sInstance = new ThirdLoginManager();

    /**
     * Kept from loginWeibo until onActivityResult, since the Weibo answer arrives later through
     * the screen that started the sign-in.
     */
    private SsoHandler ssoHandler;
    /**
     * Set only by loginWeixin and cleared by its own callbacks or by logout; null means no WeChat
     * sign-in is waiting.
     */
    private AuthListener loginListener;

    public static ThirdLoginManager getInstance() {
        return sInstance;
    }

    public AuthListener getLoginListener() {
        return loginListener;
    }

    public void loginQQ(Activity activity, LoginCallback callback) {
        // Fails at once with an error message and starts nothing.
        callback.onError("未安装QQ，请使用网页登录");
    }

    public void loginWeibo(Activity activity, final LoginCallback callback) {
        // A new handler on each call, so a later Weibo sign-in replaces an earlier one and
        // onActivityResult routes only to the newest.
        ssoHandler = new SsoHandler(activity, new AuthInfo(activity, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE));
        ssoHandler.b(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                // The Bundle from Weibo is passed on unchanged as the result.
                callback.onSuccess(LoginPlatform.SINA, values);
            }

            @Override
            public void onWeiboException(WeiboException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onCancel() {
                callback.onCanceled(LoginPlatform.SINA);
            }
        });
    }

    public void loginWeixin(final LoginCallback callback) {
        // The final true is the signature-check flag of createWXAPI.
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), WEIXIN_APP_ID, true);
        // Without the WeChat app installed, fails before any listener is stored.
        if (!api.isWXAppInstalled()) {
            callback.onError("未安装微信");
            return;
        }
        loginListener = new AuthListener() {
            @Override
            public void onAuthSuccess(LoginPlatform platform, Object result) {
                // Cleared before calling back, so a callback that starts a new sign-in does not
                // have its fresh listener wiped.
                loginListener = null;
                callback.onSuccess(platform, result);
            }

            @Override
            public void onAuthFailed(String message) {
                loginListener = null;
                callback.onError(message);
            }
        };
        SendAuth.Req req = new SendAuth.Req();
        // The answer comes back later through the WeChat answer screen, not as a return value of
        // sendReq.
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /**
     * The Weibo app answers through the screen that started the sign-in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // There is nothing to route before loginWeibo has run or after logout.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void logout() {
        ssoHandler = null;
        loginListener = null;
    }
}
