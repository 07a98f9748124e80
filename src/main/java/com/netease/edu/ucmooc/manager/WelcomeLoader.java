package com.netease.edu.ucmooc.manager;

import android.os.Handler;

import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.activity.ActivityWelcome;
import com.netease.edu.ucmooc.app.UcmoocApplication;

/**
 * Decides where the splash goes after it has been shown for a moment: 61441 to the main screen,
 * 61442 to the first-run guide, 61443 to just close when the main screen is already running.
 */
public class WelcomeLoader {
    public static final int MSG_MAIN = 61441;
    public static final int MSG_GUIDE = 61442;
    public static final int MSG_CLOSE = 61443;

    private static final long SPLASH_TIME = 1500;

    private final ActivityWelcome activity;
    private final Handler handler;

    public WelcomeLoader(ActivityWelcome activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void start() {
        handler.removeMessages(MSG_MAIN);
        handler.removeMessages(MSG_GUIDE);
        handler.removeMessages(MSG_CLOSE);
        if (!UcmoocApplication.getInstance().isStartupPending) {
            handler.sendEmptyMessage(MSG_CLOSE);
        } else if (AccountHelper.isShowGuide()) {
            handler.sendEmptyMessageDelayed(MSG_GUIDE, SPLASH_TIME);
        } else {
            handler.sendEmptyMessageDelayed(MSG_MAIN, SPLASH_TIME);
        }
    }
}
