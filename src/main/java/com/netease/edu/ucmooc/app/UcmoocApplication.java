/*
 * Application singleton that sets up shared services at process start and holds the signed-in
 * account and push-service state for the rest of the app. The full setup (crash reporting, module
 * wiring, skin, logging, database, images, account manager, request token, server config, upgrade
 * check, downloads, module cache, pull-to-refresh, event bus) runs only in the main process; other
 * processes get only the app initializer and module wiring. A lazily loaded accountData backs
 * isLoggedIn, getAccount and the static request MOB_TOKEN, and onLogin, onLogout and
 * updateMobToken change them together and post bus events. After a login or token update,
 * bindUserRunnable fetches bind info and registers with the push service, binding the user once
 * registration succeeds.
 */
package com.netease.edu.ucmooc.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.netease.edu.study.StudyModuleConfig;
import com.netease.edu.study.StudyModuleFactory;
import com.netease.edu.study.live.config.LiveModule;
import com.netease.edu.study.live.config.LiveModuleConfig;
import com.netease.edu.study.prefs.VersionPrefs;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.app.module.ModuleFactory;
import com.netease.edu.ucmooc.app.module.ModuleType;
import com.netease.edu.ucmooc.app.module.config.AppModuleConfig;
import com.netease.edu.ucmooc.app.module.config.StudyModuleConfigImpl;
import com.netease.edu.ucmooc.app.module.live.LiveModuleConfigImpl;
import com.netease.edu.ucmooc.cache.ModuleCache;
import com.netease.edu.ucmooc.config.ServerConfig;
import com.netease.edu.ucmooc.coursedownload.manager.CourseDownloadManager;
import com.netease.edu.ucmooc.db.greendao.DaoMaster;
import com.netease.edu.ucmooc.db.greendao.DaoSession;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.manager.SessionManager;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.model.MemberVo;
import com.netease.edu.ucmooc.model.UserBindInfo;
import com.netease.edu.ucmooc.model.card.MocSchoolCardDto;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.model.db.CourseDownloadItem;
import com.netease.edu.ucmooc.model.db.LessonLearnRecord;
import com.netease.edu.ucmooc.model.db.MobMessageDto;
import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.edu.ucmooc.model.db.MocLessonLearnRecord;
import com.netease.edu.ucmooc.model.db.MocTermDto;
import com.netease.edu.ucmooc.model.db.MyCourseData;
import com.netease.edu.ucmooc.model.db.PdfEntrypt;
import com.netease.edu.ucmooc.request.common.LoginErrorUtil;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.request.common.UcmoocRequestBase;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.AppInitializer;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.DatabaseHelper;
import com.netease.edu.ucmooc.util.DownloadPathResolver;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.widget.RefreshViewProvider;
import com.netease.edu.xdownload.XDownloadBuilder;
import com.netease.framework.app.BaseApplication;
import com.netease.framework.app.DownloadConfig;
import com.netease.framework.crypto.CryptoUtils;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.social.SocialLoginManager;
import com.netease.framework.util.FileUtils;
import com.netease.framework.util.ScreenUtils;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.skin.SkinManager;
import com.netease.skin.callback.SkinLoadListener;
import com.netease.statistics.StatisticsAgent;
import com.netease.urs.account.UrsAccountManager;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public class UcmoocApplication extends BaseApplication {
    /**
     * Opened in initDatabase and closed in onTerminate. daoMaster and daoSession are built on it
     * and stay null in processes other than the main one.
     */
    private SQLiteDatabase database;
    public DaoMaster daoMaster;
    public DaoSession daoSession;

    private EventBus eventBus = EventBus.getDefault();

    public boolean isStartupPending = true;

    /**
     * Set only by checkUpgrade: true when the installed version name is greater than the stored
     * one.
     */
    private boolean isUpgrade = false;

    private UcmoocModuleConfig ucmoocModuleConfig;
    private StudyModuleConfig studyModuleConfig;
    private LiveModuleConfig liveModuleConfig;
    private AppModuleConfig appModuleConfig;

    private ModuleCache moduleCache;

    /**
     * In-memory copy of the last signed-in account. Null means either not loaded yet or no account
     * stored, and getAccount and isLoggedIn try loading again while it is null.
     */
    private AccountData accountData;
    /**
     * Posted through a new Handler after login and after a token update. When logged in, it
     * requests the user's bind info and registers push with it; when not, it registers push with
     * null, so registration still happens but no user gets bound.
     */
    public Runnable bindUserRunnable = new Runnable() {

        @Override
        public void run() {
            if (isLoggedIn()) {
                RequestCallback requestCallback = new RequestCallback() {
                    @Override
                    public void onSucceed(Object target) {
                        if (target != null && target instanceof UserBindInfo) {
                            registerPush((UserBindInfo) target);
                        }
                        // Both outcomes call removeCallback with this callback's id, so it is
                        // dropped once its single request ends.
                        RequestManager.getInstance().removeCallback(getId());
                    }

                    @Override
                    public boolean onFailed(VolleyError error, boolean isRefresh) {
                        RequestManager.getInstance().removeCallback(getId());
                        // Failure still defers to the base callback's handling and returns its
                        // result.
                        return super.onFailed(error, isRefresh);
                    }
                };
                RequestManager.getInstance().doGetBindUserInfo(requestCallback);
            } else {
                registerPush(null);
            }
        }
    };

    public static UcmoocApplication getInstance() {
        // Casts whatever the framework holds as the application, so this works only when this
        // class is the running Application.
        return (UcmoocApplication) BaseApplication.getApplication();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.debug("UcmoocApplication", "onCreate");
        // Only the main process gets data, push, UI and download setup; the else branch wires just
        // the library modules other processes need.
        if (ScreenUtils.isMainProcess(this)) {
            initCrashReport();
            initApp();
            initModuleConfigurations();
            initModuleFactory();
            initSkin();
            Logger.init(getPackageName(), this.getExternalFilesDir(null));
            Logger.debug("UcmoocApplication", "onCreate");
            // Created only in the main process, so getUcmoocModuleConfig and getDataCenter return
            // null elsewhere.
            ucmoocModuleConfig = new UcmoocModuleConfig();
            initDatabase();
            ImageLoader.getInstance().init(true);
            UrsAccountManager.getInstance().init(this, "study_client", "1");

            // reloadMobToken loads the last account, so accountData and the request token are set
            // before server config synchronizes and later requests go out.
            reloadMobToken();
            checkApkBindInfo();

            ServerConfig.getInstance().synchronize();

            // Runs once per start and overwrites the stored version, so isUpgrade is meaningful
            // only for the launch right after an update.
            checkUpgrade();
            initDownload();
            initModuleCache();
            initPullToRefresh();

            EventBus.getDefault().register(this);
        } else {
            // init library
            initApp();
            initModuleConfigurations();
            initModuleFactory();
        }
    }

    @Override
    public void onTerminate() {
        // The database handle is closed only if it was opened, which happens only in the main
        // process.
        if (database != null && database.isOpen()) {
            database.close();
        }
        unregisterPush(this);
        EventBus.getDefault().unregister(this);

        ImageLoader.getInstance().clearCache();

        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // be loaded by the init code that follows.
        android.support.multidex.MultiDex.install(this);
    }

    private void initModuleConfigurations() {
        Logger.debug("UcmoocApplication", "initModuleConfigurations");
        // Must run before initModuleFactory, which hands these three objects to the study and live
        // module factories; the other order would pass nulls.
        studyModuleConfig = new StudyModuleConfigImpl();
        liveModuleConfig = new LiveModuleConfigImpl();
        appModuleConfig = new AppModuleConfig();
    }

    private void initModuleFactory() {
        Logger.debug("UcmoocApplication", "initModuleFactory");
        StudyModuleFactory.getInstance().setConfig(studyModuleConfig);

        // The same appModuleConfig instance is passed for six of the live module's parameters, so
        // one object serves all those roles.
        ModuleFactory.getInstance().register(ModuleType.MLive,
                new LiveModule(liveModuleConfig, appModuleConfig, appModuleConfig,
                        appModuleConfig, appModuleConfig, appModuleConfig, appModuleConfig));
    }


    private void initSkin() {
        // Makes files/skin if missing, copies the bundled raw skin archive to ucmooc.zip there on
        // every start, then loads it by that name; the listener only logs start, error and
        // completion.
        String dir = getFilesDir() + File.separator + "skin";
        File skinDir = new File(dir);
        if (!skinDir.exists()) {
            skinDir.mkdir();
        }
        File skinFile = new File(dir, "ucmooc.zip");
        SkinManager.getInstance().init(getApplicationContext(), dir);
        FileUtils.copy(getResources().openRawResource(R.raw.ucmooc), skinFile);
        SkinManager.getInstance().loadSkin("ucmooc.zip", "UcmoocApplication", new SkinLoadListener() {
            @Override
            public void onStart() {
                Logger.debug("UcmoocApplication", "onStart");
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.debug("UcmoocApplication", "onError: " + throwable);
            }

            @Override
            public void onComplete() {
                Logger.debug("UcmoocApplication", "onComplete: ");
            }
        });
    }

    private void initCrashReport() {
        // Any exception from crash-report setup is logged by message and start-up carries on.
        try {
            b.a.a.a.c.a(this, new com.c.a.a_2());
        } catch (Exception e) {
            Logger.error("UcmoocApplication", e.getMessage());
        }
    }

    private void initApp() {
        // initialize the whole application
        AppInitializer.getInstance().init(this);
    }

    @Override
    protected void initNetworkReceiver() {
        // Replaces the base receiver. With no active network it calls CommonUtils.onNetworkLost
        // first; in every case the change goes to each listener whose weak reference is still
        // alive, and cleared references are skipped but left in the list.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo info = NetworkMonitor.getInstance().getActiveNetworkInfo();
                Logger.debug("UcmoocApplication", "Network Type Changed");
                if (info == null) {
                    CommonUtils.onNetworkLost();
                }
                for (WeakReference<NetworkMonitor.NetworkListener> listener : networkListeners) {
                    if (listener.get() != null) {
                        listener.get().onNetworkChanged(intent, info);
                    }
                }
            }
        };
    }

    private void initDatabase() {
        DatabaseHelper helper = null;
        try {
            // A locked database is retried once: the helper and any open handle are closed and a
            // new helper opens it again. A second lock exception on the retry is not caught and
            // leaves onCreate.
            helper = new DatabaseHelper(this, "netease_edu_ucmooc.db", null);
            database = helper.getWritableDatabase();
            daoMaster = new DaoMaster(database);
            daoSession = daoMaster.newSession();
        } catch (SQLiteDatabaseLockedException e) {
            Logger.error("UcmoocApplication", e.getMessage());
            if (helper != null) {
                helper.close();
            }
            if (database != null && database.isOpen()) {
                database.close();
            }
            helper = new DatabaseHelper(this, "netease_edu_ucmooc.db", null);
            database = helper.getWritableDatabase();
            daoMaster = new DaoMaster(database);
            daoSession = daoMaster.newSession();
        }

        // Query SQL and value logging is switched off after the session is built.
        de.greenrobot.dao.query.QueryBuilder.LOG_SQL = false;
        de.greenrobot.dao.query.QueryBuilder.LOG_VALUES = false;
    }

    private void checkUpgrade() {
        String packageCode = ScreenUtils.getVersionName(this);
        String configedCode = VersionPrefs.getLastVersion();
        // An empty stored version means no version was recorded before, which is not an upgrade.
        // The comparison orders dot-separated parts, numeric parts by value and others
        // case-insensitively, and a version not greater than the stored one leaves isUpgrade false.
        if (configedCode.equals("")) {
            isUpgrade = false;
        } else if (compareVersions(packageCode, configedCode) > 0) {
            isUpgrade = true;
        }

        // Saved after the comparison, so the next launch compares against this run's version.
        VersionPrefs.setLastVersion(packageCode);
        Logger.debug("UcmoocApplication", "checkUpgrade mIsUpgrade = " + isUpgrade);
    }

    /**
     * Splits both on dots and pads the shorter one with "0". Two all-digit parts compare as
     * BigInteger, so long numbers cannot overflow; any other pair compares as text ignoring case.
     * Only the sign of the result counts. Examples: "2.10" vs "2.9" compares 10 with 9 and is
     * positive. "1.0" vs "1" pads to "1.0" vs "1.0" and returns 0. "1.0a" vs "1.0" compares "0a"
     * with "0" as text and is positive.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c = (x.matches("\\d+") && y.matches("\\d+"))
                    ? new BigInteger(x).compareTo(new BigInteger(y))
                    : x.compareToIgnoreCase(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    protected void initDownload() {
        // The checker returns false whatever it is asked. Path, storage and mobile-network answers
        // are delegated to DownloadPathResolver and AccountHelper at the time the downloader calls
        // them. Course downloads are restored only after build() has run.
        new XDownloadBuilder().setContext(this).setChecker(new DownloadConfig.Checker() {

            @Override
            public boolean check() {
                return false;
            }
        }).setPathResolver(new DownloadConfig.PathResolver() {

            @Override
            public String resolve(long moduleType, String lessonId) {
                return DownloadPathResolver.resolve(moduleType, lessonId);
            }
        }).setSettingProvider(new DownloadConfig.SettingProvider() {

            @Override
            public String getStoragePath() {
                return AccountHelper.getStoragePath();
            }

            @Override
            public boolean isMobileNetworkAllowed() {
                return AccountHelper.isMobileNetworkAllowed();
            }
        }).build();

        CourseDownloadManager.getInstance().restore();
    }

    private void initModuleCache() {
        moduleCache = new ModuleCache(this);
    }

    private void initPullToRefresh() {
        com.handmark.pulltorefresh.library.a_2.a().a(
                new RefreshViewProvider());
    }

    public ModuleCache getModuleCache() {
        return moduleCache;
    }

    private void checkApkBindInfo() {
        // Bind info is fetched on the first launch, or whenever AccountHelper reports it is still
        // needed.
        if (CommonUtils.isFirstLaunch() || AccountHelper.isBindInfoNeeded()) {
            ServerConfig.getInstance().fetchApkBindInfo();
        }
    }

    public UcmoocModuleConfig getUcmoocModuleConfig() {
        return ucmoocModuleConfig;
    }

    private void loadLastAccount() {
        accountData = AccountData.getLastLoginAccountData();
    }

    /**
     * Synchronized with updateMobToken. While no account is stored, every call goes back to
     * storage again.
     */
    public synchronized AccountData getAccount() {
        if (accountData == null) {
            loadLastAccount();
        }
        return accountData;
    }

    /**
     * A null or empty token returns false and changes nothing. Otherwise the request token is set
     * even with no stored account and the call returns true; with an account, the token is also
     * saved, event 258 posted and push registration queued again.
     */
    public synchronized boolean updateMobToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return false;
        }

        UcmoocRequestBase.MOB_TOKEN = token;
        AccountData data = getAccount();
        if (data != null) {
            data.setMobToken(token);
            data.save();
            eventBus.post(new BusEvent(258));
            new Handler().post(bindUserRunnable);
        }
        return true;
    }

    /**
     * @param member 保存账户信息
     */
    public void saveUserInfo(MemberVo member) {
        if (member != null) {
            Logger.debug("UcmoocApplication", "saveUserInfo");
            AccountData accountData = getAccount();
            if (accountData != null) {
                // When the stored uid differs from the member's id, AccountData.clear runs first;
                // the in-memory account is then given the member and saved either way.
                if (!accountData.getUid().equals(String.valueOf(member.getId()))) {
                    AccountData.clear();
                }
                accountData.setMemberVo(member);
                accountData.save();

                // The member's school card is saved on its own record, and only when present.
                if (member.getMocSchoolDto() != null) {
                    member.getMocSchoolDto().save();
                }
            }
        }
    }

    public MocSchoolCardDto getMocSchoolCard() {
        AccountData data = getAccount();
        // Null when there is no account or the account has no member.
        return data != null && data.getMemberVo() != null ?
                data.getMemberVo().getMocSchoolDto() : null;
    }

    /**
     * getSchoolCard, getAccountData, getDataCenter and isLogin only forward to other members of
     * this class.
     */
    public MocSchoolCardDto getSchoolCard() {
        return getMocSchoolCard();
    }

    public AccountData getAccountData() {
        return getAccount();
    }

    public UcmoocModuleConfig getDataCenter() {
        return ucmoocModuleConfig;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * Only signing out is done here (settings' logout); signing in goes through onLogin.
     */
    public void setLogin(boolean login) {
        if (!login) {
            onLogout(false);
        }
    }

    public void onLoginSuccess(LoginData loginData, String uname, String password, String uid, int loginType) {
        onLogin(loginData, uname, password, uid, loginType);
    }

    /**
     * A re-login given up signs the old account out, keeping its data (event 259).
     */
    public void onLoginCancel(boolean isRelogin) {
        if (isRelogin) {
            onLogout(true);
        }
    }

    public boolean isLoggedIn() {
        // Counts as logged in whenever a last-login account record can be loaded from storage.
        if (accountData == null) {
            loadLastAccount();
        }

        return accountData != null;
    }

    private void reloadMobToken() {
        loadLastAccount();
        // Falls back to an empty string, not null, when there is no account.
        UcmoocRequestBase.MOB_TOKEN =
                (accountData != null) ? accountData.getMobToken() : "";
    }

    public void bindCurrentUser() {
        if (getAccount() != null) {
            bindStatistics(getAccount().getUid());
        }
    }

    public void bindStatistics(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            StatisticsAgent.getInstance().setUserId(uid);
            StatisticsAgent.getInstance().applyUser();
        }
    }

    private void recordLoginType(int loginType) {
        // Only the five listed codes are tracked; any other login type, such as 3, records
        // nothing.
        String type = null;
        switch (loginType) {
            case -1:
                type = "URS";
                break;
            case 2:
                type = "WEIBO";
                break;
            case 4:
                type = "QQ";
                break;
            case 6:
                type = "WEIXIN";
                break;
            case 11:
                type = "ICOURSE";
                break;
            default:
                break;
        }

        if (type != null) {
            Analytics.track(20, "登录成功", type);
        }
    }

    /**
     * @param loginData 登录成功callback
     */
    public void onLogin(LoginData loginData, String uname, String password, String uid, int loginType) {
        Logger.debug("UcmoocApplication", "onLogin");
        // With login data, its mob_p_token replaces the passed password, and that value is what
        // gets encrypted and stored.
        if (loginData != null) {
            password = loginData.mob_p_token;
        }

        AccountHelper.setLoginType(loginType);
        recordLoginType(loginType);

        // A login whose member id differs from the cached account signs the old one out first,
        // without the retain event.
        if (loginData != null && loginData.member != null && accountData != null && !loginData.member.id.equals(accountData.getUid())) {
            onLogout(false);
        }
        // Without login data, the current request token is kept.
        UcmoocRequestBase.MOB_TOKEN = (loginData != null) ? loginData.mob_token : UcmoocRequestBase.MOB_TOKEN;
        LoginErrorUtil.getInstance().updateMobTokenUpdatedTime();
        String encodedPassword = null;
        // If encryption fails, encodedPassword stays null and the plain password goes to
        // AccountData as the fourth argument; on success that argument is an empty string.
        try {
            encodedPassword = CryptoUtils.encrypt(password);
        } catch (Exception e) {
            Logger.error("UcmoocApplication", e.getMessage());
        }

        // The member id from login data wins over the passed uid, unless it is empty.
        uid = (loginData != null && loginData.member != null && !TextUtils.isEmpty(loginData.member.id)) ?
                loginData.member.id : uid;

        // When the same uid as the last logged-out account logs back in, only the account table is
        // cleared and downloads are restored, so that user's courses and downloads survive. Any
        // other user triggers a full wipe of user data, account included.
        AccountData lastAccount = AccountData.getLastLogoutAccountData();
        if (lastAccount != null && lastAccount.getUid().equals(uid)) {
            AccountData.clear();
            CourseDownloadManager.getInstance().restore();
        } else {
            // 其他用户登录，清除本地用户数据
            clearUserData(true);
        }

        AccountData data = new AccountData(loginData, uname,
                encodedPassword, encodedPassword == null ? password : "", uid);
        data.save();

        // reloadMobToken reloads accountData from storage, so the cache reflects the record just
        // saved before statistics, session refresh and event 256 run.
        reloadMobToken();
        bindStatistics(uid);
        SessionManager.getInstance().refresh();

        eventBus.post(new BusEvent(256));
        // 登录成功后重新向推送服务注册
        new Handler().post(bindUserRunnable);
    }

    /**
     * With a cached account, it unbinds push for its uid, signs out socially for login type 4,
     * clears the account table and saves the cached account with a null token; accountData is then
     * reloaded. Event 257 is always posted, followed by 259 when isRetain is true.
     */
    public void onLogout(boolean isRetain) {
        Logger.debug("UcmoocApplication", "onLogout");
        if (accountData != null) {
            // 用户登出时解除用户跟推送服务的绑定关系
            unbindPush(accountData.getUid());

            if (AccountHelper.getLoginType() == 4) {
                SocialLoginManager.getInstance().logout(getApplicationContext());
            }

            AccountData.clear();
            accountData.setMobToken(null);
            accountData.save();
        }
        reloadMobToken();
        StatisticsAgent.getInstance().clearUser();
        eventBus.post(new BusEvent(257));
        if (isRetain) {
            eventBus.post(new BusEvent(259));
        }
    }

    /**
     * When isClearAccount is false, the account table is kept. Downloads are stopped before their
     * tasks and records are cleared, and the download item table is cleared after them.
     */
    public void clearUserData(boolean isClearAccount) {
        if (isClearAccount) {
            AccountData.clear();
        }
        MocSchoolCardDto.clear();
        LessonLearnRecord.clear();
        PdfEntrypt.clear();
        MocCourseDto.clear();
        MobMessageDto.clear();
        MocLessonLearnRecord.clear();
        MocTermDto.clear();
        MyCourseData.clear();

        CourseDownloadManager.getInstance().stopAll();
        CourseDownloadManager.getInstance().clearTasks();
        CourseDownloadManager.getInstance().clearRecords();
        CourseDownloadItem.clear();

        ImageLoader.getInstance().clearCache();
    }

    /**
     * Event 61441 must carry its code as a String: any other data type fails the cast, and
     * non-numeric text makes parseInt throw. A toast is shown when LoginErrorUtil.onError returns
     * false.
     */
    public void onEventMainThread(BusEvent event) {
        switch (event.type) {
            case 61441:
                if (!LoginErrorUtil.getInstance().onError(Integer.parseInt((String) event.data))) {
                    ToastUtil.show("账户信息错误");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 向推送服务注册，注册成功且已登录时再把用户跟推送服务进行绑定。
     */
    private com.netease.pushservice.core.e registerPush(UserBindInfo info) {
        // Each call builds the push service through createPushService. On success, the user is
        // bound only if still logged in and bind info was given, so the null call from the
        // logged-out branch never binds anyone.
        com.netease.pushservice.core.e pushManager = createPushService();
        Logger.info("UcmoocApplication", "开始注册推送服务...");
        pushManager.a(
                this,
                CommonUtils.getPushProduct(this),
                CommonUtils.getPushAppVersion(),
                CommonUtils.getDeviceId(this),
                createPushParams(),
                new com.netease.pushservice.a.c() {
                    @Override
                    public void a(com.netease.pushservice.a.b_2 result) {
                        // error code 440 is treated as registered too
                        if (result.b() || (result.c() != null && result.c().a() == 440)) {
                            Logger.info("UcmoocApplication", "推送服务注册成功:)");
                            if (isLoggedIn() && info != null) {
                                bindPushUser(info);
                            }
                        } else {
                            Logger.error("UcmoocApplication", (result.c() != null) ?
                                    "推送服务注册失败!  错误码：" + result.c().a() : "推送服务注册失败!");
                        }
                    }
                });

        return pushManager;
    }

    /**
     * 把登录用户跟推送服务进行绑定
     */
    private com.netease.pushservice.core.e bindPushUser(UserBindInfo info) {
        com.netease.pushservice.core.e pushManager = createPushService();
        Logger.info("UcmoocApplication", "开始为推送服务绑定用户...");

        Logger.debug("UcmoocApplication", "info.account = " + info.account + "\n" +
                "info.expire_time" + info.expire_time);
        
        // Passes the account, signature, nonce and expire time from the fetched bind info, along
        // with the same product, version, device id and extra pairs used when registering.
        pushManager.a(
                this,
                info.account,
                CommonUtils.getPushProduct(this),
                CommonUtils.getPushAppVersion(),
                CommonUtils.getDeviceId(this),
                info.signature,
                info.nonce,
                info.expire_time,
                false,
                createPushParams(),                      // 扩展键值对
                new com.netease.pushservice.a.c() {
                    @Override
                    public void a(com.netease.pushservice.a.b_2 result) {
                        if (result.b()) {
                            Logger.info("UcmoocApplication", "推送服务绑定用户成功:)");
                        } else {
                            Logger.error("UcmoocApplication", (result.c() != null) ?
                                    "推送服务绑定用户失败!  错误码：" + result.c().a() : "推送服务绑定用户失败!");
                        }
                    }
                });

        return pushManager;
    }

    /**
     * 取消推送服务的用户绑定
     */
    public void unbindPush(String userId) {
        Logger.debug("UcmoocApplication", "开始取消推送服务的用户绑定...");
        // Called from onLogout with the cached account's uid, before the account is cleared.
        createPushService().a(
                this,
                CommonUtils.getPushProduct(this),
                userId,
                new com.netease.pushservice.a.c() {
                    @Override
                    public void a(com.netease.pushservice.a.b_2 result) {
                        if (result.b()) {
                            Logger.info("UcmoocApplication", "推送服务取消绑定用户成功:)");
                        } else {
                            Logger.error("UcmoocApplication", (result.c() != null) ?
                                    "推送服务取消绑定用户失败!  错误码：" + result.c().a() : "推送服务取消绑定用户失败!");
                        }
                    }
                });
    }

    /**
     * 停止接收推送服务的消息
     */
    public void unregisterPush(Context sender) {
        Logger.debug(sender.getClass().getSimpleName(), "取消监听推送服务...");
        createPushService().b(sender);
    }

    /**
     * 初始化推送服务
     */
    private com.netease.pushservice.core.e createPushService() {
        // Every push call goes through here, so host, port and this application are set again on
        // the returned instance each time.
        com.netease.pushservice.core.e pushService = com.netease.pushservice.core.e.a();
        pushService.a(CommonUtils.getPushHost(), CommonUtils.getPushPort(), this);
        pushService.a(this);
        return pushService;
    }

    /**
     * 扩展键值对
     */
    private Map<String, String> createPushParams() {
        // A new map per call holding only the platform pair.
        Map<String, String> extraPairMap = new HashMap<String, String>();
        extraPairMap.put("xplatform", "android");
        return extraPairMap;
    }
}
