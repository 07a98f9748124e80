package com.netease.edu.ucmooc.request;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.netease.edu.study.model.base.BaseResponseData;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.request.common.LoginErrorUtil;
import com.netease.edu.ucmooc.request.common.RequestUrl;
import com.netease.edu.ucmooc.request.common.UcmoocErrorListener;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;
import com.netease.framework.crypto.CryptoUtils;
import com.netease.framework.exception.CryptoException;
import com.netease.framework.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Gets a new mob-token for the signed-in account with its persistent token (mob-p-token, stored
 * encrypted, or plain where encrypting it failed). While it is on its way, login errors lead to no
 * further relogin.
 */
public class AutoReloginRequest extends UcmoocRequestBase<String> {

    public AutoReloginRequest(Response.Listener<String> listener, UcmoocErrorListener errorListener) {
        super(RequestUrl.RequestType.TYPE_AUTO_RELOGIN, listener, errorListener);
        LoginErrorUtil.getInstance().mIsRefreshingMobToken = true;
    }

    @Override
    protected Map<String, String> getUcmoocPostParams() {
        AccountData account = UcmoocApplication.getInstance().getAccount();
        if (account == null) {
            return null;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", account.getUid());
        params.put("mob-p-token", persistentToken(account));
        return params;
    }

    private static String persistentToken(AccountData account) {
        if (TextUtils.isEmpty(account.getEncryption())) {
            return account.getException();
        }
        try {
            return CryptoUtils.decrypt(account.getEncryption());
        } catch (CryptoException e) {
            Logger.error("AutoReloginRequest", e.getMessage());
            return account.getException();
        }
    }

    @Override
    protected void deliverResponse(BaseResponseData response) {
        LoginErrorUtil.getInstance().mIsRefreshingMobToken = false;
        super.deliverResponse(response);
    }

    /** The flag is cleared only afterwards, so this request's own login error starts no relogin. */
    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        LoginErrorUtil.getInstance().mIsRefreshingMobToken = false;
    }
}
