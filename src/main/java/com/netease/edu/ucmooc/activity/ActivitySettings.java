/*
 * Settings screen that reads stored preferences through AccountHelper and the application's login
 * and account state, shows them in views, and writes changes back when the user flips a switch or
 * picks from a dialog. onCreate builds the avatar image options, then binds views, wires listeners
 * and visibility, and fills in values, in that order, because the later steps read fields the
 * earlier ones set. Every click is routed through one onClick switch on the view id, which opens
 * other screens or dialogs, starts an update check or starts a logout. Bus events re-show the
 * logged-in sections, reload the profile or close the screen, and onDestroy removes the update
 * callback from RequestManager.
 */
package com.netease.edu.ucmooc.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.netease.edu.study.widget.dialog.CommonDialog;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.coursedownload.manager.CourseDownloadManager;
import com.netease.edu.ucmooc.dialog.ForumMenuDialog;
import com.netease.edu.ucmooc.menu.ForumMenuListener;
import com.netease.edu.ucmooc.dialog.SdcardPathDialog;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.study.model.app.AppVersionInfo;
import com.netease.edu.ucmooc.model.card.MocSchoolCardDto;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.request.error.LoginException;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.widget.RatioButton;
import com.netease.edu.xdownload.task.DownloadTaskManager;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.util.FileUtils;
import com.netease.framework.util.PermissionUtils;
import com.netease.framework.util.StorageUtils;

import java.io.File;
import java.util.List;

/**
 * 设置界面
 */
public class ActivitySettings extends BaseActivity implements View.OnClickListener
{

    private LinearLayout videoRateLayout;

    private LinearLayout sdcardLayout;

    private TextView videoRateText;

    private TextView sdcardText;

    private TextView appVersionText;

    private View aboutButton;

    private View feedbackButton;

    private Button logoutButton;

    private View checkUpdateButton;

    private View clearCacheButton;

    private View messageSettingsButton;

    private View settingsCardMessage;

    private View schoolCloudServe;

    private TextView universityIdentifiedText;

    private LinearLayout settingsCardCloud;

    private TextView cacheSizeText;

    private RatioButton play2GSwitch;

    private RatioButton download2GSwitch;

    /**
     * Profile snapshot taken in refreshData and taken again on bus event 1281; while it or its
     * member object is null, no avatar, nickname or school name is shown.
     */
    private AccountData accountData;

    private ImageView accountHead;

    private TextView accountNick;

    private View accountLayout;

    /**
     * Built once in onCreate and read by updateAccountInfo, so it must exist before refreshData
     * runs.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Starts the screen from any Context with no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, ActivitySettings.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // default_head is shown while loading, for an empty URL and on failure; the corner radius
        // comes from a dimension resource, and images are cached on disk but not in memory.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_head)
                .showImageForEmptyUri(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head)
                        // 设置圆角
                .displayer(new RoundedBitmapDisplayer((int) getResources().getDimension(R.dimen.account_round_corner), 0))
                .delayBeforeLoading(50)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        // Listeners and refreshData dereference the views found here, so initViews must run first;
        // refreshData also needs imageOptions, built just above.
        initViews();
        initListeners();
        refreshData();
        // Logs the page display under analytics category 26.
        Analytics.track(
                26,
                "页面展示",
                "");
    }

    @Override
    protected void onDestroy() {
        Logger.d(ActivitySettings.class.getSimpleName(), "onDestory");
        // Removes upgradeCallback by its id, so RequestManager no longer holds a callback that
        // would show dialogs on this screen.
        RequestManager.getInstance().removeCallback(upgradeCallback.getId());

        // The result is always RESULT_CANCELED with an empty intent, whatever the user changed.
        setResult(RESULT_CANCELED, new Intent());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        Logger.d(ActivitySettings.class.getSimpleName(), "onResume");
        super.onResume();
        // Re-evaluates the school label each time the screen comes back, for example after the
        // identification screen; the school card is looked up again, but accountData is not
        // re-read here.
        updateSchoolInfo();
    }

    private void initViews()
    {
        accountLayout = findViewById(R.id.setting_account_layout);
        accountHead = (ImageView)findViewById(R.id.setting_account_head);
        accountNick = (TextView) findViewById(R.id.setting_acount_nick);

        play2GSwitch = (RatioButton) findViewById(R.id.swicth_group_video_allow_2G_play);
        download2GSwitch = (RatioButton) findViewById(R.id.swicth_group_video_allow_2G_download);

        videoRateLayout = (LinearLayout) findViewById(R.id.video_rate);
        // These text views are looked up inside their own containers rather than in the whole
        // layout.
        videoRateText = (TextView) videoRateLayout.findViewById(R.id.video_rate_text);

        sdcardLayout = (LinearLayout) findViewById(R.id.sdcard);
        sdcardText = (TextView) sdcardLayout.findViewById(R.id.sdcard_text);

        settingsCardMessage = findViewById(R.id.settings_card_message);
        messageSettingsButton = settingsCardMessage.findViewById(R.id.message_settings);


        settingsCardCloud = (LinearLayout) findViewById(R.id.settings_card_cloud);
        schoolCloudServe = findViewById(R.id.school_cloud_serve);
        universityIdentifiedText = (TextView) schoolCloudServe.findViewById(R.id.text_university_identified);


        feedbackButton = findViewById(R.id.btn_feedback);
        aboutButton = findViewById(R.id.btn_about);
        checkUpdateButton = findViewById(R.id.btn_check_update);
        clearCacheButton = findViewById(R.id.btn_clear_cache);
        cacheSizeText = (TextView) findViewById(R.id.text_cache_size);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        appVersionText = (TextView) findViewById(R.id.app_version);
    }

    private void initListeners()
    {

        // Each toggle is saved at once through AccountHelper; there is no save button.
        play2GSwitch.setOnRatioChangedListener(new RatioButton.OnRatioChangedListener() {
            @Override
            public void onRatioChanged(boolean state) {
                AccountHelper.setAllow2GPlay(state);
            }
        });

        download2GSwitch.setOnRatioChangedListener(new RatioButton.OnRatioChangedListener() {
            @Override
            public void onRatioChanged(boolean state) {
                // The preference is stored and also passed to the download task manager, so
                // running tasks follow the new rule.
                AccountHelper.setAllow2GDownload(state);
                DownloadTaskManager.getInstance().setAllow2GDownload(state);
                if (state == false) {
                    //关闭允许2G下载，那下载队列要重新开始下载
                    if (NetworkMonitor.getInstance().isNetworkConnected() && NetworkMonitor.getInstance().isWifi()) {
                        CourseDownloadManager.getInstance().restartTasks(CourseDownloadManager.getInstance().getDownloadTasks());
                    }
                }
            }
        });


        // The video rate and storage labels are filled here and not in refreshData, so they are
        // set once per creation; the dialogs update them afterwards.
        updateVideoRate();
        updateSdcard();

        // The account row is hidden when logged out and takes clicks only when logged in.
        if (!UcmoocApplication.getInstance().isLogin()) {
            accountLayout.setVisibility(View.GONE);
        } else {
            accountLayout.setVisibility(View.VISIBLE);
            accountLayout.setOnClickListener(this);
        }

        videoRateLayout.setOnClickListener(this);
        messageSettingsButton.setOnClickListener(this);
        schoolCloudServe.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        checkUpdateButton.setOnClickListener(this);
        clearCacheButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);


        // Builds the label from the version name, e.g. "(当前版本：" + name + ")".
        String versionText = "(当前版本：" + CommonUtils.getVersionName() + ")";
        appVersionText.setText(versionText);
        // Logged-out users see neither the school card, the message settings card nor the logout
        // button; event 256 shows them again without recreating the screen.
        if (!UcmoocApplication.getInstance().isLogin()) {
            settingsCardCloud.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            settingsCardMessage.setVisibility(View.GONE);
        } else {
            settingsCardCloud.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
            settingsCardMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshData()
    {
        // The account data must be read first, because the profile and school updates that follow
        // use this field.
        accountData = UcmoocApplication.getInstance().getAccountData();
        updateAccountInfo();
        updateSchoolInfo();
        updatePlay2GState();
        updateDownload2GState();
        updateCacheSize();
    }

    private void updateAccountInfo(){
        // With no profile, nothing is changed, so the views keep their layout defaults.
        if(accountData != null && accountData.getMemberVo()!=null){
            if (accountHead != null) {
                ImageLoader.getInstance().displayImage(accountData.getMemberVo().getLargeFaceUrl(), accountHead, imageOptions);
                accountNick.setText(accountData.getMemberVo().getNickName());
            }
        }
    }

    private void updateSchoolInfo() {
        // The school name is shown only when the profile, its verified flag and the application's
        // school card are all present and the flag equals 1; any other case clears and hides the
        // label. onClick treats any non-zero flag as verified, so a value of 2 hides the label
        // here but still opens the school screen.
        if (accountData != null && accountData.getMemberVo() != null && accountData.getMemberVo().getVerified() != null && UcmoocApplication.getInstance().getSchoolCard() != null) {
            if (accountData.getMemberVo().getVerified() == 1) {
                universityIdentifiedText.setText(UcmoocApplication.getInstance().getSchoolCard().getName());
                universityIdentifiedText.setVisibility(View.VISIBLE);
            } else {
                universityIdentifiedText.setText("");
                universityIdentifiedText.setVisibility(View.GONE);
            }
        } else {
            universityIdentifiedText.setText("");
            universityIdentifiedText.setVisibility(View.GONE);
        }
    }

    private void updateVideoRate()
    {
        // 2 gives the HD label and 1 the SD label; any other stored value leaves the text as the
        // layout set it.
        int selected = AccountHelper.getVideoRate();
        if (selected == 2) {
            videoRateText.setText(R.string.setting_rate_hd);
        } else if (selected == 1) {
            videoRateText.setText(R.string.setting_rate_sd);
        }
    }

    private void updateSdcard() {
        // The storage row gets its click listener here, during initListeners.
        sdcardLayout.setOnClickListener(this);

        // The stored path is compared with equals in getSdcardLabel, so it must not be null.
        String dir = AccountHelper.getSdcardPath();
        sdcardText.setText(getSdcardLabel(dir));
    }

    /**
     * Finds the stored path in StorageUtils' list; index 0 gives the default label, index 1 the
     * extended label formatted with an empty string, and index 2 or higher the extended label with
     * the index added. For paths [internal, card1, card2] and card2 selected, i is 2 and extra is
     * "2". With no match the label is empty.
     */
    private String getSdcardLabel(String selectedPath) {
        String label = "";
        List<String> sdcardPaths = StorageUtils.getSdcardPaths();
        for (int i = 0; i < sdcardPaths.size(); i++) {
            if (selectedPath.equals(sdcardPaths.get(i))) {
                if (i == 0) {
                    label = UcmoocApplication.getInstance().getResources().getString(R.string.settings_selected_sdcard_defalut);
                } else {
                    String extra = i == 1 ? "" : String.valueOf(i);
                    label = String.format(UcmoocApplication.getInstance().getResources().getString(R.string.settings_selected_sdcard_extend), extra);
                }
                break;
            }
        }
        return label;
    }

    private void updatePlay2GState()
    {
        // Sets the switch from the stored preference, so the screen reflects what AccountHelper
        // holds.
        if (AccountHelper.isAllow2GPlay()) {
            play2GSwitch.setRatioState(true);
        } else {
            play2GSwitch.setRatioState(false);
        }
    }

    private void updateDownload2GState()
    {
        // Same as the play switch, for the stored 2G download preference.
        if (AccountHelper.isAllow2GDownload()) {
            download2GSwitch.setRatioState(true);
        } else {
            download2GSwitch.setRatioState(false);
        }
    }

    /**
     * 计算并显示应用缓存的大小（外部缓存中不含保留的缓存文件夹）
     */
    private void updateCacheSize() {
        // Only the top-level entries of the external cache are checked against isKeptCacheFile;
        // the internal cache is counted whole, with no such filter. Example: external holds kept
        // subtitle files of 10 MB and images of 3 MB, internal holds 1 MB, so 4 MB is shown.
        long cacheSize = 0;
        try {
            File cacheFile = getExternalCacheDir();
            if (cacheFile != null) {
                if (cacheFile.isDirectory()) {
                    File[] files = cacheFile.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            if (!isKeptCacheFile(file)) {
                                cacheSize += FileUtils.getFileSize(file);
                            }
                        }
                    }
                } else {
                    // An external cache path that is not a directory is counted as one file.
                    cacheSize += FileUtils.getFileSize(cacheFile);
                }
            }
            File cacheInternalFile = getCacheDir();
            if (cacheInternalFile != null) {
                cacheSize += FileUtils.getFileSize(cacheInternalFile);
            }
        } catch (Exception e) {
            Logger.e(ActivitySettings.class.getSimpleName(), e.getMessage());
        }
        String cacheSizeLabel = FileUtils.formatFileSize(cacheSize);
        cacheSizeText.setText(cacheSizeLabel);
    }

    private boolean showUpgradeDialog(final AppVersionInfo appVersionInfo, boolean forceUpgrade)
    {
        final CommonDialog.CommonDialogBuilder dialog = new CommonDialog.CommonDialogBuilder();

        // With no title from the server, the title is the upgrade string, a space and
        // newestSupportVersion.
        if (TextUtils.isEmpty(appVersionInfo.title)) {
            dialog.setTitle(getResources().getString(R.string.alert_upgrade_title) + " " + appVersionInfo.newestSupportVersion);
        } else {
            dialog.setTitle(appVersionInfo.title);
        }
        dialog.setMessage(appVersionInfo.depict);
        dialog.setPositiveButton(getResources().getString(R.string.alert_upgrade));
        // A forced upgrade gets no ignore button, so upgrading is the only offered choice.
        if (!forceUpgrade) {
            dialog.setNegativeButton(getResources().getString(R.string.alert_ignore));
        }
        dialog.setListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onClick(int which) {
                // Choice 1 opens apkUrl with ACTION_VIEW; any other choice just closes the dialog.
                // If no activity can handle the URL, the exception is logged.
                switch (which) {
                    case 1:
                        try {
                            final Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(appVersionInfo.apkUrl));
                            startActivity(i);
                        } catch (Exception e) {
                            Logger.e(ActivitySettings.class.getSimpleName(), e.getMessage());
                        }
                        break;
                }
            }
        });

        final CommonDialog dialog4Show = dialog.build();
        dialog4Show.show(getSupportFragmentManager(), "升级");
        // Always returns true; the callback ignores the value.
        return true;
    }

    private RequestCallback upgradeCallback = new RequestCallback()
    {
        @Override
        public void onSucceed(Object data)
        {
            if(null != data && data instanceof AppVersionInfo)
            {
                // The type is worked out from the server info and the installed version name:
                // 61441 shows the dialog without an ignore button, 61442 and 61443 show it with
                // one, and any other type shows a "no update" toast.
                switch (((AppVersionInfo) data).getAppUpgradeType(CommonUtils.getVersionName())) {
                    case 61441:
                        showUpgradeDialog((AppVersionInfo) data, true);
                        break;
                    case 61442:
                    case 61443:
                        showUpgradeDialog((AppVersionInfo) data, false);
                        break;
                    default:
                        ToastUtil.show(R.string.settings_no_update, 1);
                        break;
                }
            }
        }

        @Override
        public boolean onFailed(VolleyError error, boolean requestCache)
        {
            super.onFailed(error, true);

            // Login errors get no toast here; every other failure shows one.
            if(!(error instanceof LoginException))
            {
                ToastUtil.show("获取更新信息失败！", 2);
            }
            return super.onFailed(error, true);
        }

    };

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.setting_account_layout:
                ActivityAccountDetail.start(this);
                break;
            case R.id.video_rate:
                showVideoRateDialog();
                break;
            case R.id.sdcard:
                checkSdcardPermission();
                break;
            case R.id.btn_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.message_settings:
                ActivityMessageSettings.start(this);
                Analytics.track(
                        26,
                        "消息设置",
                        "");
                break;
            case R.id.school_cloud_serve:
                // Any non-zero verified flag together with a school card opens that school's
                // screen by id; otherwise a school-verification analytics event is logged and the
                // identification screen opens.
                if (accountData != null &&
                        accountData.getMemberVo() != null &&
                        accountData.getMemberVo().getVerified() != null &&
                        accountData.getMemberVo().getVerified() != 0 &&
                        UcmoocApplication.getInstance().getSchoolCard() != null) {
                    MocSchoolCardDto mocSchoolCardDto = UcmoocApplication.getInstance().getSchoolCard();
                    if(mocSchoolCardDto != null){
                        ActivitySchool.start(this, mocSchoolCardDto.getId());
                    }
                } else {
                    Analytics.track(
                            6,
                            "学校认证",
                            "-");
                    ActivityIdentify.start(this);
                }
                break;
            case R.id.btn_feedback:
                ActivityFeedback.start(this);
                break;
            case R.id.btn_about:
                ActivityAnimGuide.start(this, true);
                break;
            case R.id.btn_check_update:
                // The reply goes to upgradeCallback, which onDestroy removes.
                RequestManager.getInstance().doGetAppInfo(upgradeCallback);
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    private boolean isKeptCacheFile(File cacheFile) {
        String cacheFileAddress = cacheFile.getAbsolutePath();
        // Matches substrings of the absolute path, so any entry whose path contains "subtitle" or
        // "xcache" anywhere is kept out of the size total and the clearing.
        return cacheFileAddress.contains("/file_cache/") || cacheFileAddress.contains("subtitle") || cacheFileAddress.contains("xcache") ;
    }

    /**
     * Both cache roots are cleared through clearDirectory, so kept entries are skipped in the
     * internal cache too, even though updateCacheSize counts that cache whole.
     */
    private void clearCache() {
        File cacheFile = getExternalCacheDir();
        if (cacheFile != null) {
            clearDirectory(cacheFile);
        }
        File cacheInternalFile = getCacheDir();
        if (cacheInternalFile != null) {
            clearDirectory(cacheInternalFile);
        }
    }

    private void clearDirectory(File dir) {
        // Returns without doing anything for a null, missing or non-directory path.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        // Only top-level entries are checked; a kept entry keeps all of its contents, and any
        // other entry is deleted by path.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!isKeptCacheFile(file)) {
                    FileUtils.deleteFile(file.toString());
                }
            }
        }
    }

    private void showVideoRateDialog() {
        // The current rate is passed so the dialog can mark it; choice 1 stores and shows SD, 2
        // stores and shows HD, and any other choice changes nothing.
        int selected = AccountHelper.getVideoRate();
        ForumMenuDialog.newInstance(
                new ForumMenuListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                AccountHelper.setVideoRate(1);
                                videoRateText.setText(R.string.setting_rate_sd);
                                break;
                            case 2:
                                AccountHelper.setVideoRate(2);
                                videoRateText.setText(R.string.setting_rate_hd);
                                break;
                            default:
                                break;
                        }
                    }
                },
                selected
        ).show(getSupportFragmentManager(), "");
    }

    private void checkSdcardPermission() {
        // Request code 112 must match the case in onRequestPermissionsResult, which opens the
        // dialog once permission is granted.
        if (!PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, 112);
        } else {
            showSdcardDialog();
        }
    }

    private void showSdcardDialog() {
        SdcardPathDialog.newInstance(new ForumMenuListener() {
            @Override
            public void onClick(int which) {
                // The choice index is ignored; the label is rebuilt from AccountHelper, which
                // relies on the dialog having stored the chosen path before calling back.
                sdcardText.setText(getSdcardLabel(AccountHelper.getSdcardPath()));
            }
        }).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112:
                // Only the first result is checked, since the request holds a single permission; a
                // denial or an empty result array shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showSdcardDialog();
                } else {
                    ToastUtil.show("无读取SD卡权限");
                }
                break;
            default:
                break;
        }
    }

    private void showClearCacheDialog() {
        new CommonDialog.CommonDialogBuilder()
                .setListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                // The size is worked out again after clearing, so the label shows
                                // what remains, such as kept subtitle files.
                                clearCache();
                                updateCacheSize();
                                break;
                            default:
                                break;
                        }
                    }
                }).setTitle(getString(R.string.settings_clear_cache_title))
                .setMessage(getString(R.string.settings_clear_cache_content))
                .setPositiveButton(getString(R.string.settings_clear_cache_pos))
                .setNegativeButton(getString(R.string.settings_clear_cache_neg))
                .setCancelable(false)
                .build()
                .show(getSupportFragmentManager(), "");
    }

    private void showLogoutDialog() {
        // Logged-out users get a toast and no dialog.
        if (!UcmoocApplication.getInstance().isLogin()) {
            ToastUtil.show("你尚未登录！");
            return;
        }
        new CommonDialog.CommonDialogBuilder()
                .setListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                logout();
                                break;
                        }
                    }
                }).setTitle(getString(R.string.settings_logout_title))
                .setPositiveButton(getString(R.string.settings_logout_pos))
                .setNegativeButton(getString(R.string.settings_logout_neg))
                .setCancelable(true)
                .build()
                .show(getSupportFragmentManager(), "");
    }

    private void logout() {
        RequestCallback logoutCallback = new RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // The login flag is cleared on success and on failure alike, so the app is logged
                // out locally even if the server call fails.
                UcmoocApplication.getInstance().setLogin(false);
                ToastUtil.show("帐号已成功退出", 1);
            }

            @Override
            public boolean onFailed(VolleyError error, boolean requestCache) {
                UcmoocApplication.getInstance().setLogin(false);
                Logger.e(ActivitySettings.class.getSimpleName(), error.getMessage());
                return super.onFailed(error, true);
            }
        };
        RequestManager.getInstance().doLogout(logoutCallback);
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        Logger.d(ActivitySettings.class.getSimpleName(), "onEventMainThread");
        super.onEventMainThread(event);

        // Event 257 closes this screen and opens the login screen; 256 shows the logged-in
        // sections and redoes the school label without re-reading accountData or changing the
        // account row; 1281 reloads the profile and updates the avatar and nickname.
        if (event.type == 257) {
            finish();
            ActivityLogin.start(this, false, false);

        } else if (event.type == 256) {
            settingsCardCloud.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
            settingsCardMessage.setVisibility(View.VISIBLE);
            updateSchoolInfo();
        } else if (event.type == 1281) {
            accountData = UcmoocApplication.getInstance().getAccountData();
            updateAccountInfo();
        }
    }

}
