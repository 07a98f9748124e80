package com.netease.edu.ucmooc.session;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.db.AccountData;

/**
 * The signed-in user as the screens show it.
 */
public class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /**
     * The nickname of the current account, else the name it signed in with; empty without one.
     */
    public String getUserName() {
        AccountData data = UcmoocApplication.getInstance().getAccount();
        if (data == null) {
            return "";
        }
        return data.getNickName() != null ? data.getNickName() : data.getUserName();
    }
}
