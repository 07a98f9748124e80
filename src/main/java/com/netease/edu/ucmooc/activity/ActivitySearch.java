/*
 * Runs the search screen, which switches between a hot-words grid, a suggestion list, a loading or
 * error view, an empty-result message and a four-tab result pager. A SearchPresenter created in
 * onCreate receives the title bar's text and editor-action events and is handed the activity's
 * handler; handleMessage switches on the numeric codes in those messages. Each code leads to one
 * showPage method, and each showPage method sets the visibility of the pages so that a single one
 * is shown. The tab strip and the pager are kept in step through their listeners and the
 * presenter's current-tab index. Both list adapters read their items from the presenter whenever
 * they are refreshed.
 */
package com.netease.edu.ucmooc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.adapter.BaseListAdapter;
import com.netease.edu.ucmooc.fragment.FragmentSearchResult;
import com.netease.edu.ucmooc.model.SearchHotWords;
import com.netease.edu.ucmooc.model.SearchSuggestionsPackage;
import com.netease.edu.ucmooc.presenter.SearchPresenter;
import com.netease.edu.ucmooc.util.EventStatistics;
import com.netease.edu.ucmooc.util.TextInputFilter;
import com.netease.edu.ucmooc.widget.CustomViewPager;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.edu.ucmooc.widget.SearchTitleBar;
import com.netease.edu.ucmooc.widget.tab.DameStyleTab;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.util.KeyboardUtil;
import com.netease.framework.ui.adapter.ViewHolder;

import java.util.ArrayList;

/**
 *
 * 搜索页面
 *
 */
public class ActivitySearch extends BaseActivity implements LoadingView.OnLoadingListener {

    /**
     * Opens the search screen; when the caller is an Activity its transition animation is set to
     * none, matching the override in finish.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, ActivitySearch.class);
        context.startActivity(intent);
        if(context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Must exist before initViews runs, because initViews registers it as the title bar's text
     * watcher and editor-action listener and passes it to both adapters.
     */
    private SearchPresenter presenter;

    private SearchTitleBar titleBar;
    private EditText searchEditText;
    private ImageView clearButton;
    private LoadingView loadingView;
    private View pageHotWords;
    private View pageSuggestion;
    private View pageResult;
    private View pageResultEmpty;
    private GridView hotWordsGridView;
    private ListView suggestionListView;
    private DameStyleTab resultTab;
    private CustomViewPager resultPager;
    private TextView noResultText;

    private BaseListAdapter<SearchPresenter> hotWordsAdapter = null;
    private BaseListAdapter<SearchPresenter> suggestionAdapter = null;
    /**
     * Filled once by initTabs in the same order as pager positions 0 to 3, so a tab index and a
     * page index always refer to the same list.
     */
    ArrayList<String> tabTitles = new ArrayList<String>();
    /**
     * Supplies one FragmentSearchResult per page; the position is passed unchanged to newInstance,
     * so page 2, for example, gets newInstance(2).
     */
    private FragmentPagerAdapter resultPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            FragmentSearchResult f = null;
            switch (position){
                case 0:
                    f = FragmentSearchResult.newInstance(0);
                    break;

                case 1:
                    f = FragmentSearchResult.newInstance(1);
                    break;

                case 2:
                    f = FragmentSearchResult.newInstance(2);
                    break;

                case 3:
                    f = FragmentSearchResult.newInstance(3);
                    break;
            }

            return f;
        }

        @Override
        public int getCount() {
            // Must match the four titles added in initTabs, otherwise tab and page indexes would
            // no longer line up.
            return 4;
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        // The presenter is built after setContentView but before initViews, since initViews wires
        // it to the views.
        presenter = new SearchPresenter(this, handler);
        initViews();
        // init is called only after the views and adapters it may refresh have been created.
        presenter.init();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class finishes its own teardown.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Removes the exit animation, pairing with the zero animation set in start.
        overridePendingTransition(0, 0);
    }

    public SearchPresenter getPresenter(){
        return presenter;
    }

    /**
     * Invoked by loadingView, which has this activity registered as its listener; reloads the
     * results with fixed arguments and moves the presenter back to tab 0.
     */
    @Override
    public void onLoading() {
        presenter.loadSearchResult(20, 1, true, 0, 30);
        presenter.setCurrentTab(0);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what){
            // Suggestions are shown only while no result, empty-result or loading view is visible,
            // so a late suggestion update cannot replace a search that is already under way.
            case 61441:
                if(pageResult.getVisibility() != View.VISIBLE
                        && pageResultEmpty.getVisibility() != View.VISIBLE
                        && loadingView.getVisibility() != View.VISIBLE) {
                    showPageSuggestions();
                }
                break;

            case 61442:
                showPageHotWords();
                break;

            case 61443:
                // Only tab 0's result list decides between the empty page and the result page; if
                // it is non-empty, the first tab is selected and every page entry whose handler is
                // not null is sent code 61449 so its result page can refresh.
                if(presenter.getResults(0).isEmpty()){
                    showPageResultEmpty();
                }else {
                    showPageResult();
                    resultTab.selectTab(0, false);
                    for(int i=0; i<presenter.getPageEntries().size(); i++){
                        int key = presenter.getPageEntries().keyAt(i);
                        SearchPresenter.PageEntry entry = presenter.getPageEntries().get(key);
                        if(entry.handler != null){
                            entry.handler.sendEmptyMessage(61449);
                        }
                    }
                }
                break;

            case 61444:
                showPageLoadingError();
                break;

            // Records a statistics event carrying the current keyword, then hides the keyboard and
            // shows the loading view.
            case 61445:

                EventStatistics.record(15, "\u641c\u7d22\u5173\u952e\u8bcd", presenter.getKeyword());


                KeyboardUtil.hideKeyboard(this, searchEditText);
                showPageLoading();
                break;
        }

        return true;
    }

    /**
     * Finds the views, connects the title bar to the presenter, sets the adapters and listeners,
     * then builds the tabs and the pager before focusing the search field.
     */
    private void initViews() {
        titleBar = (SearchTitleBar)findViewById(R.id.title_bar);
        searchEditText = (EditText) titleBar.findViewById(R.id.search_edit_text);
        clearButton = (ImageView) titleBar.findViewById(R.id.clear_btn);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        pageHotWords = findViewById(R.id.page_hot_words);
        pageSuggestion = findViewById(R.id.page_suggestion);
        pageResult = findViewById(R.id.page_result);
        pageResultEmpty = findViewById(R.id.page_result_empty);
        hotWordsGridView = (GridView) findViewById(R.id.hot_words_grid_view);
        suggestionListView = (ListView) findViewById(R.id.suggestion_list_view);
        resultPager = (CustomViewPager)findViewById(R.id.result_pager);
        resultTab = (DameStyleTab)findViewById(R.id.result_tab);
        noResultText = (TextView) findViewById(R.id.search_no_result);

        titleBar.setTextWatcher(presenter);
        titleBar.setOnEditorActionListener(presenter);

        loadingView.setOnLoadingListener(this);

        hotWordsGridView.setAdapter(getHotWordsAdapter());
        suggestionListView.setAdapter(getSuggestionAdapter());
        suggestionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped row opens course detail only when its tag_two holds a CourseTipItem,
                // which getView stores on each row; the course id and current term id come from
                // that item.
                if(view.getTag(R.id.tag_two) != null
                        && view.getTag(R.id.tag_two) instanceof SearchSuggestionsPackage.CourseTipItem) {
                    ActivityCourseDetail.start(ActivitySearch.this, new ActivityCourseDetail
                            .BundleParam(((SearchSuggestionsPackage.CourseTipItem)view.getTag(R.id.tag_two)).mocCourseCardDto.getId(),
                            ((SearchSuggestionsPackage.CourseTipItem)view.getTag(R.id.tag_two)).mocCourseCardDto.getCurrentTermId()).setMustShowIntro(true));
                }
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Hides the keyboard whenever the search field loses focus.
                if(!b){
                    KeyboardUtil.hideKeyboard(ActivitySearch.this, view);
                }
            }
        });
        // Every character typed into the search field passes through TextInputFilter.
        searchEditText.setFilters(new InputFilter[]{new TextInputFilter()});

        initTabs();
        initResultPager();

        searchEditText.requestFocus();
        // The keyboard is requested from a Runnable posted 200 ms after focus, not directly during
        // onCreate.
        searchEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(ActivitySearch.this, searchEditText);
            }
        }, 200);
    }

    private void initTabs(){
        tabTitles.add(getString(R.string.search_result_all));
        tabTitles.add(getString(R.string.search_result_learning));
        tabTitles.add(getString(R.string.search_result_upcoming));
        tabTitles.add(getString(R.string.search_result_finished));
        resultTab.setItemsEqualWeight(tabTitles, R.color.color_ffffff, R.color.color_666666, R.color.color_main_green);
        resultTab.setTabTextSize(15);

        // A tab tap moves the pager and stores the index; the pager's page listener then reports
        // the same index, so both paths leave the presenter with equal values.
        resultTab.setOnTabListener(new DameStyleTab.OnTabListener() {
            @Override
            public void onTabSelected(int index, Object tag, boolean changedBySwipe) {
                resultPager.setCurrentItem(index);
                presenter.setCurrentTab(index);
                updateTabSelection();
            }

            @Override
            public void onTabReselected(int index, Object tag, boolean changedBySwipe) {

            }

            @Override
            public void onTabUnselected(int index, Object tag, boolean changedBySwipe) {

            }
        });

        // Starts on the first tab and colours it as selected.
        resultTab.selectTab(0, false);
        updateTabSelection();
    }

    private void initResultPager(){
        resultPager.setAdapter(resultPagerAdapter);
        // A limit of 5 is more than the three neighbours of any of the four pages, so the pager
        // keeps all result pages alive while swiping.
        resultPager.setOffscreenPageLimit(5);
        resultPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab, keeping the strip in step with the page.
                resultTab.selectTab(position, true);
                presenter.setCurrentTab(position);
                updateTabSelection();
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    private void updateTabSelection(){
        // Reads the index from the presenter, so setCurrentTab has to run before this call for the
        // new tab to be coloured.
        resultTab.setSelectedTextColor(presenter.getCurrentTab(), getResources().getColor(R.color.color_main_green));
    }

    private void showPageHotWords(){
        Logger.log("ActivitySearch", "showPageHotWords");
        pageResult.setVisibility(View.GONE);
        pageResultEmpty.setVisibility(View.GONE);
        pageHotWords.setVisibility(View.VISIBLE);
        loadingView.hideView();
        // The clear button is hidden on the hot-words page and shown again on the suggestion page.
        clearButton.setVisibility(View.GONE);
        pageSuggestion.setVisibility(View.GONE);
        hotWordsAdapter.notifyDataSetChanged();
    }

    private void showPageSuggestions(){
        Logger.log("ActivitySearch", "showPageSugguestions");
        pageResult.setVisibility(View.GONE);
        pageResultEmpty.setVisibility(View.GONE);
        pageHotWords.setVisibility(View.GONE);
        loadingView.hideView();
        clearButton.setVisibility(View.VISIBLE);
        // With no suggestions the suggestion page stays hidden, leaving only the title bar with
        // its clear button.
        if(presenter.hasSuggestions()) {
            pageSuggestion.setVisibility(View.VISIBLE);
            suggestionAdapter.notifyDataSetChanged();
        }else {
            pageSuggestion.setVisibility(View.GONE);
        }
    }

    private void showPageResultEmpty(){
        Logger.log("ActivitySearch", "showPageResultEmpty");
        pageHotWords.setVisibility(View.GONE);
        loadingView.hideView();
        pageResult.setVisibility(View.GONE);
        pageSuggestion.setVisibility(View.GONE);
        pageResultEmpty.setVisibility(View.VISIBLE);
        // Inserts the keyword into the empty-result tip and then marks the keyword inside that
        // text with the colour color_ff9002.
        String keyword = getString(R.string.search_result_empty_tip,
                presenter.getKeyword());
        SpannableString ss = presenter.getHighlightText(keyword, presenter.getKeyword(), R.color.color_ff9002, false);
        noResultText.setText(ss);
    }

    private void showPageLoading(){
        Logger.log("ActivitySearch", "showPageLoading");
        pageHotWords.setVisibility(View.GONE);
        pageResult.setVisibility(View.GONE);
        pageSuggestion.setVisibility(View.GONE);
        pageResultEmpty.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    private void showPageLoadingError(){
        Logger.log("ActivitySearch", "showPageLoadingError");
        pageHotWords.setVisibility(View.GONE);
        pageResult.setVisibility(View.GONE);
        pageSuggestion.setVisibility(View.GONE);
        pageResultEmpty.setVisibility(View.GONE);

        // Without a connection the no-network state is shown; with a connection any failure shows
        // the general load error.
        if(!NetworkMonitor.getInstance().isConnected()) {
            loadingView.showNoNetwork();
        }else {
            loadingView.showLoadError();
        }
    }

    private void showPageResult(){
        Logger.log("ActivitySearch", "showPageResult");
        pageHotWords.setVisibility(View.GONE);
        pageSuggestion.setVisibility(View.GONE);
        loadingView.hideView();
        pageResultEmpty.setVisibility(View.GONE);
        pageResult.setVisibility(View.VISIBLE);
    }

    /**
     * Created once and reused; loadItems appends the presenter's suggestion results and adds
     * nothing when the package or its list is null or empty.
     */
    private BaseListAdapter<SearchPresenter> getSuggestionAdapter(){
        if(suggestionAdapter == null){
            suggestionAdapter = new BaseListAdapter<SearchPresenter>(this, presenter) {
                @Override
                protected void loadItems() {
                    SearchSuggestionsPackage suggestionsPackage = presenter.getSuggestions();
                    if(suggestionsPackage != null && suggestionsPackage.result != null
                            && !suggestionsPackage.result.isEmpty()){
                        items.addAll(suggestionsPackage.result);
                    }
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    SearchSuggestionsPackage.CourseTipItem item = (SearchSuggestionsPackage.CourseTipItem)items.get(position);
                    String keyword = presenter.getKeyword();
                    // A new row is inflated when none is recycled or when the recycled view
                    // carries no tag.
                    if(convertView == null || convertView.getTag() == null){
                        convertView = inflater.inflate(R.layout.item_search_suggest, null);
                    }
                    TextView text = (TextView) ViewHolder.get(convertView,R.id.suggest_text);
                    text.setText(presenter.getHighlightText(item.highlightName,
                            keyword, R.color.color_main_green, true));
                    // Stores the item under tag_two so the list's item click listener can read it
                    // back.
                    convertView.setTag(R.id.tag_two, item);
                    return convertView;
                }
            };
        }
        return suggestionAdapter;
    }

    /**
     * Created once and reused; loadItems appends the presenter's hot words and adds nothing when
     * the package or its list is null or empty.
     */
    private BaseListAdapter<SearchPresenter> getHotWordsAdapter(){
        if(hotWordsAdapter == null){
            hotWordsAdapter = new BaseListAdapter<SearchPresenter>(this, presenter) {
                @Override
                protected void loadItems() {
                    SearchHotWords queryTipsPackage = presenter.getHotWords();
                    if(queryTipsPackage != null && queryTipsPackage.list != null
                            && !queryTipsPackage.list.isEmpty()){
                        items.addAll(queryTipsPackage.list);
                    }
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    SearchHotWords.Item item = (SearchHotWords.Item)items.get(position);
                    if(convertView == null){
                        convertView = inflater.inflate(R.layout.item_search_hot_word, null);
                    }
                    final TextView textView = (TextView) convertView;
                    textView.setText(item.hotQueryItem);
                    // Tapping a word puts it into the title bar and moves the cursor to the end of
                    // it.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            titleBar.setText(textView.getText().toString());
                            titleBar.setSelection(textView.getText().length());
                        }
                    });
                    return convertView;
                }
            };
        }
        return hotWordsAdapter;
    }

}
