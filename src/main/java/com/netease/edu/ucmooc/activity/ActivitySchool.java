/*
 * Shows a school's detail page: a header with background image, logo, name, verification label and
 * a collapsible introduction, above a tab bar and a ViewPager of paged lists for MOOC courses,
 * SPOC courses and lectures. A loading view stays up while SchoolDataManager fetches the school
 * and its lists and posts results back as messages 1 to 5. handleMessage marks each part loaded
 * and, once all parts are in and the network is available, sizes the layout, refreshes the lists
 * and reveals the page. The SPOC tab and page exist only when isOwnerSchool is true, so tab
 * indexes, page indexes and the index checks in canScrollHeader all shift with that flag. Touches
 * go first to a FloatScrollHelper, which moves the header through floatScrollCallback until the
 * current list has to scroll instead; each list fetches its next page when scrolled to the end.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.adapter.GuidePagerAdapter;
import com.netease.edu.ucmooc.adapter.SchoolCourseAdapter;
import com.netease.edu.ucmooc.adapter.SchoolLectureAdapter;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.logic.SchoolDataManager;
import com.netease.edu.ucmooc.model.card.MocSchoolCardDto;
import com.netease.edu.ucmooc.model.db.AccountData;
import com.netease.edu.ucmooc.model.dto.MocSchoolDto;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.ImageHelper;
import com.netease.edu.ucmooc.util.ViewUtils;
import com.netease.edu.ucmooc.widget.AspectRatioImageView;
import com.netease.edu.ucmooc.widget.CourseDetailFloatView;
import com.netease.edu.ucmooc.widget.CustomViewPager;
import com.netease.edu.ucmooc.widget.FloatScrollHelper;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.edu.ucmooc.widget.tab.DameStyleTab;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 1. 学校详情页面.
 *
 */
public class ActivitySchool extends BaseActivity implements ViewPager.OnPageChangeListener,
					                                        View.OnClickListener,
					                                        AbsListView.OnScrollListener,
					                                        LoadingView.OnLoadingListener,
												            DameStyleTab.OnTabListener {

    /**
     * 发起Activity.
     * 
     */
    public static void start(Context context, long schoolId){
        // Ids of zero or below start nothing. The id travels as the "school_id" extra that
        // parseIntent reads back.
        if (schoolId > 0) {
            Intent intent = new Intent(context, ActivitySchool.class);
            intent.putExtra("school_id", schoolId);
            context.startActivity(intent);
        }
    }

    /**
     * 根view.
     */
    private RelativeLayout rootView;

    /**
     * 详情页面.
     */
    private LinearLayout schoolDetailPage;

    /**
     * loading page.
     */
    private LoadingView loadingView;
    
    /**
     * header view.
     */
    private LinearLayout headerView;
    
    /**
     * 顶部展示区域.
     */
    private RelativeLayout schoolHeadLayout;
    
    /**
     * 浮动的titlebar.
     */
    private CourseDetailFloatView floatTitleBar;
    
    /**
     * 背景图.
     */
    private AspectRatioImageView backgroundImage;
    
    /**
     * 背景图模糊.
     */
    private View blurBackgroundImage;

    /**
     * 学校头像.
     */
    private ImageView headImage;

    /**
     * 学校名称.
     */
    private TextView schoolNameText;

    /**
     * 认证信息.
     */
    private TextView identifiedText;
    
    /**
     * 介绍区域.
     */
    private LinearLayout introLayout;
    
    /**
     * 学校简介.
     */
    private TextView introText;

    /**
     * 学校简介展开图标.
     */
    private ImageView introMoreImage;

    /**
     * 导航tab.
     */
    private DameStyleTab tabBar;
    
    /**
     * ViewPager对象.
     */
    private CustomViewPager pageViewPager;
    
    /**
     * mooc课程列表的footer.
     */
    private View footerView;

    /**
     * spoc课程列表的footer.
     */
    private View spocFooterView;

    /**
     * 名师讲座列表的footer.
     */
    private View lectureFooterView;

    /**
     * viewpager的各个页面.
     */
    private List<View> pageViews;

    /**
     * mooc课程页面.
     */
    private View coursePageView;

    /**
     * spoc课程页面.
     */
    private View spocPageView;

    /**
     * 名师讲座页面.
     */
    private View lecturePageView;

    /**
     * mooc课程列表.
     */
    private ListView courseList;

    /**
     * spoc课程列表.
     */
    private ListView spocList;

    /**
     * 名师讲座列表.
     */
    private ListView lectureList;

    /**
     * mooc课程空页面.
     */
    private LinearLayout courseEmptyLayout;

    /**
     * spoc课程空页面.
     */
    private LinearLayout spocEmptyLayout;

    /**
     * 名师讲座空页面.
     */
    private LinearLayout lectureEmptyLayout;
    
    /**
     * mooc课程空页面文字.
     */
    private TextView courseEmptyText;

    /**
     * spoc课程空页面文字.
     */
    private TextView spocEmptyText;
    
    /**
     * 名师讲座空页面文字.
     */
    private TextView lectureEmptyText;

    /**
     * 数据管理类.
     */
    private SchoolDataManager schoolDataManager;

    /**
     * mooc课程列表adapter.
     */
    private SchoolCourseAdapter courseAdapter;

    /**
     * 名师讲座列表adapter.
     */
    private SchoolLectureAdapter lectureAdapter;

    /**
     * spoc课程列表adapter.
     */
    private SchoolCourseAdapter spocAdapter;
    
    /**
     * mooc课程列表滚动条位置.
     */
    private int courseScrollTop = 0;
    
    /**
     * spoc课程列表滚动条位置.
     */
    private int spocScrollTop = 0;
    
    /**
     * 名师讲座列表滚动条位置.
     */
    private int lectureScrollTop = 0;

    /**
     * header是否已离开初始位置.
     */
    private boolean headerScrolled = false;

    /**
     * header是否能滚动.
     */
    private boolean headerScrollable = true;

    /**
     * header可滚动高度.
     */
    private int maxHeaderScroll = 0;

    /**
     * 学校介绍是否可展开.
     */
    private boolean introExpandable = false;
    
    /**
     * 学校介绍当前是否折叠.
     */
    private boolean introCollapsed = true;
    
    /**
     * 学校介绍行数.
     */
    private int introLineCount = 0;

    /**
     * 当前校徽图片选项.
     */
    private DisplayImageOptions logoDisplayOptions;

    /**
     * 浮动条滚动辅助类.
     */
    private FloatScrollHelper floatScrollHelper;

    /**
     * 滚动浮动条回调，根据手势监听是否可滚动浮动条，并且设置浮动条高度.
     */
    FloatScrollHelper.FloatScrollCallback floatScrollCallback = new FloatScrollHelper.FloatScrollCallback() {

        // Moves the header by giving it a negative top margin, from 0 (fully shown) down to
        // -maxHeaderScroll (furthest up), and updates the two flags that canScrollHeader and
        // isHeaderShown read. With maxHeaderScroll 596: a margin of -596 leaves headerScrolled
        // true, sets headerScrollable false and turns the title bar black. A margin of 0 clears
        // headerScrolled and keeps white. A margin of -200 leaves both flags true. It always
        // returns true.
        @Override
        public boolean onHeaderOffsetChanged(int headerMarginTop, boolean tripleTap, boolean setYFraction) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)headerView.getLayoutParams();
            layoutParams.topMargin = headerMarginTop;
            headerView.setLayoutParams(layoutParams);
            // Both flags are first set to the mid-travel state and then corrected for the two end
            // positions.
            headerScrolled = true;
            headerScrollable = true;
            if (headerMarginTop == -maxHeaderScroll) {
                headerScrollable = false;
            } else if (headerMarginTop == 0){
                headerScrolled = false;
            }
            
            // Black styling applies only at the fully collapsed end; any other offset keeps the
            // white styling used over the background image.
            if (headerMarginTop == -maxHeaderScroll) {
                floatTitleBar.applyBlackStyle();
            } else {
                floatTitleBar.applyWhiteStyle();
            }
            
            return true;
        }

        // The header may move only once it has left its start position and the list on the current
        // tab sits exactly at its top, with a scroll top of 0 as recorded by onScrollStateChanged.
        // For the owner school, tab indexes map as 0 mooc, 1 spoc, 2 lecture; otherwise they map
        // as 0 mooc, 1 lecture. This matches the order in initTabs and pageViews.
        @Override
        public boolean canScrollHeader() {
            if (isOwnerSchool) {
                switch (tabBar.getCurrentIndex()) {
                case 0:
                    return headerScrolled && courseScrollTop==0;
                case 1:
                    return headerScrolled && spocScrollTop==0;
                case 2:
                    return headerScrolled && lectureScrollTop==0;
                default:
                    return false;
                }
            } else {
                switch (tabBar.getCurrentIndex()) {
                case 0:
                    return headerScrolled && courseScrollTop==0;
                case 1:
                    return headerScrolled && lectureScrollTop==0;
                default:
                    return false;
                }
            }
        }

        // Reports false only once the header is fully collapsed, as set in onHeaderOffsetChanged.
        @Override
        public boolean isHeaderShown() {
            return headerScrollable;
        }

        @Override
        public View getHeaderView() {
            return headerView;
        }

        // Sends an ACTION_CANCEL copy of the event to every page and to the intro area, so each
        // drops any gesture already begun on it, and a press on the intro does not end as a click.
        // Each event from MotionEvent.obtain is recycled right after its dispatch.
        @Override
        public void dispatchToFragment(MotionEvent event) {
            for (View view : pageViews) {
                MotionEvent childEv = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_CANCEL,
                        event.getX(), event.getY(), event.getMetaState());
                view.dispatchTouchEvent(childEv);
                childEv.recycle();
            }

            MotionEvent childEv = MotionEvent.obtain(event.getDownTime(),
                    event.getEventTime(), MotionEvent.ACTION_CANCEL,
                    event.getX(), event.getY(), event.getMetaState());
            introLayout.dispatchTouchEvent(childEv);
            childEv.recycle();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);

        // 解析Intent参数.
        parseIntent(getIntent());

        //加一个判断是否加载本校的学校的信息
        schoolDataManager = new SchoolDataManager(this, handler, schoolId, isOwnerSchool);
        // parseIntent above must run before the manager is built, because the manager takes
        // schoolId and isOwnerSchool. The adapters must exist before initViews attaches them to
        // the lists. The last argument, 0 or 1, picks the mooc or spoc list of the same manager:
        // the same type numbers onScroll passes to loadCourses.
        courseAdapter = new SchoolCourseAdapter(this, schoolDataManager, 0);
        spocAdapter = new SchoolCourseAdapter(this, schoolDataManager, 1);
        lectureAdapter = new SchoolLectureAdapter(this, schoolDataManager);
        
        // 初始化全部view.
        initViews();
        
        // 校徽展示参数.
        logoDisplayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_school_big_logo)
                .showImageForEmptyUri(R.drawable.default_school_big_logo)
                .showImageOnFail(R.drawable.default_school_big_logo)
                .displayer(new RoundedBitmapDisplayer((int)getResources().getDimension(R.dimen.account_round_corner), 0))
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true).build();
        
        // 显示loading页面.
        showLoadingPage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the data is reloaded, for the new school and owner state. The tabs and pages built
        // in onCreate for the previous owner state are not rebuilt.
        parseIntent(intent);
        // The manager takes the new id and owner flag before reload, so the requests go out for
        // the new school.
        schoolDataManager.setSchool(schoolId, isOwnerSchool);
        reloadData();
    }
    
    /**
     * Id of the school card the application holds for the signed-in account, or -1 when the
     * account or card is missing.
     */
    private long mySchoolId;
    
    /**
     * Id of the school being shown, taken from the intent; 0 when the extra is absent.
     */
    private long schoolId;
    
    /**
     * 是否是本校且已认证.
     */
    private boolean isOwnerSchool = false;
    
    /**
     * 自己的认证状态.
     */
    private int verifiedState = 0;

    /**
     * 解析Intent参数.
     *
     * @param intent
     */
    private void parseIntent(Intent intent) {
        schoolId = intent.getLongExtra("school_id", 0L);
        
        AccountData account = UcmoocApplication.getInstance().getAccount();
        MocSchoolCardDto school = UcmoocApplication.getInstance().getMocSchoolCard();
        // Account, member info and school card must all be present. Otherwise the defaults below
        // make this a non-owner view with two tabs.
        if (account != null && account.getMemberVo() != null && school != null) {
            verifiedState = account.getMemberVo().getVerified();
            mySchoolId = school.getId();
            // For example, schoolId 42 with card id 42 and verified 1 gives true. The same ids
            // with verified 0, or a card id of 7, give false.
            isOwnerSchool = schoolId == mySchoolId && verifiedState == 1;
        } else {
            mySchoolId = -1L;
            verifiedState = 0;
            isOwnerSchool = false;
        }
    }

    /**
     * 初始化全部view对象.
     */
    private void initViews() {
        
        // The header views come from the activity layout. The three list pages below are inflated
        // from the same item_school_page layout and differ only in empty text, adapter and footer.
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        schoolDetailPage = (LinearLayout) findViewById(R.id.school_detail_page);
        loadingView = (LoadingView) findViewById(R.id.loading_page);
        headerView = (LinearLayout) findViewById(R.id.school_header_view);
        schoolHeadLayout = (RelativeLayout) findViewById(R.id.school_head);
        floatTitleBar = (CourseDetailFloatView) findViewById(R.id.school_float_titlebar);
        backgroundImage = (AspectRatioImageView) schoolHeadLayout.findViewById(R.id.school_backgroud_img);
        blurBackgroundImage = findViewById(R.id.school_backgroud_blur_img);
        headImage = (ImageView) schoolHeadLayout.findViewById(R.id.img_head);
        schoolNameText = (TextView) schoolHeadLayout.findViewById(R.id.text_school_name);
        identifiedText = (TextView) schoolHeadLayout.findViewById(R.id.text_identified);
        introLayout = (LinearLayout) findViewById(R.id.school_intro);
        introText = (TextView) findViewById(R.id.text_school_intro);
        introMoreImage = (ImageView) findViewById(R.id.school_intro_more);
        tabBar = (DameStyleTab) findViewById(R.id.tab_school);
        pageViewPager = (CustomViewPager) findViewById(R.id.pager_school);
        // Each list has its own footer view, as a view can be in one list only. It shows while
        // that list's next page is loading and is removed again in resetLoadingFlag.
        footerView = inflater.inflate(R.layout.footer_loadmore, null, false);
        spocFooterView = inflater.inflate(R.layout.footer_loadmore, null, false);
        lectureFooterView = inflater.inflate(R.layout.footer_loadmore, null, false);

        // The order of pageViews is the page order and must match the tab order built in initTabs:
        // mooc, spoc (owner only), lecture. The spoc page and list are built in every case, but
        // the page is only added for the owner.
        pageViews = new ArrayList<View>();
        coursePageView = inflater.inflate(R.layout.item_school_page, null);
        courseEmptyLayout = (LinearLayout) coursePageView.findViewById(R.id.school_page_empty);
        courseEmptyText = (TextView) courseEmptyLayout.findViewById(R.id.school_empty_view);
        courseEmptyText.setText(getString(R.string.school_course_moc_list_empty));
        courseList = (ListView) coursePageView.findViewById(R.id.school_page_list);
        // The footer is added before setAdapter, which older Android ListView versions require. It
        // stays until the first result for this list reaches resetLoadingFlag.
        courseList.addFooterView(footerView);
        courseList.setAdapter(courseAdapter);
        courseList.setOnScrollListener(this);
        pageViews.add(coursePageView);

        spocPageView = inflater.inflate(R.layout.item_school_page, null);
        spocEmptyLayout = (LinearLayout) spocPageView.findViewById(R.id.school_page_empty);
        spocEmptyText = (TextView) spocEmptyLayout.findViewById(R.id.school_empty_view);
        spocEmptyText.setText(getString(R.string.school_course_spoc_list_empty));
        spocList = (ListView) spocPageView.findViewById(R.id.school_page_list);
        spocList.addFooterView(spocFooterView);
        spocList.setAdapter(spocAdapter);
        spocList.setOnScrollListener(this);
        if (isOwnerSchool) {
            pageViews.add(spocPageView);
        }

        lecturePageView = inflater.inflate(R.layout.item_school_page, null);
        lectureEmptyLayout = (LinearLayout) lecturePageView.findViewById(R.id.school_page_empty);
        lectureEmptyText = (TextView) lectureEmptyLayout.findViewById(R.id.school_empty_view);
        lectureEmptyText.setText(getString(R.string.school_course_lector_list_empty));
        lectureList = (ListView) lecturePageView.findViewById(R.id.school_page_list);
        lectureList.addFooterView(lectureFooterView);
        lectureList.setAdapter(lectureAdapter);
        lectureList.setOnScrollListener(this);
        pageViews.add(lecturePageView);
        
        pageViewPager.setAdapter(new GuidePagerAdapter(pageViews));
        pageViewPager.setOnPageChangeListener(this);
        
        loadingView.setOnLoadingListener(this);
        floatTitleBar.setOnClickListener(this);
        
        // Toggling the intro changes the header height, so layout sizes and maxHeaderScroll are
        // recomputed along with the text.
        introLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                introCollapsed = !introCollapsed;
                updateIntroText();
                updateLayoutSizes();
            }});
        
        // The logo is square and sized from the screen width, with a top margin taken from the
        // screen height. On a 1080 x 1920 screen that is about 228 px per side with a 142 px
        // margin.
        int bigLogoWidth = (int) (ScreenUtils.getScreenWidth(this) * 0.21111111f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headImage.getLayoutParams();
        params.width = bigLogoWidth;
        params.height = bigLogoWidth;
        params.topMargin = (int) (ScreenUtils.getScreenHeight(this) * 0.074074075f);
        headImage.setLayoutParams(params);
        
        // initTabs reads isOwnerSchool, so parseIntent must already have run.
        initFloatView();
        initTabs();
    }
    
    /**
     * 初始化浮动标题栏.
     */
    private void initFloatView() {
        // Download and share buttons are hidden. The white style matches the header's initial
        // expanded position, since onHeaderOffsetChanged turns black only when fully collapsed.
        floatTitleBar.setDownLoadBtnVisible(View.GONE);
        floatTitleBar.setShareBtnVisible(View.GONE);
        floatTitleBar.applyWhiteStyle();
    }
    
    /**
     * 绑定学校信息.
     */
    private void bindSchoolInfo() {
        // Called only from message 1, once the manager holds the school. The description set at
        // the end is the text updateIntroText measures right after.
        MocSchoolDto schoolDto = schoolDataManager.getSchool();
        Analytics.onEvent(6, "学校主页", schoolDataManager.getSchool().getName());
        floatTitleBar.setTitleText(schoolDataManager.getSchool().getName());
        
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer())
        .cacheInMemory(false)
        .cacheOnDisk(true)
        .considerExifParams(true).build();
        ImageHelper.getInstance().displayImage(schoolDto.getBgPhoto(), backgroundImage, options);
        // The blur overlay is shown only below API level 17 and hidden from 17 up.
        if (Build.VERSION.SDK_INT >= 17) {
            blurBackgroundImage.setVisibility(View.GONE);
        } else {
            blurBackgroundImage.setVisibility(View.VISIBLE);
        }
        ImageHelper.getInstance().displayImage(schoolDto.getSmallLogo(), headImage, logoDisplayOptions);
        schoolNameText.setText(schoolDto.getName());
        introText.setText(schoolDto.getDescription());
    }
    
    /**
     * 更新学校介绍区域.
     */
    private void updateIntroText() {
        // 测量行数.
        ViewUtils.measureView(introText);
        // The line count is estimated, not read from a layout. The text's one-line width at the
        // view's text size is divided by the usable width (screen width minus horizontal padding)
        // and rounded up. For example, 3100 px of text over 1080 - 40 - 40 = 1000 px gives 4
        // lines, more than 3, so the intro becomes expandable; 2500 px gives 3, so it does not.
        Paint paint = new Paint();
        paint.setTextSize(introText.getTextSize());
        introLineCount = (int) Math.ceil(paint.measureText(introText.getText().toString())/(ScreenUtils.getScreenWidth(this)-introText.getPaddingLeft()-introText.getPaddingRight()));
        // introExpandable is only ever set true here, so once expandable it stays so on later
        // calls.
        if (introLineCount > 3) {// 最多显示3行.
            introExpandable = true;
        }
        
        // 展示学校简介.
        introText.setSingleLine(false);
        introText.setEllipsize(TextUtils.TruncateAt.END);
        // Collapsed shows at most 3 lines with a down arrow; expanded allows up to 100 lines with
        // an up arrow. When not expandable, the arrow is hidden and no line limit is set here.
        if (introExpandable) {
            introMoreImage.setVisibility(View.VISIBLE);
            if (introCollapsed) {
                introText.setMaxLines(3);
                introMoreImage.setImageResource(R.drawable.btn_chapter_down_selector);
                introText.setText(introText.getText());
            } else {
                introText.setMaxLines(100);
                introMoreImage.setImageResource(R.drawable.btn_chapter_up_selector);
                introText.setText(introText.getText());
            }
        } else {
            introMoreImage.setVisibility(View.GONE);
        }
    }
    
    /**
     * 标题栏高度.
     */
    private int titleBarHeight;
    
    /**
     * 更新全部布局.
     */
    private void updateLayoutSizes() {
        // r.top is the top of the window's visible frame, subtracted from the pager height below.
        Rect r = new Rect();
        backgroundImage.getWindowVisibleDisplayFrame(r);  
        // Screen height minus the bottom of rootView's parent is the screen space below the
        // content, clamped to 0.
        int screenHeight = ScreenUtils.getScreenHeight(this) - ((View)rootView.getParent()).getBottom();
        if (screenHeight < 0) {
            screenHeight = 0;
        }
        
        // 获取tabHeight.
        ViewUtils.measureView(tabBar);
        int tabHeight = tabBar.getMeasuredHeight();
        
        // 获取titleHeight.
        ViewUtils.measureView(floatTitleBar);
        titleBarHeight = floatTitleBar.getMeasuredHeight();
        
        // page容器大小.
        ViewUtils.measureView(pageViewPager);
        final int width = ScreenUtils.getScreenWidth(this);
        // The pager gets what remains of the screen after the frame top, title bar and tab bar.
        // For a 1920 px screen with r.top 60, tab 120, title 144 and nothing below the content:
        // 1920 - 120 - 60 - 144 - 0 = 1596.
        int height = ScreenUtils.getScreenHeight(this) - tabHeight - r.top - titleBarHeight - screenHeight;
        pageViewPager.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // Every page gets the same size, but only page roots that are a ListView or LinearLayout
        // receive it.
        for (View view : pageViews) {
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = width;
            params.height = height;
            if (view instanceof ListView) {
                ((ListView)view).setLayoutParams(params);
            } else  if (view instanceof LinearLayout) {
                ((LinearLayout)view).setLayoutParams(params);
            }
        }
        
        // header滚动距离.
        introText.postDelayed(new Runnable(){

            @Override
            public void run() {
                // Runs 200 ms after updateLayoutSizes is called, on introText's handler.
                ViewUtils.measureView(introMoreImage);
                Rect rect = new Rect();
                backgroundImage.getWindowVisibleDisplayFrame(rect);
                int bigImageHeight = 0;
                // Image height comes from the aspect ratio. With dominant measurement 0 the width
                // is multiplied by the ratio, otherwise divided; width 1080 and ratio 0.5 give 540
                // px in the first case.
                if (backgroundImage.getDominantMeasurement() == 0) {
                    bigImageHeight = (int) (width * backgroundImage.getAspectRatio());
                } else {
                    bigImageHeight = (int) (width / backgroundImage.getAspectRatio());
                }
                ViewUtils.measureViewFully(introLayout);
                // The header can travel its image plus intro height, less the title bar height:
                // 540 + 200 - 144 = 596.
                maxHeaderScroll = bigImageHeight+introLayout.getHeight()-titleBarHeight;
                
                // Each call builds a fresh helper with the new distance. With no positive distance
                // no new helper is made, and if none exists yet dispatchTouchEvent passes touches
                // straight through.
                if (maxHeaderScroll > 0) {
                    floatScrollHelper = new FloatScrollHelper(floatScrollCallback, maxHeaderScroll, true);
                }
            }
        }, 200);
    }
    
    /**
     * 初始化所有tab及相关对象.
     */
    private void initTabs() {
        // Labels follow the page order in pageViews, so a tab index equals its page index. This
        // also runs again from message 3, rebuilding the items.
        ArrayList<String> barItems = new ArrayList<String>();
        barItems.add(getString(R.string.school_mooc_course));
        if (isOwnerSchool) {
            barItems.add(getString(R.string.school_mooc_course_specific));
        }
        barItems.add(getString(R.string.school_teacher));
        tabBar.setItemsEqualWeight(barItems, R.color.color_ffffff, R.color.color_666666, R.color.color_main_green);
        tabBar.setTabTextSize(15f);
        tabBar.setOnTabListener(this);
        // The owner starts on tab 1, the spoc list; others start on tab 0, the mooc list.
        if (isOwnerSchool) {
            tabBar.selectTab(1, false);
        } else {
            tabBar.selectTab(0, false);
        }
    }
    
    /**
     * 更新列表页面中列表与emtpy的可见性.
     */
    private void updateListVisibility() {
        // A null or empty list hides the ListView and shows its empty layout instead. The spoc
        // list is checked only for the owner, the only case where its page is in the pager.
        if (schoolDataManager.getMoocCourses() == null || schoolDataManager.getMoocCourses().isEmpty()) {
            courseList.setVisibility(View.GONE);
            courseEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            courseList.setVisibility(View.VISIBLE);
            courseEmptyLayout.setVisibility(View.GONE);
        }
        
        if (isOwnerSchool) {
            if (schoolDataManager.getSpocCourses() == null || schoolDataManager.getSpocCourses().isEmpty()) {
                spocList.setVisibility(View.GONE);
                spocEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                spocList.setVisibility(View.VISIBLE);
                spocEmptyLayout.setVisibility(View.GONE);
            }
        }
        
        if (schoolDataManager.getLectures() == null || schoolDataManager.getLectures().isEmpty()) {
            lectureList.setVisibility(View.GONE);
            lectureEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            lectureList.setVisibility(View.VISIBLE);
            lectureEmptyLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * 更新识别信息可见性.
     */
    private void updateIdentifiedVisibility() {
        if (isOwnerSchool) {
            identifiedText.setVisibility(View.VISIBLE);
        } else {
            identifiedText.setVisibility(View.GONE);
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Until updateLayoutSizes has built floatScrollHelper, touches take the normal path. Once
        // the helper exists it sees every event first; when it returns true the event counts as
        // consumed and the pages never get it. Any exception is logged and the event is then
        // dispatched normally.
        boolean flag = false;
        try {
            if (floatScrollHelper == null) {
                flag = super.dispatchTouchEvent(ev);
            } else {
                boolean result = floatScrollHelper.handleTouchEvent(ev);
                if (!result) {
                    flag = super.dispatchTouchEvent(ev);
                } else {
                    flag = true;
                }
            }
        } catch (Exception e) {
            Logger.error("ActivitySchool", e.getMessage());
            flag = super.dispatchTouchEvent(ev);
        }
        return flag;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Requests are cancelled here only when the activity is finishing. onDestroy cancels again
        // and then releases the manager.
        if (isFinishing()) {
            // 取消网络任务.
            schoolDataManager.cancelRequests();
        }
    }
    
    @Override
    protected void onDestroy() {
        schoolDataManager.cancelRequests();
        schoolDataManager.release();
        super.onDestroy();
    }

    /**
     * 重新加载数据.
     */
    public void reloadData() {
        // Called by the loading view through onLoading and by onNewIntent.
        schoolDataManager.reload();
    }

    @Override
    public void onPageSelected(int index) {
        // Keeps the tab bar in step when the user swipes between pages.
        tabBar.selectTab(index, false);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        
    }

    @Override
    public void onTabSelected(int index, Object tabId, boolean animation) {
        // The tab index is used directly as the page index, since tabs and pages share one order.
        pageViewPager.setCurrentItem(index);
        tabBar.setSelectedTextColor(index, getResources().getColor(R.color.color_main_green));
    }
    
    @Override
    public void onTabUnselected(int index, Object tabId, boolean animation) {
        
    }
    
    @Override
    public void onTabReselected(int index, Object tabId, boolean animation) {
        pageViewPager.setCurrentItem(index);
        tabBar.setSelectedTextColor(index, getResources().getColor(R.color.color_main_green));
    }

    @Override
    public void onClick(View v) {
        // Only the back panel id is handled; initViews registers this activity on the float title
        // bar.
        switch (v.getId()) {
        case R.id.btn_back_panel:
            onBackPressed();
            break;
        default:
            break;
        }
    }

    @Override
    public void onLoading() {
        reloadData();
    }
    
    /**
     * True while a next-page request for that list is outstanding. onScroll checks it so no second
     * request is sent, and resetLoadingFlag clears it when the result message arrives.
     */
    public boolean loadingCourse = false;
    
    public boolean loadingSpoc = false;
    
    public boolean loadingLecture = false;
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Records the position only when the list comes to rest. It stores the first child's top
        // when item 0 is visible (0 means flush at the top, negative means partly scrolled), or -1
        // when item 0 is off screen. A list with no children keeps its old value; canScrollHeader
        // needs exactly 0.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.equals(courseList)) {
                if (view.getChildCount() > 0) {
                    courseScrollTop = view.getFirstVisiblePosition() == 0 ? view.getChildAt(0).getTop() : -1;
                }
            } else if (view.equals(spocList)) {
                if (view.getChildCount() > 0) {
                    spocScrollTop = view.getFirstVisiblePosition() == 0 ? view.getChildAt(0).getTop() : -1;
                }
            } else if (view.equals(lectureList)) {
                if (view.getChildCount() > 0) {
                    lectureScrollTop = view.getFirstVisiblePosition() == 0 ? view.getChildAt(0).getTop() : -1;
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last item, footer included, is on screen, e.g. first 10 plus visible 8
        // equals total 18. This can hold on many scroll callbacks in a row, which is why each
        // list's loading flag is checked first.
        if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
            if (view.equals(courseList)) {
                if (schoolDataManager.hasMoreMoocCourses() && !loadingCourse) {
                    // The page index is advanced before it is read for the request, so the call
                    // asks for the next page. Type 0 here and 1 below match the mooc and spoc
                    // adapters.
                    schoolDataManager.increaseMoocPage();
                    courseList.addFooterView(footerView);
                    loadingCourse = true;
                    schoolDataManager.loadCourses(schoolDataManager.getMoocPageIndex(), schoolDataManager.getMoocPageSize(), 0);
                }
            } else if (view.equals(spocList)) {
                if (schoolDataManager.hasMoreSpocCourses() && !loadingSpoc) {
                    schoolDataManager.increaseSpocPage();
                    spocList.addFooterView(spocFooterView);
                    loadingSpoc = true;
                    schoolDataManager.loadCourses(schoolDataManager.getSpocPageIndex(), schoolDataManager.getSpocPageSize(), 1);
                }
            } else if (view.equals(lectureList)) {
                if (schoolDataManager.hasMoreLectures() && !loadingLecture) {
                    schoolDataManager.increaseLecturePage();
                    lectureList.addFooterView(lectureFooterView);
                    loadingLecture = true;
                    schoolDataManager.loadLectures(schoolDataManager.getLecturePageIndex(), schoolDataManager.getLecturePageSize());
                }
            }
        }
    }

    /**
     * 展示loading页面.
     */
    private void showLoadingPage() {
        // Hides the detail page behind the loading view until showSchoolPage runs.
        Logger.debug("ActivitySchool", "showLoadingPage");
        schoolDetailPage.setVisibility(View.GONE);
        loadingView.reload();
    }

    /**
     * 展示详情页面.
     */
    private void showSchoolPage() {
        Logger.debug("ActivitySchool", "showSchoolPage");
        loadingView.hideView();
        schoolDetailPage.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新网络状态.
     */
    private void refreshNetworkState() {
        // With no network the loading view shows its no-network state; otherwise it shows a
        // general load error. Message 5 is the only caller.
        if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
            loadingView.showNoNetwork();
        } else {
            loadingView.showLoadError();
        }
    }

    /**
     * 判断数据是否准备完成.
     * 
     * @return
     */
    private boolean isDataReady() {
        // Both conditions are required, so a result that arrives while offline leaves the loading
        // page up.
        return schoolDataManager.loadState.isAllLoaded() && NetworkMonitor.getInstance().isNetworkAvailable();
    }

    /**
     * 刷新全部视图.
     */
    private void refreshAll() {
        // Sizes are recomputed on every refresh so maxHeaderScroll follows the current header
        // content. The spoc adapter and the pager adapter are notified only for the owner.
        updateListVisibility();
        updateLayoutSizes();
        courseAdapter.notifyDataSetChanged();
        lectureAdapter.notifyDataSetChanged();
        if (isOwnerSchool) {
            spocAdapter.notifyDataSetChanged();
            pageViewPager.getAdapter().notifyDataSetChanged();
        }
    }
    
    /**
     * Message codes: 1 school info, 2 mooc list, 3 spoc list, 4 lecture list, 5 load failure. The
     * page appears when the last part arrives, in any order, and later page results repeat the
     * same refresh. Every message returns true.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Logger.debug("ActivitySchool", "handleMessage msg what = " + msg.what);
        switch (msg.what) {
        case 1: {
            // Binding comes first so the description is in place before updateIntroText measures
            // it.
            bindSchoolInfo();
            updateIdentifiedVisibility();
            updateIntroText();
            schoolDataManager.loadState.schoolLoaded = true;
            if (isDataReady()) {
                refreshAll();
                showSchoolPage();
            }
            break;
        }

        case 2: {
            schoolDataManager.loadState.moocLoaded = true;
            resetLoadingFlag(0);
            if (isDataReady()) {
                refreshAll();
                showSchoolPage();
            }
            break;
        }

        case 3: {
            // For a non-owner the spoc result is ignored entirely, and its loaded flag is never
            // set here.
            if (isOwnerSchool) {
                // Read before resetLoadingFlag clears it. True means this message answers a
                // next-page request, and tabs are rebuilt only when it does not.
                boolean spocPaging = loadingSpoc;
                schoolDataManager.loadState.spocLoaded = true;
                resetLoadingFlag(1);
                if (isDataReady()) {
                    if (!spocPaging) {
                        initTabs();
                    }
                    refreshAll();
                    showSchoolPage();
                }
            }
            break;
        }

        case 4: {
            schoolDataManager.loadState.lectureLoaded = true;
            resetLoadingFlag(2);
            if (isDataReady()) {
                refreshAll();
                showSchoolPage();
            }
            break;
        }

        case 5: {
            refreshNetworkState();
            break;
        }

        default:
            break;
        }
        return true;
    }
    
    /**
     * 重置加载标志位.
     *
     * @param type
     */
    private void resetLoadingFlag(int type) {
        // Types match the list order: 0 mooc, 1 spoc, 2 lecture. Each removes its list's footer
        // and allows the next page load.
        switch (type) {
        case 0: {
            // Removing a footer that is not currently attached is harmless;
            // ListView.removeFooterView just returns false.
            courseList.removeFooterView(footerView);
            loadingCourse = false;
            break;
        }

        case 1: {
            // The spoc footer and flag are cleared only for the owner, the only case where the
            // spoc page is in use.
            if (isOwnerSchool) {
                spocList.removeFooterView(spocFooterView);
                loadingSpoc = false;
            }
            break;
        }

        case 2: {
            lectureList.removeFooterView(lectureFooterView);
            loadingLecture = false;
            break;
        }
        default:
            break;
        }
    }
}
