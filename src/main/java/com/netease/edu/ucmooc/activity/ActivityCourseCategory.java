/*
 * Shows the courses of one category in a pull-to-refresh list, with a full-screen popup grid for
 * switching to another category. launch packs the category id, name and page mode into the intent,
 * and onCreate builds the handler and loader, wires the views, applies the intent (which starts a
 * course load) and then loads the category list. The loader is given the same handler, so load
 * progress reaches handleMessage, which builds the popup once categories exist, enables the title
 * and swaps the list footer between loading, error and empty states. Tapping the title toggles the
 * picker, and picking a category reloads courses for it and closes the popup after a short delay.
 */
package com.netease.edu.ucmooc.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.adapter.CourseCategoryAdapter;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.logic.CourseCategoryLoader;
import com.netease.edu.ucmooc.model.Category;
import com.netease.edu.ucmooc.util.AnimationHelper;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.widget.LoadMoreFooterLayout;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.framework.log.AppLogger;
import com.netease.framework.network.NetworkStateMonitor;
import com.netease.framework.util.DisplayUtils;

public class ActivityCourseCategory extends BaseActivity implements View.OnClickListener,
        NetworkStateMonitor.NetworkChangeListener {

    private static final String TAG = "ActivityCourseCategory";

    /**
     * Intent extra keys shared by launch and applyIntent; both must use the same strings.
     */
    private static final String CATEGORY_ID = "category_id";

    private static final String CATEGORY_NAME = "category_name";

    private static final String CATEGORY_PAGE = "category_page";

    PopupMenu orderByMenu;

    PopupMenu filterMenu;

    RelativeLayout gridLayout;

    PullToRefreshListView courseList;

    private ImageView searchButton;

    TextView titleView;

    /**
     * The title's compound drawables captured once in initViews, so hidePopup can restore the
     * title's original icons after showCategoryPicker swapped in the up arrow.
     */
    private Drawable[] titleDrawables;

    TextView orderByView;

    TextView filterView;

    private LinearLayout orderByContainer;

    private LinearLayout filterContainer;

    LinearLayout orderContainer;

    LinearLayout gridBackground;

    private GridLayout categoryGrid;

    private View rootView;

    /**
     * Three footers are swapped on the list: loadMoreFooter, footerLayout (wrapping loadingView
     * for loading and error states) and emptyFooter (no courses).
     */
    View loadMoreFooter;

    LoadMoreFooterLayout footerLayout;

    private View emptyFooter;

    private LoadingView loadingView;

    private LinearLayout.LayoutParams footerLayoutParams;

    /**
     * Built once by initCategoryPopup after categories arrive, and null until then.
     */
    PopupWindow categoryPopup;

    CourseCategoryLoader loader;

    private CourseCategoryAdapter adapter;

    DisplayImageOptions imageOptions;
    
    String categoryName;
    
    private long categoryId;
    
    /**
     * Page mode from the intent, default 1: mode 2 opens the picker automatically when categories
     * load, and mode 1 shows load failures in the list footer.
     */
    private int categoryPage;

    public ActivityCourseCategory() {
    }

    /**
     * Starts the screen for category id with the given title and page mode; pass 2 as categoryPage
     * to open the picker as soon as categories load.
     */
    public static void launch(Context context, long id, String name, int categoryPage) {
        Intent intent = new Intent(context, ActivityCourseCategory.class);
        intent.putExtra(CATEGORY_ID, id);
        intent.putExtra(CATEGORY_NAME, name);
        intent.putExtra(CATEGORY_PAGE, categoryPage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_category);
        // Messages posted to this handler are routed to this activity's handleMessage.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return ActivityCourseCategory.this.handleMessage(msg);
            }
        });
        // The loader must exist before initViews, because the adapter built there reads from it,
        // and before applyIntent, which starts the course load.
        loader = new CourseCategoryLoader(this, handler);
        initViews();
        // applyIntent runs after initViews because it writes the title into titleView.
        applyIntent(getIntent());
        loadCategories();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UcmoocApplication.getInstance().addNetworkListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the loader after the activity is torn down.
        loader.release();
    }

    /**
     * Clears the list, shows the loading footer, then asks the loader for the category list; also
     * used as the retry action from the error footer.
     */
    public void loadCategories() {
        showCourseLoading();
        loader.loadCategories();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-reads id, name and page mode, starts a new course load and reloads
        // categories.
        applyIntent(intent);
        loadCategories();
    }

    @Override
    public boolean handleMessage(Message msg) {
        AppLogger.debug(TAG, "handleMessage msg what = " + msg.what);
        switch (msg.what) {
            // categories loaded
            case 1:
                // The popup grid is built from the loaded categories, and the title becomes
                // clickable only now, so a title tap can never reach showPopup with a null popup.
                initCategoryPopup();
                titleView.setEnabled(true);
                if (categoryPage == 2) {
                    showCategoryPicker(true);
                }
                break;
            // loading started
            case 2:
                titleView.setEnabled(false);
                break;
            // courses loaded
            case 3:
                showCourseList();
                break;
            // loading failed
            case 4:
                // Failures are shown in the footer only in page mode 1; in other modes the list is
                // left as it is.
                if (categoryPage == 1) {
                    showLoadError();
                }
                break;
        }
        // Every message is reported as handled, including unknown codes.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        UcmoocApplication.getInstance().removeNetworkListener(this);
    }

    @Override
    public void onClick(View v) {
        AppLogger.debug(TAG, "OnClick");
        switch (v.getId()) {
            case R.id.category_title:
                // The grid background is visible exactly while the picker is open, so it decides
                // whether a title tap opens or closes it.
                if (gridBackground.getVisibility() == View.VISIBLE) {
                    dismissCategory();
                } else {
                    showCategoryPicker(false);
                }
                break;
            case R.id.course_category_search:
                ActivitySearch.start(this);
                break;
            case R.id.course_category_order_by:
                if (orderByMenu != null) {
                    // The arrow flips up while the menu is open; the menu's dismiss listener flips
                    // it back down.
                    orderByView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ico_arrow_up, 0);
                    orderByMenu.show();
                }
                break;
            case R.id.course_category_filter:
                if (filterMenu != null) {
                    filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ico_arrow_up, 0);
                    filterMenu.show();
                }
                break;
            case R.id.course_category_grid_background:
                dismissCategory();
                break;
        }
    }

    private void initCategoryPopup() {
        // Runs at most once: later category loads reuse the same popup and its grid.
        if (categoryPopup == null) {
            View contentView = inflater.inflate(
                    R.layout.course_category_pop_menu, null);
            // Taps on the popup outside any category icon reach categoryClickListener with no tag,
            // which only closes the picker.
            contentView.setOnClickListener(categoryClickListener);
            populateCategories(contentView);
            // The popup fills the whole screen, and its content view covers the list below it.
            categoryPopup = new PopupWindow(
                    contentView,
                    DisplayUtils.getScreenWidth(this),
                    DisplayUtils.getScreenHeight(this));
        }
    }

    /**
     * Requires initCategoryPopup to have run, since categoryPopup is used without a null check.
     */
    final void showPopup() {
        if (!categoryPopup.isShowing()) {
            categoryPopup
                    .showAsDropDown(topBar, 0, 0);

            // Staggers the items by row: grid child i matches category i, and items in the same
            // row of three share one offset; for example i = 0..2 give -150, and i = 3..5 give
            // -150 - 250 = -400.
            for (int i = 0; i < loader.getCategories().size(); ++i) {
                categoryGrid.getChildAt(i).startAnimation(
                        AnimationHelper.itemShowAnimation(this, -150 - (i / 3) * 250));
            }
            categoryPopup.getContentView().startAnimation(AnimationHelper.contentShowAnimation());
        }
    }

    private void hidePopup() {
        if (categoryPopup != null && categoryPopup.isShowing()) {
            ViewGroup contentView = (ViewGroup) categoryPopup.getContentView();
            // The content fades out over 300 ms while each item plays its own hide animation with
            // the same row-based offset used in showPopup.
            contentView.startAnimation(AnimationHelper.contentHideAnimation(300));
            for (int i = 0; i < loader.getCategories().size(); ++i) {
                categoryGrid.getChildAt(i).startAnimation(
                        AnimationHelper.itemHideAnimation(this, -150 - (i / 3) * 250));
            }
            // The popup is dismissed and the list, order bar and title are restored only after 310
            // ms, so the 300 ms hide animations finish first.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    categoryPopup.dismiss();
                    gridBackground.setVisibility(View.GONE);
                    courseList.setVisibility(View.VISIBLE);
                    orderContainer.setVisibility(View.VISIBLE);
                    titleView.setText(categoryName);
                    titleView.setCompoundDrawables(titleDrawables[0], titleDrawables[1],
                            titleDrawables[2], titleDrawables[3]);
                    titleView.setEnabled(true);
                }
            }, 10 + 300);
        }
    }
    
    /**
     * Shared by the category icons, which carry their Category as the view tag, and by the popup's
     * content view, which has no tag.
     */
    View.OnClickListener categoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Category selectedCategory = (Category) v.getTag();
            if(selectedCategory != null) {
                AppLogger.debug(TAG, selectedCategory.toString());
                
                // Stores the choice so that pull-to-refresh reloads this category, then starts
                // loading its courses.
                categoryId = selectedCategory.id;
                categoryName = selectedCategory.name;
                loader.setCategoryId(selectedCategory.id);
                loader.loadCourses();
                titleView.setText(selectedCategory.name);
            }
            
            // Called for both a pick and an untagged tap, so any tap in the popup closes it after
            // the delay.
            scheduleDismiss();
        }
        
    };
    
    private void populateCategories(View contentView) {
        // Each cell is one third of the screen width, making three columns; for example a 1080 px
        // wide screen gives 360 px cells.
        int categoryLength = DisplayUtils.getScreenWidth(this) / 3;
        for (int i = 0; i < loader.getCategories().size(); ++i) {
            View view = inflater.inflate(
                            R.layout.item_category_list, null);
            GridLayout.LayoutParams viewParams = new GridLayout.LayoutParams();
            viewParams.width = categoryLength;
            view.setLayoutParams(viewParams);
            view.setBackgroundColor(Color.TRANSPARENT);
            Category category = (Category) loader.getCategories().get(i);
            ImageView categoryImg = (ImageView) view
                    .findViewById(R.id.category_icon);
            RelativeLayout iconContainer = (RelativeLayout) view
                    .findViewById(R.id.category_icon_container);
            TextView categoryTv = (TextView) view
                    .findViewById(R.id.category_name);
            // The tag is set on the icon container, which is the view that gets the click
            // listener, so the listener can read back the Category.
            iconContainer.setTag(category);
            categoryTv.setText(category.name);
            iconContainer.setOnClickListener(
                    categoryClickListener);
            ImageLoader.getInstance().displayImage(category.iconUrl,
                    categoryImg, imageOptions);
            // The grid is looked up inside the loop, so it stays null if there are no categories;
            // showPopup and hidePopup then also loop zero times.
            categoryGrid = (GridLayout) contentView.findViewById(R.id.course_category_container);
            // Inserting at index i keeps grid child i in step with category i, which the show and
            // hide animations rely on.
            categoryGrid.addView(view, i);
        }
    }
    
    private void applyIntent(Intent intent) {
        // Missing extras give id -1 and page mode 1.
        categoryId = intent.getLongExtra(CATEGORY_ID, -1L);
        categoryName = (String) intent.getCharSequenceExtra(CATEGORY_NAME);
        categoryPage = intent.getIntExtra(CATEGORY_PAGE, 1);
        // The id -1000 is mapped to -1 with a fixed title in place of the passed name.
        if(categoryId == -1000L) {
            categoryId = -1;
            categoryName = "全部课程";
        }
        // An empty or missing name leaves the title as it was.
        if(!TextUtils.isEmpty(categoryName)) {
            titleView.setText(categoryName);
        }
        loader.setCategoryId(categoryId);
        loader.loadCourses();
    }

    private void initViews() {
        rootView = (View) findViewById(R.id.course_category_root_view);
        searchButton = (ImageView) topBar.findViewById(R.id.course_category_search);
        searchButton.setOnClickListener(this);
        titleView = (TextView) topBar.findViewById(R.id.category_title);
        titleDrawables = titleView.getCompoundDrawables();
        // The title stays disabled until the categories message arrives and the popup exists.
        titleView.setEnabled(false);
        titleView.setOnClickListener(this);
        orderByView = (TextView) findViewById(R.id.course_category_order_by);
        orderByView.setOnClickListener(this);
        filterView = (TextView) findViewById(R.id.course_category_filter);
        filterView.setOnClickListener(this);
        orderByContainer = (LinearLayout) findViewById(R.id.course_category_order_by_container);
        filterContainer = (LinearLayout) findViewById(R.id.course_category_filter_container);
        orderContainer = (LinearLayout) findViewById(R.id.course_category_order_container);
        courseList = (PullToRefreshListView) findViewById(R.id.course_category_course_list);
        adapter = new CourseCategoryAdapter(this, loader);
        courseList.setAdapter(adapter);
        gridLayout = (RelativeLayout) findViewById(R.id.course_category_grid_layout);
        gridBackground = (LinearLayout) findViewById(R.id.course_category_grid_background);
        gridBackground.setOnClickListener(this);
        // Footer views are created once here and attached or detached from the list as the load
        // state changes.
        loadMoreFooter = inflater.inflate(
                R.layout.footer_loadmore, null, false);
        footerLayout = new LoadMoreFooterLayout(this);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        emptyFooter = getLayoutInflater().inflate(
                R.layout.item_footer_empty, null);
        loadingView = new LoadingView(this);
        footerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        topBar.setTitleVisible(View.GONE);
        // Category icons use the same default logo while loading, for an empty URL and on failure,
        // are drawn with rounded corners, and are cached on disk but not in memory.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_school_logo)
                .showImageForEmptyUri(R.drawable.default_school_logo)
                .showImageOnFail(R.drawable.default_school_logo)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer((int) getResources().getDimension(R.dimen.account_round_corner), 0))
                .delayBeforeLoading(50).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).build();
        // 处理自动加载
        courseList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                AppLogger.debug(TAG, "onLastItemVisible");

                // The isLoading guard keeps repeated last-item callbacks from starting overlapping
                // page loads.
                if (!loader.isLoading()) {
                    AppLogger.debug(TAG, "onLastItemVisible start");
                    loader.loadMore();
                }
            }
        });
        ((ListView) courseList.getRefreshableView()).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list while the popup is up closes it; returning false lets the
                // list still handle the touch.
                if (categoryPopup != null && categoryPopup.isShowing()) {
                    dismissCategory();
                }
                return false;
            }
        });
        courseList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Refresh reloads courses for the category last applied from the intent or chosen
                // in the picker.
                loader.setCategoryId(categoryId);
                loader.loadCourses();
            }
       });
        initOrderMenu();
        initFilterMenu();
    }

    private void showCourseList() {
        // Each footer is removed before one is added back, so repeated calls never stack footers
        // on the list.
        courseList.j();
        courseList.setPullToRefreshEnabled(true);
        ((ListView) courseList.getRefreshableView())
                .removeFooterView(emptyFooter);
        ((ListView) courseList.getRefreshableView())
                .removeFooterView(loadMoreFooter);
        ((ListView) courseList.getRefreshableView())
                .removeFooterView(footerLayout);
        // With no courses, the empty footer is shown; footerLayout is refilled with the loading
        // view but left detached.
        if (loader.getCourses() != null && loader.getCourses().size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            footerLayout.removeAllViews();
            footerLayout.addView(loadingView, footerLayoutParams);
            ((ListView) courseList.getRefreshableView())
                    .addFooterView(emptyFooter);
        }
    }

    private void showCourseLoading() {
        // Pull-to-refresh stays off while loading, and showCourseList turns it back on.
        courseList.setPullToRefreshEnabled(false);
        adapter.clearData();
        courseList.j();
        ((ListView) courseList.getRefreshableView())
                .removeFooterView(emptyFooter);
        ((ListView) courseList.getRefreshableView())
                .removeFooterView(loadMoreFooter);
        ((ListView) courseList.getRefreshableView())
                .removeFooterView(footerLayout);
        footerLayout.removeAllViews();
        footerLayout.addView(loadingView, footerLayoutParams);
        ((ListView) courseList.getRefreshableView()).addFooterView(footerLayout);
        // Clears any retry action left by showLoadError.
        loadingView.setOnLoadingListener(null);
        loadingView.showLoading();
    }

    private void showLoadError() {
        courseList.setPullToRefreshEnabled(false);
        adapter.clearData();
        courseList.j();
        ((ListView) courseList.getRefreshableView())
                .removeFooterView(emptyFooter);
        ((ListView) courseList.getRefreshableView())
                .removeFooterView(loadMoreFooter);
        ((ListView) courseList.getRefreshableView())
                .removeFooterView(footerLayout);
        footerLayout.removeAllViews();
        footerLayout.addView(loadingView, footerLayoutParams);
        ((ListView) courseList.getRefreshableView()).addFooterView(footerLayout);
        // Picks between the error and no-network views using the current network state.
        if (NetworkStateMonitor.getInstance().isNetworkAvailable()) {
            loadingView.showLoadError();
        } else {
            loadingView.showNoNetwork();
        }
        // Retrying reloads via loadCategories, which first switches the footer back to loading.
        loadingView.setOnLoadingListener(new LoadingView.OnLoadingListener() {
            @Override
            public void onLoading() {
                loadCategories();
            }
        });
    }

    private void initOrderMenu() {
        // The menu is anchored to the container rather than the text view, and its first item is
        // drawn in the common green colour.
        orderByMenu = new PopupMenu(this, orderByContainer);
        orderByMenu.inflate(R.menu.course_category_order_by);
        SpannableString orderByString = new SpannableString(
                getString(R.string.course_category_recommend));
        orderByString.setSpan(
                new ForegroundColorSpan(getResources().getColor(
                        R.color.common_green)), 0, orderByString.length(), 0);
        orderByMenu.getMenu().getItem(0).setTitle(orderByString);
        orderByMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                orderByView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_arrow_down, 0);
            }
        });
        // Item clicks are consumed with no further action.
        orderByMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return true;
            }
        });
    }

    private void initFilterMenu() {
        filterMenu = new PopupMenu(this, filterContainer);
        filterMenu.inflate(R.menu.couse_category_course_filter);
        SpannableString orderByString = new SpannableString(
                getString(R.string.course_category_all));
        orderByString.setSpan(
                new ForegroundColorSpan(getResources().getColor(
                        R.color.common_green)), 0, orderByString.length(), 0);
        filterMenu.getMenu().getItem(0).setTitle(orderByString);
        filterMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_arrow_down, 0);
            }
        });
        filterMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return true;
            }
        });
    }

    final void dismissCategory() {
        hidePopup();
    }

    private void showCategoryPicker(boolean moveIn) {
        // The title text, up arrow and hidden list show that the picker is open; hidePopup
        // restores the category name and the saved drawables.
        titleView.setText("选择类目");
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_topbar_arrow_up, 0);
        courseList.setPullToRefreshEnabled(true);
        courseList.setVisibility(View.GONE);
        orderContainer.setVisibility(View.GONE);
        gridBackground.setVisibility(View.VISIBLE);
        // With moveIn, used when categories load in page mode 2, the popup appears after 500 ms; a
        // title tap shows it at once.
        if(moveIn) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPopup();
                }
            }, 500);
        } else {
            showPopup();
        }
    }

    final void scheduleDismiss() {
        // Delay between a category tap and closing the picker; every call posts the same
        // dismissTask instance.
        handler.postDelayed(dismissTask, 200);
    }

    final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismissCategory();
        }
    };

    // Screen height not covered by the window content, never negative
    int getBottomOffset() {
        // Example: a 1920 px high screen with the parent's bottom at 1776 gives 144; a bottom past
        // the screen height is clamped to 0.
        final int value = DisplayUtils
                .getScreenHeight(this)
                - ((View) rootView.getParent()).getBottom();
        return value < 0 ? 0 : value;
    }

    private void animateItemIn(final View v) {
        // Animates from a start offset set by the number of grid rows to a target scaled against a
        // 1920 px screen; for example 7 children start at -100 - 2 * 250 = -600, and a 144 px
        // bottom offset on a 1920 px screen ends at 1776 * 300 / 1920 = 277 in integer math.
        ValueAnimator animator = ValueAnimator.ofFloat(-100 - ((gridLayout.getChildCount() / 3) * 250), ((DisplayUtils.getScreenHeight(this) - getBottomOffset()) * 300 /1920));
        animator.setTarget(v);
        animator.setDuration(300).start();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Float translationYValue = (Float) animation.getAnimatedValue();
                v.setTranslationY(translationYValue);
            }
        });
    }

    @Override
    public void onNetworkChanged(Intent intent, NetworkInfo info) {
        AppLogger.debug(TAG, "onNetworkChange");
    }
}
