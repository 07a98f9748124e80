package com.netease.edu.ucmooc.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.widget.TitleBar;
import com.netease.framework.util.DisplayUtil;
import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens. It gives each screen a Handler whose messages go to
 * {@link #handleMessage(Message)}, subscribes it to the app's events while it lives
 * ({@link #onEventMainThread(BusEvent)}), and finds its title bar: the TitleBar of its layout,
 * or one put on top of the layout when {@link #isTitleBarVisible()} says so.
 */
public class BaseActivity extends FragmentActivity implements Handler.Callback {
    protected EventBus eventBus;
    protected Handler handler;
    protected Handler mHandler;
    protected LayoutInflater inflater;
    protected LayoutInflater layoutInflater;
    protected boolean isActive;
    protected TitleBar titleBar;
    protected TitleBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = layoutInflater = LayoutInflater.from(this);
        handler = mHandler = new Handler(this);
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        readIntentExtras(getIntent());
        prepareLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        eventBus.unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        if (isTitleBarVisible()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(new TitleBar(this), LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dip2px(this, 48));
            inflater.inflate(layoutResID, root, true);
            super.setContentView(root);
        } else {
            super.setContentView(layoutResID);
        }
        titleBar = topBar = findTitleBar(getWindow().getDecorView());
    }

    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar found = findTitleBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Full screen without a title, the window resizing for the soft keyboard; call before
     * setContentView.
     */
    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public FragmentManager getDialogFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void onEventMainThread(BusEvent event) {
    }

    /**
     * Whether a title bar is put on top of the layout given to setContentView.
     */
    public boolean isTitleBarVisible() {
        return false;
    }

    public boolean isSlidingEnabled() {
        return false;
    }

    /**
     * Reads what the screen was started with; called in onCreate before {@link #prepareLogic()}.
     */
    public void readIntentExtras(Intent intent) {
    }

    /**
     * Makes the screen's logic (presenters, loaders); called at the end of onCreate's base part.
     */
    public void prepareLogic() {
    }

    public void showLoading() {
    }

    public void loadData() {
    }

    public void refreshData() {
    }
}
