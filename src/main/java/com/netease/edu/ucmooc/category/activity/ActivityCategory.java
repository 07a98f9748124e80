/*
 * Shows the course catalog for one category: a drawer of categories, a topic banner header, a
 * paged course list and a status/order filter panel with a dim mask. The category id comes from
 * the launching intent, and onCreate hands it to a CategoryPresenter that was given this
 * activity's handler. The presenter's results come back as messages to handleMessage, which
 * rebinds the drawer list, the banner and the course list from the presenter's packages. Every
 * later user action goes back through the presenter, and the screen shows the loading view until
 * the matching message arrives. The filter button, filter panel and mask share visibility state,
 * and their show and hide calls are animated.
 */
package com.netease.edu.ucmooc.category.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.TextView;

import com.library.recycler.adapter.base.RecyclerAdapter;
import com.library.recycler.adapter.base.listener.ItemClickListener;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityBrowser;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.activity.ActivitySearch;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.category.adapter.CategoryListAdapter;
import com.netease.edu.ucmooc.category.adapter.CourseCardAdapter;
import com.netease.edu.ucmooc.category.model.Category;
import com.netease.edu.ucmooc.category.model.request.TopicPackage;
import com.netease.edu.ucmooc.category.presenter.CategoryPresenter;
import com.netease.edu.ucmooc.category.widget.CategoryFilterView;
import com.netease.edu.ucmooc.category.widget.CourseItemAnimator;
import com.netease.edu.ucmooc.category.widget.HorizontalRecyclerBanner;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.edu.ucmooc.config.UrlHelper;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.edu.ucmooc.widget.SearchTitleBar;
import com.netease.framework.util.DisplayUtil;

/**
 * Loading, reloading and paging all run through the presenter. Views only read presenter state
 * when a message arrives or when the user acts.
 */
public class ActivityCategory extends BaseActivity {

    /**
     * Extra key written by launch and read back in readIntentExtras, so the two must use the same
     * key.
     */
    private static final String PARAM_CATEGORY_ID = "category_id";
    /**
     * Category the screen opened with. It falls back to 0 when the extra is missing, and it is not
     * changed when the user picks another category in the drawer.
     */
    private long categoryId;
    private CategoryPresenter presenter;

    // 分类列表抽屉
    private DrawerLayout drawerLayout;
    private RecyclerView categoryRecycler;
    private CategoryListAdapter categoryAdapter;

    // 标题布局
    private SearchTitleBar searchTitleBar;
    private TextView chooseButton;  // 类目选择按钮
    private TextView filterButton;  // 状态筛选按钮

    // 课程列表
    private RecyclerView termRecycler;
    private TextView pageIndicator; // 滚动展示页码
    private View scrollTopView;  // 滚动顶部
    private HorizontalRecyclerBanner banner;   // 头部专题banner
    private CourseCardAdapter courseAdapter;

    // 状态筛选布局
    private CategoryFilterView filterView;
    private View dimMaskView;   // 淡化遮罩
    /**
     * Set while the hide animation of the filter panel runs, so hideFilter cannot start a second
     * hide on top of it.
     */
    private boolean filterAnimating = false;

    // loading框
    private LoadingView loadingView;

    // banner头部布局
    private View bannerHeaderView;

    /**
     * Opening this screen only needs the category id. Everything else is loaded by the presenter
     * once onCreate runs.
     */
    public static void launch(Context context, long categoryId) {
        Intent intent = new Intent(context, ActivityCategory.class);
        intent.putExtra(PARAM_CATEGORY_ID, categoryId);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category);

        // The presenter posts its results to this handler, and handleMessage reacts to them by the
        // message's what code.
        presenter = new CategoryPresenter(this, handler);

        // Views and listeners have to exist before the first load, because the reply message binds
        // data straight into them.
        initViews();

        // This uses the categoryId already read from the intent, so readIntentExtras must have run
        // before this point.
        presenter.loadCategoryData(categoryId);
        loadingView.showLoading();
    }

    @Override
    public void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);

        categoryId = intent.getLongExtra(PARAM_CATEGORY_ID, 0);
    }

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        categoryRecycler = (RecyclerView) findViewById(R.id.all_category_recycler_view);
        searchTitleBar = (SearchTitleBar) findViewById(R.id.search_title_bar);
        chooseButton = (TextView) findViewById(R.id.category_choose_btn);
        filterButton = (TextView) findViewById(R.id.category_filter_btn);
        termRecycler = (RecyclerView) findViewById(R.id.category_term_recycler_view);
        pageIndicator = (TextView) findViewById(R.id.page_indicator);
        scrollTopView = findViewById(R.id.scroll_top);
        dimMaskView = findViewById(R.id.dim_mask);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        filterView = (CategoryFilterView)findViewById(R.id.category_filter_view);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {}
            @Override
            public void onDrawerOpened(View drawerView) {
                Analytics.logEvent(14, "弹出类目筛选页", "");
            }
            @Override
            public void onDrawerClosed(View drawerView) {}
            @Override
            public void onDrawerStateChanged(int newState) {}
        });

        // The header is inflated without a parent, so layout params are set by hand. They are
        // RecyclerView params because the view is added as an adapter header.
        bannerHeaderView = layoutInflater.inflate(R.layout.view_all_category_header_banner, null);
        bannerHeaderView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner = (HorizontalRecyclerBanner) bannerHeaderView.findViewById(R.id.category_banner);

        // 标题，打开搜索页面
        searchTitleBar.setOnEditTextClickListener(new SearchTitleBar.OnEditClickListener() {
            @Override
            public void onClick() {
                ActivitySearch.start(ActivityCategory.this);
                Analytics.logEvent(14, "搜索", "");
            }
        });
        // The search bar is only a button here: typing is off, and a tap opens the search screen.
        searchTitleBar.setEditTextEditable(false);
        searchTitleBar.setHint("搜索");

        // 类目选择按钮
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter panel is closed first so it does not stay open behind the drawer.
                ActivityCategory.this.hideFilter();
                ActivityCategory.this.drawerLayout.openDrawer(Gravity.START);
            }
        });

        // 状态筛选按钮
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggles the panel. On show, the button label is updated at once. On hide,
                // hideFilter updates the label when the animation ends, because the panel stays
                // VISIBLE until then.
                if (ActivityCategory.this.isFilterShowing()) {
                    ActivityCategory.this.hideFilter();
                } else {
                    ActivityCategory.this.showFilter();
                    ActivityCategory.this.updateFilterButton();
                }
            }
        });
        // 首次进入时，禁用filterButton
        filterButton.setClickable(false);

        // 类目列表
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 课程列表
        termRecycler.setHasFixedSize(true);
        termRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        termRecycler.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                MocCourseCardDto data = (MocCourseCardDto) adapter.getItem(position);

                // If the course has no term panel, 0 is passed as the term id.
                ActivityCourseDetail.start(ActivityCategory.this,
                        new ActivityCourseDetail.BundleParam(data.getId(),
                                data.getTermPanel() != null ? data.getTermPanel().getId() : 0L).setMustShowIntro(true));

                // A parent category is logged as "name+course+rank". A child category is logged as
                // "parent+child+course+rank". If the parent cannot be found, nothing is logged.
                // The rank is one-based, for example position 0 is logged as 1.
                if (presenter.getCurrentCategory() != null) {
                    // 一级类目，一段式分析路径。二级类目，两段式分析路径
                    if (presenter.getCurrentCategory().isParent()) {
                        Analytics.logEvent(14, "课程点击",
                                presenter.getCurrentCategory().getName() + "+" + data.getName() + "+" + (position + 1));
                    } else {
                        Category child = presenter.getCurrentCategory();
                        Category parent = presenter.findCategory(child.getParentId());
                        if (parent != null) {
                            Analytics.logEvent(14, "课程点击",
                                    parent.getName() + "+" + child.getName() + "+" + data.getName() + "+" + (position + 1));

                        }
                    }
                }
            }
        });

        // 显示、隐藏标页码
        termRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The indicator fades in when the user starts dragging and fades out when
                // scrolling stops. The settling state leaves it as it is.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ActivityCategory.this.hidePageIndicator();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ActivityCategory.this.showPageIndicator();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager =
                        ((LinearLayoutManager) ActivityCategory.this.termRecycler.getLayoutManager());
                // 可见item的position减去headerView数量，得到数据位置
                int lastPosition = layoutManager.findLastVisibleItemPosition() - courseAdapter.getHeaderLayoutCount();

                // 得到当前位置所属的页号，不超过总页数
                int index = 0;
                if (courseAdapter.isLoadMoreEnabled()
                        && lastPosition == courseAdapter.getData().size() + courseAdapter.getFooterLayoutCount()) {
                    // Pages hold 20 items. For example, lastPosition 19 gives page 1 and
                    // lastPosition 20 gives page 2. In the load-more branch, one is subtracted
                    // first, so with 39 items and one footer, lastPosition 40 gives (39)/20+1 = 2,
                    // not 3.
                    index = (lastPosition - 1) / 20 + 1;
                } else {
                    index = lastPosition / 20 + 1;
                }
                // The computed page is clamped to the presenter's page count, so the label never
                // shows more pages than exist, for example 4/3.
                if (index > presenter.getPageCount()) {
                    index = presenter.getPageCount();
                }

                ActivityCategory.this.pageIndicator.setText(index + "/" + presenter.getPageCount());

                // 页号大于1显示scrollToTop
                if (index > 1) {
                    ActivityCategory.this.scrollTopView.setVisibility(View.VISIBLE);
                } else {
                    ActivityCategory.this.scrollTopView.setVisibility(View.GONE);
                }
            }
        });


        // 遮罩，点击隐藏筛选框
        dimMaskView.setVisibility(View.GONE);
        dimMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCategory.this.hideFilter();
            }
        });

        filterView.setVisibility(View.GONE);
        // 状态选项改变监听
        filterView.setOnStatusChangedListener(new CategoryFilterView.StatusChangedListener() {
            @Override
            public void onStatusChanged(int target) {
                // The new status is stored first, so the reload of the presenter's current
                // category uses the new status with the current order.
                presenter.setStatus(target);
                presenter.loadCourseList(presenter.getCategoryId());

                loadingView.showLoading();

                Analytics.logEvent(14, "状态筛选页",
                        ActivityCategory.this.presenter.getStatusName(target));
            }
        });
        // 排序方式改变监听
        filterView.setOnOrderByChangedListener(new CategoryFilterView.OrderByChangedListener() {
            @Override
            public void onOrderChanged(int target) {
                // This mirrors the status listener: the order is stored, the current category is
                // reloaded and the loading view is shown.
                presenter.setOrderBy(target);
                presenter.loadCourseList(presenter.getCategoryId());

                loadingView.showLoading();

                Analytics.logEvent(14, "状态筛选页",
                        ActivityCategory.this.presenter.getOrderByName(target));
            }
        });

        scrollTopView.setVisibility(View.GONE);
        scrollTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCategory.this.termRecycler.smoothScrollToPosition(0);
            }
        });

        pageIndicator.setVisibility(View.GONE);

        // loading框，重新加载
        loadingView.setOnLoadingListener(new LoadingView.OnLoadingListener() {
            @Override
            public void onLoading() {
                // On retry, load state 0 reloads everything for the id the screen opened with.
                // Load state 1 reloads only the course list of the presenter's current category.
                // Any other state does nothing.
                if(presenter.getLoadState() == 0) {
                    presenter.loadCategoryData(categoryId);
                } else if(presenter.getLoadState() == 1) {
                    presenter.loadCourseList(presenter.getCategoryId());
                }
            }
        });


        // The banner header is added once and later only hidden or shown. This keeps the header
        // count fixed, which the page-number arithmetic in onScrolled depends on.
        courseAdapter = new CourseCardAdapter(null);
        courseAdapter.addHeaderView(bannerHeaderView);
        // item添加进来的动画效果
        courseAdapter.setItemAnimation(new CourseItemAnimator());
        // 列表为空时自定义的empty view
        View emptyView = layoutInflater.inflate(R.layout.view_category_course_list_empty, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        courseAdapter.setEmptyView(emptyView);
        courseAdapter.setOnLoadMoreListener(new RecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A zero delay posts the check to the message queue, so the presenter call runs
                // after the adapter's callback has returned. When the presenter has no more pages,
                // the adapter is told that loading has ended.
                ActivityCategory.this.termRecycler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if(ActivityCategory.this.presenter.hasMore()) {
                                    ActivityCategory.this.presenter.loadMore();
                                } else {
                                    ActivityCategory.this.courseAdapter.loadMoreEnd();
                                }
                            }
                        }, 0);
            }
        });

        // The adapter is attached last, after the header, empty view and load-more listener are
        // set up on it.
        termRecycler.setAdapter(courseAdapter);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 0 and 1 rebind the drawer, banner and list, then update the title and filter
        // button. Code 0 always hides the loading view, while code 1 shows an error if there is no
        // course package. Codes 2 and 3 rebind only the banner and list, with the same split. Code
        // 4 appends a page, and code 5 marks a failed load-more. Every message is reported as
        // handled.
        switch (msg.what) {
            case 0:
                bindCategoryList();
                bindBanner();
                bindCourseList();

                showCategoryName(presenter.getCategoryId());
                updateFilterButton();

                loadingView.hideView();

                // This logs the page view the same way as the course clicks: the name alone for a
                // parent category, and "parent+child" for a child category.
                if (presenter.getCurrentCategory() != null) {
                    if (presenter.getCurrentCategory().isParent()) {
                        Analytics.logEvent(14, "类目页展示",
                                presenter.getCurrentCategory().getName());
                    } else {
                        if (presenter.getParentCategory() != null) {
                            Analytics.logEvent(14, "类目页展示",
                                    presenter.getParentCategory().getName() + "+" + presenter.getCurrentCategory().getName());
                        }
                    }
                }
                break;
            case 1:
                bindCategoryList();
                bindBanner();
                bindCourseList();

                showCategoryName(presenter.getCategoryId());
                updateFilterButton();

                // The error view only appears when the course package is missing. A missing
                // category or topic package on its own does not trigger it.
                if(presenter.getCoursePackage() == null) {
                    loadingView.showLoadError();
                } else {
                    loadingView.hideView();
                }
                break;
            case 2:
                bindBanner();
                bindCourseList();
                loadingView.hideView();
                break;
            case 3:
                bindBanner();
                bindCourseList();

                if(presenter.getCoursePackage() != null) {
                    loadingView.hideView();
                } else {
                    loadingView.showLoadError();
                }
                break;
            case 4:
                // The new page must be appended before loadMoreComplete, so the adapter ends the
                // load-more state with the new items already in place.
                appendCourseList();

                courseAdapter.loadMoreComplete();
                break;
            case 5:
                courseAdapter.loadMoreFail();
                break;
            default:
                break;
        }

        return true;
    }

    // 绑定左侧类目列表
    private void bindCategoryList() {
        // Each bind builds a new adapter, so the previous click listener and selection are thrown
        // away. Without a category package, the drawer is left as it was.
        if (presenter.getCategoryPackage() != null) {
            categoryAdapter = new CategoryListAdapter(
                    presenter.getCategoryPackage().getCategoryList(),
                    presenter.getCategoryId());

            // A blank 15dp header acts as top spacing above the first category.
            View categoryHeader = new View(ActivityCategory.this);
            categoryHeader.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(ActivityCategory.this, 15)));
            categoryAdapter.addHeaderView(categoryHeader);
            categoryAdapter.setOnCategoryClickListener(new CategoryListAdapter.OnCategoryClickListener() {
                @Override
                public void onCategoryClick(Category parent, Category child) {
                    // This click does not go through handleMessage. It highlights the item, closes
                    // the drawer, renames the title, then loads the courses and shows loading
                    // until a reply arrives.
                    long id = child.getId();

                    // 改变高亮状态
                    ActivityCategory.this.categoryAdapter.setSelectedId(id);
                    ActivityCategory.this.drawerLayout.closeDrawers(); // 关闭侧滑栏
                    // 改变header title
                    ActivityCategory.this.showCategoryName(id);
                    // 获取新的分类内容
                    ActivityCategory.this.presenter.loadCourseList(id);
                    ActivityCategory.this.loadingView.showLoading();

                    // The parent argument is only read for child categories, where both names are
                    // logged as "parent+child".
                    if (child.isParent()) {
                        Analytics.logEvent(14, "一级类目点击",
                                child.getName());
                        Analytics.logEvent(14, "类目页展示",
                                child.getName());
                    } else {
                        Analytics.logEvent(14, "二级类目点击",
                                parent.getName() + "+" + child.getName());
                        Analytics.logEvent(14, "类目页展示",
                                parent.getName() + "+" + child.getName());
                    }
                }
            });
            categoryRecycler.setAdapter(categoryAdapter);
            // The drawer scrolls so that the category currently held by the presenter is in view.
            categoryRecycler.scrollToPosition(presenter.getCategoryPosition(presenter.getCategoryId()));
        }
    }

    // 更改title显示的分类名称
    private void showCategoryName(long categoryId) {
        // If there is no package or the id is not found, the button keeps its previous text.
        if (presenter.getCategoryPackage() != null) {
            Category category = presenter.findCategory(categoryId);
            if (category != null) {
                this.chooseButton.setText(category.getName());
            }
        }
    }

    // 更改filter按钮上的文本
    private void updateFilterButton() {
        // Any call enables the button, which is why the first data message re-enables it after
        // onCreate.
        this.filterButton.setClickable(true);

        // While the panel is visible, the button shows a collapse label with an up arrow.
        // Otherwise it shows a down arrow and the current choice.
        if (filterView.getVisibility() == View.VISIBLE) {
            this.filterButton.setText("收起");
            this.filterButton.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, getResources().getDrawable(R.drawable.ico_arrow_up_unfold), null);
        } else {
            this.filterButton.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, getResources().getDrawable(R.drawable.selector_arrow_down_unfold), null);
            // When the status is 30, only the order name is shown. For any other status the label
            // is "status-order".
            if (presenter.getStatus() == 30) {
                this.filterButton.setText(presenter.getOrderByName(presenter.getOrderBy()));
            } else {
                this.filterButton.setText(presenter.getStatusName(presenter.getStatus()) + "-" +
                        presenter.getOrderByName(presenter.getOrderBy()));
            }
        }
    }

    // 绑定课程列表
    private void bindCourseList() {
        // setData replaces the whole list, and load-more follows hasMore. If there is no course
        // package, the list and load-more state stay unchanged.
        if (presenter.getCoursePackage() != null) {
            courseAdapter.setData(presenter.getCoursePackage().getCourseCardList());

            if(presenter.hasMore()) {
                courseAdapter.setLoadMoreEnabled(true);
            } else {
                courseAdapter.setLoadMoreEnabled(false);
            }
        }
    }

    private void bindBanner() {
        // The header is only shown for a non-empty topic list. A null package or an empty list
        // hides it without removing it from the adapter.
        if(presenter.getTopicPackage() != null && !presenter.getTopicPackage().getTopicList().isEmpty()) {
            bannerHeaderView.setVisibility(View.VISIBLE);

            banner.setOnTopicClickListener(new HorizontalRecyclerBanner.TopicClickListener() {
                @Override
                public void onTopicClick(TopicPackage.Topic topic, int pos) {
                    // The share bundle gets the raw link and image URL. The browser gets the link
                    // after UrlHelper.buildUrl, under its own key.
                    Bundle shareData = new Bundle();
                    shareData.putString("key_share_url", topic.getLinkUrl());
                    shareData.putString("key_image_ur", topic.getImageUrl());

                    Bundle data = new Bundle();
                    data.putBundle("key_share_bundle", shareData);
                    data.putString("key_url", UrlHelper.buildUrl(topic.getLinkUrl()));

                    ActivityBrowser.start(ActivityCategory.this, data);

                    // The analytics entry records the raw link and the one-based banner position.
                    Analytics.logEvent(14, "专题点击",
                            topic.getLinkUrl() + "(" + (pos + 1) + ")");
                }
            });

            banner.setData(presenter.getTopicPackage().getTopicList());
        } else {
            bannerHeaderView.setVisibility(View.GONE);
        }
    }

    // 追加课程列表数据
    private void appendCourseList() {
        // Appending assumes the course package holds only the newly loaded page. If it held every
        // page, earlier items would be added again.
        if (presenter.getCoursePackage() != null) {
            courseAdapter.addData(presenter.getCoursePackage().getCourseCardList());
        }
    }

    private boolean isFilterShowing() {
        return filterView.getVisibility() == View.VISIBLE;
    }

    private void showFilter() {
        // The panel's choices are synced from the presenter each time it opens, so they match what
        // was last loaded. The mask fades in together with the drop-down animation.
        if(!isFilterShowing()) {
            filterView.setVisibility(View.VISIBLE);
            filterView.setSelectedStatus(presenter.getStatus());
            filterView.setSelectedOrder(presenter.getOrderBy());

            showDimMask();

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.category_filter_menu_drop_down);
            filterView.startAnimation(animation);
        }
    }

    private void hideFilter() {
        // The panel stays VISIBLE until the animation ends, so isFilterShowing is true during the
        // hide. filterAnimating is what stops repeat taps from starting another hide.
        if (filterView != null && isFilterShowing() && !filterAnimating) {
            // This loads the animation with the application context instead of the activity.
            Animation animation = AnimationUtils.loadAnimation(UcmoocApplication.getInstance(), R.anim.question_out_to_up);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    filterAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding the panel and refreshing the button label wait for the end of the
                    // animation, so the label changes only once the panel is gone.
                    filterView.setVisibility(View.GONE);
                    filterAnimating = false;
                    updateFilterButton();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            filterView.startAnimation(animation);

            // The mask fades out at the same time as the panel slides up, not after it.
            hideDimMask();
        }
    }

    /**
     * The mask is made visible at alpha 0 and fades to 1 over 300 ms, always starting from
     * transparent, whatever its alpha was before.
     */
    private void showDimMask() {
        dimMaskView.setVisibility(View.VISIBLE);
        dimMaskView.setAlpha(0);
        dimMaskView.animate()
                .setDuration(300)
                .alpha(1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dimMaskView.setVisibility(View.VISIBLE);
                    }
                }).start();
    }

    /**
     * The mask is set back to fully opaque before fading, then marked GONE at the end so it stops
     * taking taps.
     */
    private void hideDimMask() {
        dimMaskView.setVisibility(View.VISIBLE);
        dimMaskView.setAlpha(1);
        dimMaskView.animate()
                .setDuration(300)
                .alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dimMaskView.setVisibility(View.GONE);
                    }
                }).start();
    }

    /**
     * Same pattern as the mask: the indicator is made visible at alpha 0, then faded in over 300
     * ms.
     */
    private void showPageIndicator() {
        pageIndicator.setVisibility(View.VISIBLE);
        pageIndicator.setAlpha(0);
        pageIndicator.animate()
                .setDuration(300)
                .alpha(1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        pageIndicator.setVisibility(View.VISIBLE);
                    }
                }).start();
    }

    /**
     * The indicator is forced visible at full alpha, faded out over 300 ms, then set GONE when the
     * fade ends.
     */
    private void hidePageIndicator() {
        pageIndicator.setVisibility(View.VISIBLE);
        pageIndicator.setAlpha(1);
        pageIndicator.animate()
                .setDuration(300)
                .alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        pageIndicator.setVisibility(View.GONE);
                    }
                }).start();
    }
}
