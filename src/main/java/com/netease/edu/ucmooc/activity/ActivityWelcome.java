/*
 * Splash screen that, on creation, ties the stored user to statistics, inflates its layout and
 * builds a WelcomeLoader around the activity's handler, then decides whether to show a
 * store-channel logo and a test label and resets the account scale. Each onResume starts the
 * loader again. Messages that reach handleMessage pick the next step: the main screen on its first
 * tab, the animated guide, or a plain exit, and each of these finishes the splash. For a logged-in
 * user, onCreate also loads the module cache and refreshes the session.
 */
package com.netease.edu.ucmooc.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.manager.SessionManager;
import com.netease.edu.ucmooc.manager.WelcomeLoader;
import com.netease.edu.ucmooc.util.CommonUtils;

public class ActivityWelcome extends BaseActivity {

    /**
     * Created in onCreate before onResume can call start on it, and it is given the activity's
     * handler.
     */
    private WelcomeLoader welcomeLoader;

    /**
     * Switches read only by showChannelLogo; each one gates the logo for one channel, and
     * isReleaseBuild picks the release drawable where one exists.
     */
    private boolean show360Channel = false;
    private boolean showHuaweiChannel = false;
    private boolean showQqChannel = false;
    private boolean showBaiduChannel = false;
    private boolean showXiaomiChannel = false;
    private boolean isReleaseBuild = false;
    private ImageView channelImage;
    
    /**
     * Decides whether the intertest label is shown or gone when the screen is created.
     */
    private boolean showInterTest = false;
    private TextView interTestView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UcmoocApplication.getInstance().bindCurrentUser();
        setContentView(R.layout.activity_welcome);
        welcomeLoader = new WelcomeLoader(this, handler);

        // These view lookups run after setContentView, because findViewById needs the inflated
        // layout.
        showChannelLogo();
        setDefaultScale();
        showInterTestView();
        // isLoggedIn loads the last account from storage when none is cached yet, so this check
        // also holds on a cold start.
        if(UcmoocApplication.getInstance().isLoggedIn()) {
            UcmoocApplication.getInstance().getModuleCache().load();
            SessionManager.getInstance().refresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on every resume, not just once, so coming back to this screen runs the loader
        // again.
        welcomeLoader.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes not listed below fall through to false, marking the message as not handled here.
        boolean result = true;
        switch (msg.what) {
            case 61441: {
                // Code 61441 opens the main screen on tab 0 and finishes the splash, so back does
                // not return to it.
                ActivityMain.startWithTab(ActivityWelcome.this, 0);
                finish();
                return true;
            }
            case 61442: {
                // Code 61442 opens the guide screen with false as its argument, then finishes the
                // splash.
                ActivityAnimGuide.start(this, false);
                finish();
                return true;
            }
            case 61443: {
                // Code 61443 only closes the splash without starting another screen.
                finish();
                return true;
            }

            default:
                result = false;
                break;
        }

        return result;
    }

    private void showChannelLogo(){
        String channel = CommonUtils.getChannel();
        // A null or empty channel leaves the logo view as the layout defines it.
        if(!TextUtils.isEmpty(channel)){
            channelImage = (ImageView) findViewById(R.id.channels);
            // Channel names match ignoring case. For the first two channels the flag alone shows
            // the logo and isReleaseBuild only picks the drawable; for the last two, both the flag
            // and isReleaseBuild must be true, as only release drawables are used there.
            if(channel.equalsIgnoreCase("ucmooc_store_360")){
                if(show360Channel){
                    channelImage.setVisibility(View.VISIBLE);
                    if(isReleaseBuild){
                        channelImage.setImageResource(R.drawable.ucmooc_store_360_co_release);
                    } else {
                        channelImage.setImageResource(R.drawable.ucmooc_store_360);
                    }
                }
            } else if(channel.equalsIgnoreCase("ucmooc_store_huawei")){
                if(showHuaweiChannel) {
                    channelImage.setVisibility(View.VISIBLE);
                    if(isReleaseBuild){
                        channelImage.setImageResource(R.drawable.ucmooc_store_huawei_co_release);
                    } else {
                        channelImage.setImageResource(R.drawable.ucmooc_store_huawei);
                    }
               }
            } else if(channel.equalsIgnoreCase("ucmooc_store_qq")){
                if(showQqChannel) {
                    channelImage.setVisibility(View.VISIBLE);
                    channelImage.setImageResource(R.drawable.ucmooc_store_qq);
               }
            } else if(channel.equalsIgnoreCase("ucmooc_store_baidu")){
                if(showBaiduChannel && isReleaseBuild) {
                    channelImage.setVisibility(View.VISIBLE);
                    channelImage.setImageResource(R.drawable.ucmooc_store_baidu_co_release);
               }
            } else if(channel.equalsIgnoreCase("ucmooc_store_xiaomi")){
                if(showXiaomiChannel && isReleaseBuild) {
                    channelImage.setVisibility(View.VISIBLE);
                    channelImage.setImageResource(R.drawable.ucmooc_store_xiaomi_co_release);
               }
            } else { // 其他渠道
                channelImage.setVisibility(View.GONE);
            }
        }
    }

    private void setDefaultScale(){
        // Each splash creation sets the scale held by AccountHelper back to 1.0.
        AccountHelper.setScale(1.0);
    }
    
    private void showInterTestView() {
        interTestView = (TextView) findViewById(R.id.intertest);
        if(showInterTest) {
            interTestView.setVisibility(View.VISIBLE);
        } else {
            interTestView.setVisibility(View.GONE);
        }
    }
}
