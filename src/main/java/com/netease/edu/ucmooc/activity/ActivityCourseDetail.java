/*
 * Activity that shows one course: it reads ids and flags from the launching intent, builds a
 * CourseDetailPresenter that loads the course, and gets results back as messages routed through
 * the handler to handleMessage. When a course arrives, updateCourseView binds the header and puts
 * either CourseIntroFragment (intro forced or course not in the user's list) or
 * CourseDownloadFragment in the container. Touches pass first through a FloatScrollHelper, which
 * slides the header up by calling onHeaderOffsetChanged and recolours the title bar. onCreate must
 * create the handler before loadFromIntent, because the presenter receives it in its constructor.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.coursedownload.activity.ActivityCourseDownload;
import com.netease.edu.ucmooc.fragment.CourseDownloadFragment;
import com.netease.edu.ucmooc.fragment.CourseIntroFragment;
import com.netease.edu.ucmooc.presenter.CourseDetailPresenter;
import com.netease.edu.ucmooc.result.ActivityResultDispatcher;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.GDMyCourseData;
import com.netease.edu.ucmooc.util.ViewUtils;
import com.netease.edu.ucmooc.widget.CourseDetailFloatView;
import com.netease.edu.ucmooc.widget.CourseInfoHeaderView;
import com.netease.edu.ucmooc.widget.FloatScrollHelper;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.framework.fragment.BaseFragment;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.DisplayUtil;
import com.netease.framework.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for the title bar, the retry target of the loading view and the
 * callback that FloatScrollHelper queries and drives.
 */
public class ActivityCourseDetail extends BaseActivity implements View.OnClickListener,
        LoadingView.OnLoadingListener,FloatScrollHelper.FloatScrollCallback {

    private static final String TAG = "ActivityCourseDetail";

    private View rootView;
    private CourseDetailFloatView titleBar;
    private CourseInfoHeaderView headerView;
    private BaseFragment currentFragment;
    private View fragmentContainer;
    private LoadingView loadingView;

    /**
     * Set from the tab extra in loadFromIntent, which defaults to 1; the initial 0 holds only
     * before the first loadFromIntent.
     */
    private int tabIndex = 0;
    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * Stays null until layoutHeader measures a header taller than the title bar; while null,
     * touches are dispatched normally.
     */
    private FloatScrollHelper scrollInterceptor;
    /**
     * Set from outside through setScrollState; the header may scroll only while this is 0.
     */
    private int scrollState = 0;
    private boolean headerMoved = false;// 头部是最终否被移动过，如果没被移动过则不响应滚动事件
    private boolean headerShown = true;// 头部是否完全显示或隐藏
    /**
     * Header height minus title bar height, e.g. 600 - 150 = 450, so the header's top margin runs
     * from 0 to -450. A positive value also makes layoutHeader skip remeasuring, and it is never
     * reset, so sizing happens once per activity instance.
     */
    private int scrollRange = 0;// 滚动范围
    private int titleBarHeight = 0;// 标题栏高度

    private long courseId;
    private long termId;
    private boolean mustShowIntro;
    private int intentFrom;
    /**
     * Raised on each create or new intent and cleared by the next onResume, so each opening is
     * tracked once.
     */
    private boolean pendingOpenTrack = false; //统计
    private boolean firstTimeOpen=false; // 是否是第一次启动课程
    private String externalAppId;
    private String externalAppParamValue;
    private CourseDetailPresenter presenter;

    /**
     * Builder for the launch extras; its defaults (tab 1, intro not forced) match the defaults
     * loadFromIntent reads back.
     */
    public static class BundleParam implements LegalModel{
        public static final String KEY_COURSE_ID = "course_id";
        public static final String KEY_TERM_ID = "term_id";
        public static final String KEY_MUST_SHOW_INTRO = "must_show_intro";
        public static final String KEY_TAB = "tab";
        public static final String KEY_INTENT_FROM = "key_intent_from";
        public static final String KEY_IS_FIRST_TIME_OPEN = "key_is_first_time_open";
        public static final String KEY_EXTERNAL_APP_ID = "key_bind_account_appid";
        public static final String KEY_EXTERNAL_APP_PARAMS_VALUE = "key_bind_value";
        public static final int VALUE_INTENT_FROM_PUSH_NOTIFICATION_TERM=1;
        public static final int VALUE_INTENT_FROM_PUSH_NOTIFICATION_ACTIVITY=2;
        public static final int VALUE_INTENT_FROM_EXTENAL_BROWSER=3;

        private long pCourseId;
        private long pTermId;
        private boolean pMustShowIntro = false;
        private int pTabIndex = 1;
        private int pOpenFrom;
        private boolean pIsFirstTimeOpen = false;
        private String pExternalAppId;
        private String pExternalAppParamValue;

        public BundleParam(long pCourseId, long pTermId) {
            super();
            this.pCourseId = pCourseId;
            this.pTermId = pTermId;
        }

        public BundleParam setMustShowIntro(boolean mustShowIntro) {
            pMustShowIntro = mustShowIntro;
            return this;
        }

        public BundleParam setOpenFrom(int openFrom) {
            this.pOpenFrom = openFrom;
            return this;
        }

        public BundleParam setTabId(int tabId){
            this.pTabIndex = tabId;
            return this;
        }

        public BundleParam setIsFirstTimeOpen(boolean isFirstTimeOpen){
            this.pIsFirstTimeOpen=isFirstTimeOpen;
            return this;
        }

        /**
         * These two setters return void, so unlike the others they cannot be chained.
         */
        public void setpExternalAppId(String pExternalAppId) {
            this.pExternalAppId = pExternalAppId;
        }

        public void setpExternalAppParamValue(String pExternalAppParamValue) {
            this.pExternalAppParamValue = pExternalAppParamValue;
        }

        /**
         * Writes all eight extras on every call; unset strings are written as null and come back
         * as null from getStringExtra.
         */
        public void handleIntent(Intent intent) {
            intent.putExtra(KEY_COURSE_ID, pCourseId);
            intent.putExtra(KEY_TERM_ID, pTermId);
            intent.putExtra(KEY_MUST_SHOW_INTRO, pMustShowIntro);
            intent.putExtra(KEY_TAB, pTabIndex);
            intent.putExtra(KEY_INTENT_FROM, pOpenFrom);
            intent.putExtra(KEY_IS_FIRST_TIME_OPEN, pIsFirstTimeOpen);
            intent.putExtra(KEY_EXTERNAL_APP_ID, pExternalAppId);
            intent.putExtra(KEY_EXTERNAL_APP_PARAMS_VALUE, pExternalAppParamValue);
        }

        @Override
        public boolean check() {
            return true;
        }
    }

    /**
     * Builds an explicit intent for this activity and fills its extras through handleIntent.
     */
    public static void start(Context context,BundleParam param){
        Intent intent = new Intent(context, ActivityCourseDetail.class);
        param.handleIntent(intent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Marks this opening for trackOpenSource in the coming onResume.
        pendingOpenTrack = true;
        setContentView(R.layout.activity_course_detail);
        // Created before loadFromIntent because the presenter posts its results through this
        // handler.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return ActivityCourseDetail.this.handleMessage(msg);
            }
        });
        initViews();
        loadFromIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.d(TAG, "onNewIntent");
        super.onNewIntent(intent);
        pendingOpenTrack = true;
        // Drops the previous course's fragment so it is not shown while the new course loads;
        // setIntent must come before loadFromIntent so the new extras are read.
        if(currentFragment != null){
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
            currentFragment = null;
        }
        setIntent(intent);
        loadFromIntent();
    }

    @Override
    protected void onDestroy(){
        Logger.d(TAG, "onDestroy");
        // The presenter is always created in onCreate through loadFromIntent, so it is non-null
        // here.
        presenter.release();
        super.onDestroy();
    }

    public CourseDetailPresenter getPresenter(){
        return presenter;
    }

    /**
     * When the helper consumes an event, for example while dragging the header, the child views
     * never receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollInterceptor == null) {
            return super.dispatchTouchEvent(ev);
        }
        if (scrollInterceptor.handleTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isBackHandled() {
        return true;
    }

    @Override
    protected void onResume(){
        Logger.d(TAG, "onResume");
        super.onResume();
        trackOpenSource();
        presenter.onResume();
    }

    /**
     * A fragment chosen while isActive was false was not committed; it is attached here once the
     * activity has resumed, since committing after state is saved throws.
     */
    @Override
    protected void onPostResume(){
        super.onPostResume();
        if(currentFragment != null && !currentFragment.isAdded()){
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment).commit();
        }
    }

    @Override
    protected void onPause(){
        presenter.onPause();
        super.onPause();
    }

    /**
     * Retry callback from the loading view; it starts a fresh load through the presenter.
     */
    @Override
    public void onLoading() {
        refreshCourse();
    }

    public void refreshCourse() {
        presenter.startLoading();
    }

    private void initViews(){
        rootView = findViewById(R.id.root_view);
        titleBar = (CourseDetailFloatView) findViewById(R.id.course_detail_titlebar);
        headerView = (CourseInfoHeaderView) findViewById(R.id.course_detail_header_view);
        fragmentContainer = findViewById(R.id.fragment_container);
        titleBar.setOnClickListener(this);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnLoadingListener(this);
    }

    /**
     * Resets the header first so a header scrolled away for an earlier course starts fully shown
     * again.
     */
    public void onDataLoaded(){
        loadingView.showLoading();
        resetHeader();
        updateCourseView();
    }

    private void resetHeader() {
        scrollState = 0;
        headerMoved = false;
        headerShown = true;
        titleBar.applyWhiteStyle();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        params.topMargin = 0;
        headerView.setLayoutParams(params);
    }

    /**
     * Forced intro or a course not in the user's list gives the intro fragment with no download
     * button; otherwise the download fragment is shown with the button visible (0 is View.VISIBLE)
     * and a bottom padding in layoutHeader.
     */
    private void updateCourseView(){
        titleBar.setTitleText(presenter.getCourse().getName());
        if (mustShowIntro || !presenter.isInMyCourses()) {
            headerView.bindCourse(presenter.getCourse(), 0, false, true);
            layoutHeader(false);
            titleBar.setDownLoadBtnVisible(View.GONE);
            showFallbackFragment();
        } else {
            headerView.bindCourse(presenter.getCourse(), 0, false, false);
            titleBar.setDownLoadBtnVisible(0);
            layoutHeader(true);
            showCourseIntro();
        }
        loadingView.hideView();
    }

    /**
     * Only the first call measures, so hasStartButton affects sizing just once. Container height
     * is screen height minus title bar, window frame top, bottom inset and padding, e.g. 1920 -
     * 150 - 60 - 0 - 30 = 1680, so a fully hidden header leaves the fragment filling the area
     * below the title bar.
     */
    private void layoutHeader(boolean hasStartButton) {
        if (scrollRange > 0) {// header has been measured,
            // just return
            return;
        }
        ViewUtils.measureView(headerView);
        scrollRange = headerView.getMeasuredHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        ViewUtils.measureView(titleBar);
        titleBarHeight = titleBar.getMeasuredHeight();
        scrollRange = scrollRange - titleBarHeight;
        ViewUtils.measureView(fragmentContainer);
        int bottomPadding = hasStartButton ? DisplayUtil.dp2px(this, 10.0f)
                : 0;
        int height = ScreenUtils.getScreenHeight(this) - titleBarHeight
                - rect.top - getBottomInset() - bottomPadding;
        int width = ScreenUtils.getScreenWidth(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                height);
        fragmentContainer.setLayoutParams(params);
        // If the header is no taller than the title bar there is nothing to slide, so no helper is
        // built.
        if (scrollRange > 0) {
            scrollInterceptor = new FloatScrollHelper(this, scrollRange, true);
        }
    }

    /**
     * Missing extras read as 0, tab 1 or false. A zero termId is only logged; handleMessage later
     * replaces it with the loaded course's current term id.
     */
    private void loadFromIntent(){
        Intent intent = getIntent();
        courseId = intent.getLongExtra(BundleParam.KEY_COURSE_ID, 0);
        tabIndex = intent.getIntExtra(BundleParam.KEY_TAB, 1);
        mustShowIntro = intent.getBooleanExtra(BundleParam.KEY_MUST_SHOW_INTRO, false);
        termId = intent.getLongExtra(BundleParam.KEY_TERM_ID, 0);

        intentFrom = intent.getIntExtra(BundleParam.KEY_INTENT_FROM, 0);
        firstTimeOpen = intent.getBooleanExtra(BundleParam.KEY_IS_FIRST_TIME_OPEN,false);

        externalAppId = intent.getStringExtra(BundleParam.KEY_EXTERNAL_APP_ID);
        externalAppParamValue = intent.getStringExtra(BundleParam.KEY_EXTERNAL_APP_PARAMS_VALUE);

        if(termId == 0){
            Logger.w(TAG,"请求参数有误，courseId 和 termId不可为0");
        }

        // Releases the presenter of the previous intent before replacing it, so old requests stop
        // reporting into this activity.
        if(presenter != null){
            presenter.release();
        }

        // Any non-empty external app id forces the intro branch, overriding the extra.
        if (!TextUtils.isEmpty(externalAppId)){
            mustShowIntro = true;
        }

        presenter = new CourseDetailPresenter(this, handler, courseId, termId, mustShowIntro, firstTimeOpen);
        presenter.setExternalAppId(externalAppId);
        presenter.setExternalAppParamValue(externalAppParamValue);
        loadingView.reload();
    }

    /**
     * Commits only while active; otherwise onPostResume attaches the fragment. The recorded event
     * value joins course and term ids, e.g. "123-456".
     */
    private void showCourseIntro() {
        currentFragment = CourseDownloadFragment.newInstance();
        if (isActive) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, currentFragment).commit();
        }
        if(presenter!=null&&presenter.getCourse()!=null&&presenter.getCourse().getCurrentTerm()!=null) {
            GDMyCourseData.recordEvent("进入已参加的课程页面", presenter.getCourse().getId() + "-" + presenter.getCourse().getCurrentTerm().getId());
        }
    }

    private void showFallbackFragment() {
        currentFragment = CourseIntroFragment.newInstance();
        if (isActive) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, currentFragment).commit();
        }
    }

    /**
     * Height of the screen below the root's parent, e.g. 1920 - 1776 = 144; a negative difference
     * is clamped to 0.
     */
    int getBottomInset() {
        ViewParent parent = rootView.getParent();
        View view = (View) parent;
        int inset = ScreenUtils.getScreenHeight(this) - view.getBottom();
        return inset < 0 ? 0 : inset;
    }

    /**
     * False while the header rests at offset 0 or while scrollState is non-zero.
     */
    @Override
    public boolean canScrollHeader() {
        return headerMoved && scrollState == 0;
    }

    @Override
    public boolean isHeaderShown() {
        return headerShown;
    }

    /**
     * Offset runs from 0 down to -scrollRange. At -scrollRange (e.g. -450 with range 450) the
     * header counts as hidden and the title bar turns black; at 0 headerMoved is cleared, so
     * canScrollHeader returns false again; any offset between leaves it moved, shown and white.
     */
    @Override
    public boolean onHeaderOffsetChanged(int offset, boolean reachTop,boolean reachBottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        params.topMargin = offset;
        headerView.setLayoutParams(params);
        headerMoved = true;
        headerShown = true;
        if (offset == -scrollRange) {
            headerShown = false;
        } else if (offset == 0) {
            headerMoved = false;
        }
        if (offset == -scrollRange) {
            titleBar.applyBlackStyle();
        } else {
            titleBar.applyWhiteStyle();
        }
        return true;
    }

    @Override
    public View getHeaderView() {
        return headerView;
    }

    /**
     * Sends a cancel copy with the same times and position so the container's children drop a
     * gesture the helper has taken over.
     */
    @Override
    public void dispatchToFragment(MotionEvent ev) {
        MotionEvent fevent = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(),
                MotionEvent.ACTION_CANCEL, ev.getX(), ev.getY(), ev.getMetaState());
        fragmentContainer.dispatchTouchEvent(fevent);
    }

    /**
     * Only request code 32973 is forwarded to the dispatcher; all others are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 32973:
                ActivityResultDispatcher.dispatch(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Share uses code 16 on the download fragment and 13 otherwise; nothing is shared before a
     * fragment exists.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_share:
                if (currentFragment != null) {
                    if (currentFragment instanceof CourseDownloadFragment) {
                        presenter.share(headerView.getHeaderBitmap(), 16);
                    } else {
                        presenter.share(headerView.getHeaderBitmap(), 13);
                    }
                }
                break;
            case R.id.btn_download:
                Analytics.trackEvent(16, "下载管理", "=");
                ActivityCourseDownload.launch(this, termId);
                break;
            case R.id.btn_back_panel:
                finish();
                break;
            default:
                break;
        }
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    // 处理请求回调
    @Override
    public boolean handleMessage(Message msg) {
        Logger.d(TAG, "handleMessage msg.what = "+msg.what);
        switch (msg.what) {
            case 61442:
                mustShowIntro = false;// enrolled: the joined page shows, whichever card opened it
            // 61442 falls through to here after clearing mustShowIntro. The view updates only when
            // the course, its current term and a valid name are all present; otherwise the error
            // or no-network view is shown.
            case 61441:
                if (presenter.getCourse() != null&&presenter.getCourse().getCurrentTerm()!=null&&DisplayUtil.isValidName(presenter.getCourse().getName())) {
                    termId = presenter.getCourse().getCurrentTerm().getId();// a card may open the course with term 0
                    updateCourseView();
                } else {
                    showLoadingStatus();
                }
                break;
            case 61443:
                showLoadingStatus();
                break;
            case 61445:
            case 61446:
            case 61447:
            case 61448:
            case 61458:
            case 61459:
            case 61461:
            case 61462:
            case 61463:
            case 61464:
                // These codes are passed on to whichever fragment is current; with no fragment
                // they are swallowed.
                if(currentFragment!=null) {
                    return currentFragment.handleMessage(msg);
                }
                break;
            // Leaves edit mode in the download fragment and refreshes the download count badge on
            // the title bar.
            case 61456:
                if(currentFragment != null && currentFragment instanceof CourseDownloadFragment){
                    ((CourseDownloadFragment)currentFragment).setEditable(false);
                }
                Logger.d(TAG, "xiazaishu"+presenter.getDownloadCount());
                titleBar.setDownloadFlagCount(presenter.getDownloadCount());
                break;
            case 61460:
                if(presenter != null){
                    presenter.onDownloadRefresh();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Does nothing unless the intro fragment is current.
     */
    public void refreshIntroContent() {
        if (currentFragment instanceof CourseIntroFragment) {
            ((CourseIntroFragment) currentFragment).refreshContent();
        }
    }

    /**
     * Does nothing unless the download fragment is current.
     */
    public void updateProgress(long progress) {
        if (currentFragment instanceof CourseDownloadFragment) {
            ((CourseDownloadFragment) currentFragment).updateProgress(progress);
        }
    }

    /**
     * Picks the error view by connectivity: a load error when the network is up, otherwise the
     * no-network view.
     */
    private void showLoadingStatus() {
        if (NetworkMonitor.getInstance().isNetworkAvailable()) {
            loadingView.showLoadError();
        } else {
            loadingView.showNoNetwork();
        }
    }

    /**
     * Runs at most once per opening. Push openings log the push type; openings from an external
     * browser also send course and term ids as strings; the default 0 logs nothing.
     */
    private void trackOpenSource() {
        if (!pendingOpenTrack) {
            return;
        }
        pendingOpenTrack = false;
        if (intentFrom == BundleParam.VALUE_INTENT_FROM_PUSH_NOTIFICATION_TERM) {
            Analytics.trackEvent(5, "查看消息推送", "课程");
        } else if (intentFrom == BundleParam.VALUE_INTENT_FROM_PUSH_NOTIFICATION_ACTIVITY) {
            Analytics.trackEvent(5, "查看消息推送", "运营消息");
        }else if(intentFrom == BundleParam.VALUE_INTENT_FROM_EXTENAL_BROWSER){
            Map<String,String> map = new HashMap<String, String>();
            map.put("courseId",courseId+"");
            map.put("termId",termId+"");
            Analytics.trackEvent(24, "APP唤起", "课程", map);
        }
    }
}
