/*
 * An activity that receives callbacks from the WeChat SDK. onCreate, and onNewIntent when the
 * activity is reused, hand the incoming intent to IWXAPI.handleIntent, which calls back onReq or
 * onResp on this activity. onResp turns login responses into calls on the ThirdLoginManager login
 * listener: the auth code on success, or a failure message. Every response ends the activity.
 */
package com.netease.edu.ucmooc.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.framework.log.Logger;
import com.netease.framework.oauth.ThirdLoginManager;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and used again in onNewIntent; both uses check it for null.
     */
    private IWXAPI api = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(UcmoocApplication.getInstance(),
                "YOUR_WEIXIN_APP_ID", true);
        if (api != null) {
            // Parses the launching intent and dispatches to onReq or onResp on this activity.
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are only logged; the activity is not finished here.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Logger.debug("WXEntryActivity", "req.getType : 3");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                Logger.debug("WXEntryActivity", "req.getType : 4");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Logger.debug("WXEntryActivity", "BaseResp.ErrCode.ERR_OK : 0");
                // Only SendAuth responses are login results; other successful responses just close
                // the activity.
                if (resp instanceof SendAuth.Resp) {

                    /**
                     * 微信授权 唯一凭证
                     */
                    SendAuth.Resp loginResp = (SendAuth.Resp) resp;
                    // With no registered listener the auth code is dropped, but the activity still
                    // finishes.
                    if (ThirdLoginManager.getInstance().getLoginListener() != null) {
                        ThirdLoginManager.getInstance().getLoginListener()
                                .onAuthSuccess(ThirdLoginManager.LoginType.WEIXIN, loginResp.code);
                    }

                }
                // Every branch finishes the activity so it does not stay open after the response.
                finish();

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Logger.debug("WXEntryActivity", "BaseResp.ErrCode.ERR_USER_CANCEL : -2");
                if (resp instanceof SendAuth.Resp) {
                    Map<String, Object> map = new HashMap();
                    map.put("登录状态", "取消");
                    map.put("登录类型", "weixin");
                    if (ThirdLoginManager.getInstance().getLoginListener() != null) {
                        ThirdLoginManager.getInstance().getLoginListener()
                                .onAuthFailed("取消登录");
                    }
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Logger.debug("WXEntryActivity", "BaseResp.ErrCode.ERR_AUTH_DENIED : -4");
                if (resp instanceof SendAuth.Resp) {
                    Map<String, Object> map = new HashMap();
                    map.put("登录状态", "失败");
                    map.put("登录类型", "weixin");
                    if (ThirdLoginManager.getInstance().getLoginListener() != null) {
                        ThirdLoginManager.getInstance().getLoginListener()
                                .onAuthFailed("授权失败");
                    }
                }
                finish();
                break;

            // Any other error code is reported as a general login failure.
            default:
                if (resp instanceof SendAuth.Resp) {
                    if (ThirdLoginManager.getInstance().getLoginListener() != null) {
                        Map<String, Object> map = new HashMap();
                        map.put("登录状态", "失败");
                        map.put("登录类型", "weixin");
                        ThirdLoginManager.getInstance().getLoginListener()
                                .onAuthFailed("登录失败");
                    }
                }
                finish();
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this new one before it is
        // handled.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }


}
