/*
 * Builds the home tab from two requests issued together in onLoading, the loading view's callback:
 * the home page package and the category navigation. Their callback ids are kept so onDestroyView
 * can drop them and late responses never touch destroyed views. Only the home page request drives
 * the loading view: a HomePagePackage is bound and hides it, while any other result or a failure
 * shows an error or a no-network state. bind clears the sections layout and rebuilds it in a fixed
 * order: banner, featured courses, units, posts, custom category modules and schools, each section
 * with a title above its widgets.
 */
package com.netease.edu.ucmooc.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityBrowser;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.activity.ActivityMain;
import com.netease.edu.ucmooc.category.activity.ActivityCategory;
import com.netease.edu.ucmooc.model.HomePagePackage;
import com.netease.edu.ucmooc.model.RecommendCategoryPackage;
import com.netease.edu.ucmooc.recommend.model.RecommendBannerItemVo;
import com.netease.edu.ucmooc.recommend.model.RecommendCategoryCourseVo;
import com.netease.edu.ucmooc.recommend.model.RecommendCategoryVo;
import com.netease.edu.ucmooc.recommend.model.RecommendCustomCategoryVo;
import com.netease.edu.ucmooc.recommend.model.RecommendUnitVo;
import com.netease.edu.ucmooc.recommend.model.request.RecommendCoursesPackage;
import com.netease.edu.ucmooc.recommend.model.request.RecommendCustomModuleVo;
import com.netease.edu.ucmooc.recommend.widget.HomeBannerView;
import com.netease.edu.ucmooc.recommend.widget.RecommendCateCourseCard;
import com.netease.edu.ucmooc.recommend.widget.RecommendCourseBigCard;
import com.netease.edu.ucmooc.recommend.widget.RecommendCourseCardHorizontalScrollView;
import com.netease.edu.ucmooc.recommend.widget.RecommendLiveCard;
import com.netease.edu.ucmooc.recommend.widget.RecommendPostHorizontalScrollView;
import com.netease.edu.ucmooc.recommend.widget.RecommendSchoolCardHorizontalScrollView;
import com.netease.edu.ucmooc.recommend.widget.RecommendVideoUnitCard;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.framework.fragment.BaseFragment;
import com.netease.framework.network.NetworkMonitor;

import java.util.List;

/**
 * The home tab: the recommended categories at the top, then the server's home page shown with the
 * recommend widgets, section after section.
 */
public class HomeFragment extends BaseFragment implements LoadingView.OnLoadingListener {
    private HomeBannerView bannerView;
    private LinearLayout categoryNavLayout;
    private LinearLayout sectionsLayout;
    private LoadingView loadingView;
    /**
     * Stays -1 until the first load; removeCallback is still called with it if the view goes away
     * before any request.
     */
    private int requestId = -1;
    private int categoryRequestId = -1;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        bannerView = (HomeBannerView) root.findViewById(R.id.home_banner);
        categoryNavLayout = (LinearLayout) root.findViewById(R.id.home_category_nav);
        sectionsLayout = (LinearLayout) root.findViewById(R.id.home_sections);
        loadingView = (LoadingView) root.findViewById(R.id.loading_view);
        loadingView.setOnLoadingListener(this);
        bannerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The banner's adapter must hold RecommendBannerItemVo items, or this cast throws.
                openBanner((RecommendBannerItemVo) parent.getItemAtPosition(position));
            }
        });
        // The first load goes through the loading view rather than calling onLoading directly.
        loadingView.reload();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Drops both pending callbacks so a response after the views are gone does not bind into
        // them.
        RequestManager.getInstance().removeCallback(requestId);
        RequestManager.getInstance().removeCallback(categoryRequestId);
        super.onDestroyView();
    }

    @Override
    public void onLoading() {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // Any success that is not a HomePagePackage is treated as a load error.
                if (data instanceof HomePagePackage) {
                    bind((HomePagePackage) data);
                    loadingView.hideView();
                } else {
                    loadingView.showLoadError();
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean isRefresh) {
                // The network state chooses between the error view and the no-network view.
                if (NetworkMonitor.getInstance().isNetworkAvailable()) {
                    loadingView.showLoadError();
                } else {
                    loadingView.showNoNetwork();
                }
                return super.onFailed(error, true);
            }
        };
        // Overwritten on each load, so only the latest request's callback is removed in
        // onDestroyView.
        requestId = callback.getId();
        RequestManager.getInstance().doGetHomePage(callback);

        RequestCallback categoryCallback = new RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                if (data instanceof RecommendCategoryPackage) {
                    // Only success is handled; a failed category request leaves the navigation bar
                    // as it was.
                    bindCategories(((RecommendCategoryPackage) data).getCateNavVos());
                }
            }
        };
        categoryRequestId = categoryCallback.getId();
        RequestManager.getInstance().doGetRecommendCategoryList(categoryCallback);
    }

    private void bindCategories(List<RecommendCategoryVo> categories) {
        // Cleared first so a reload does not add a second row of categories.
        categoryNavLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The list must not be null; an empty list hides the bar below.
        for (final RecommendCategoryVo category : categories) {
            View item = inflater.inflate(R.layout.item_home_category_nav, categoryNavLayout, false);
            ImageLoader.getInstance().displayImage(category.getPhotoUrl(), (ImageView) item.findViewById(R.id.category_icon));
            ((TextView) item.findViewById(R.id.category_name)).setText(category.getCateName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCategory(category);
                }
            });
            categoryNavLayout.addView(item);
        }
        categoryNavLayout.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A category opens its screen, a link the browser, "more" the categories tab.
     */
    private void openCategory(RecommendCategoryVo category) {
        // Flags are checked in this order, so "more" wins over the others; a category with none
        // set ignores the tap.
        if (category.isMore()) {
            ((ActivityMain) getActivity()).selectTab(1);
        } else if (category.isCategory()) {
            ActivityCategory.launch(getActivity(), category.getCateId());
        } else if (category.isUrl()) {
            // Uses the same key_url and key_title bundle keys as the web page banner.
            Bundle bundle = new Bundle();
            bundle.putString("key_url", category.getTargetUrl());
            bundle.putString("key_title", category.getCateName());
            ActivityBrowser.start(getActivity(), bundle);
        }
    }

    private void bind(HomePagePackage home) {
        // Sections are rebuilt from scratch on each successful load so a reload does not duplicate
        // them.
        sectionsLayout.removeAllViews();
        if (home.getFirstScreen() != null) {
            // Without a first screen, the banner keeps whatever data it had, and its visibility
            // follows that count.
            bannerView.setData(home.getFirstScreen().getMobFocusPicJsonVos());
        }
        bannerView.setVisibility(bannerView.getCount() > 0 ? View.VISIBLE : View.GONE);

        RecommendCoursesPackage courses = home.getCourses();
        if (courses != null) {
            addTitle("精品推荐");
            // Only the first live item and the first big course card are shown, even if the lists
            // hold more.
            if (courses.hasRecommendLive()) {
                RecommendLiveCard liveCard = new RecommendLiveCard(getActivity());
                liveCard.bind(courses.getMobRecommendLiveVos().get(0));
                sectionsLayout.addView(liveCard);
            }
            if (courses.hasRecommendBigCourse()) {
                RecommendCourseBigCard bigCard = new RecommendCourseBigCard(getActivity());
                bigCard.bind(courses.getMobRecommendCourseCardBigVos().get(0).getMocCourseCardDto());
                sectionsLayout.addView(bigCard);
            }
            // The small-card list must not be null when a courses package is present.
            if (!courses.getMobRecommendCourseCardSmallVos().isEmpty()) {
                RecommendCourseCardHorizontalScrollView smallCards = new RecommendCourseCardHorizontalScrollView(getActivity());
                smallCards.setCourses(courses.getMobRecommendCourseCardSmallVos());
                sectionsLayout.addView(smallCards);
            }
        }

        if (home.getUnits() != null && !home.getUnits().getRecommendUnitVos().isEmpty()) {
            addTitle("精彩课时");
            // The second argument is the section label that each unit card receives.
            addUnits(home.getUnits().getRecommendUnitVos(), "精彩课时点击");
        }

        if (home.getPosts() != null) {
            addTitle("精彩讨论");
            RecommendPostHorizontalScrollView posts = new RecommendPostHorizontalScrollView(getActivity());
            posts.setPosts(home.getPosts().getRecommendPostVos());
            sectionsLayout.addView(posts);
        }

        // The custom module list must not be null; modules of other types, or without category
        // content, are skipped.
        for (RecommendCustomModuleVo module : home.getCustomModules()) {
            RecommendCustomCategoryVo category = module.getCateContent();
            if (module.getModelType() == RecommendCustomModuleVo.TYPE_CATEGPRY_DETAIL && category != null) {
                addTitle(category.getCateName());
                for (RecommendCategoryCourseVo course : category.getCourseRecommends()) {
                    RecommendCateCourseCard card = new RecommendCateCourseCard(getActivity());
                    // The category name serves as both the section title and the label passed to
                    // each card.
                    card.bind(course, category.getCateName());
                    sectionsLayout.addView(card);
                }
                // The category's lessons follow its course cards, under the same title.
                addUnits(category.getLessonRecommends(), category.getCateName());
            }
        }

        if (home.getSchools() != null) {
            addTitle("合作高校");
            RecommendSchoolCardHorizontalScrollView schools = new RecommendSchoolCardHorizontalScrollView(getActivity());
            schools.bindSchools(home.getSchools());
            sectionsLayout.addView(schools);
        }
    }

    private void addUnits(List<RecommendUnitVo> units, String section) {
        for (RecommendUnitVo unit : units) {
            RecommendVideoUnitCard card = new RecommendVideoUnitCard(getActivity());
            card.bindData(unit, section);
            sectionsLayout.addView(card);
        }
    }

    private void addTitle(String title) {
        TextView titleView = new TextView(getActivity());
        // Converts 12dp to pixels for the current density; at density 2.0 that is 24px on the top
        // and sides and 12px at the bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, padding / 2);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(getResources().getColor(R.color.color_333333));
        titleView.setText(title);
        sectionsLayout.addView(titleView);
    }

    /**
     * A banner opens its course or its web page.
     */
    private void openBanner(RecommendBannerItemVo banner) {
        // Course banners must carry a numeric course id in content, or parseLong throws; the term
        // is passed as 0 and the introduction is forced.
        if (banner.getType() == RecommendBannerItemVo.TYPE_OPEN_COURSE) {
            ActivityCourseDetail.start(getActivity(), new ActivityCourseDetail.BundleParam(
                    Long.parseLong(banner.getContent()), 0L).setMustShowIntro(true));
        } else if (banner.getType() == RecommendBannerItemVo.TYPE_OPEN_WEBPAGE) {
            Bundle bundle = new Bundle();
            bundle.putString("key_url", banner.getContent());
            bundle.putString("key_title", banner.getName());
            ActivityBrowser.start(getActivity(), bundle);
        }
    }
}
