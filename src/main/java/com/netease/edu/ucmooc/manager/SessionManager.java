package com.netease.edu.ucmooc.manager;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.UserInfoPackage;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;

/**
 * Keeps the signed-in user's session up to date: refresh() asks the server for the user's profile
 * and stores it with the account.
 */
public class SessionManager {
    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void refresh() {
        refresh(null);
    }

    /**
     * As refresh(), then done (when given) runs once the server has answered, stored or failed.
     */
    public void refresh(final Runnable done) {
        RequestManager.getInstance().doGetUserInfo(new RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                if (data instanceof UserInfoPackage) {
                    UcmoocApplication.getInstance().saveUserInfo(((UserInfoPackage) data).member);
                }
                if (done != null) {
                    done.run();
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean processed) {
                if (done != null) {
                    done.run();
                }
                return super.onFailed(error, processed);
            }
        });
    }
}
