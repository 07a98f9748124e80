/*
 * Drives the search screen, acting as the search box's TextWatcher and editor-action listener. It
 * asks for suggestions on each edit and for a full search on the search key, and keeps hot words,
 * suggestions and one result list per tab for the screen to read. Each answer is stored first and
 * then announced to the screen's handler by a MSG_ code. A full search refills all four tab lists
 * at once from one answer, sorting cards by the status their term has at that moment. Callback ids
 * are collected so destroy can drop answers still pending.
 */
package com.netease.edu.ucmooc.presenter;

import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivitySearch;
import com.netease.edu.ucmooc.category.model.Category;
import com.netease.edu.ucmooc.model.SearchHotWords;
import com.netease.edu.ucmooc.model.SearchResultPackage;
import com.netease.edu.ucmooc.model.SearchSuggestionsPackage;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.edu.ucmooc.model.card.MocTermCardDto;
import com.netease.edu.ucmooc.request.common.MessageCallback;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Search logic: hot words, suggestions while typing, and the results split into the four tabs
 * (all, learning, upcoming, finished). Tells the screen through its handler.
 */
public class SearchPresenter implements TextWatcher, TextView.OnEditorActionListener {

    public static final int MSG_SUGGESTIONS = 61441;
    public static final int MSG_HOT_WORDS = 61442;
    public static final int MSG_RESULT = 61443;
    public static final int MSG_RESULT_ERROR = 61444;
    public static final int MSG_SEARCH_START = 61445;
    /** Sent to each result page when new results are in. */
    public static final int MSG_PAGE_REFRESH = 61449;

    /** Course status per tab, as the category filter counts them: all, ongoing, upcoming, finished. */
    private static final int[] TAB_STATUS = {30, 10, 20, 0};

    /** A result page that wants to hear about new results. */
    public static class PageEntry {
        public Handler handler;
    }

    private final ActivitySearch activity;
    private final Handler handler;

    private String keyword = "";
    private int currentTab = 0;
    private SearchHotWords hotWords;
    private SearchSuggestionsPackage suggestions;
    /**
     * One list per entry of TAB_STATUS, created in the constructor and afterwards only cleared and
     * refilled, so getResults(tab) returns the same list object for the life of the presenter.
     */
    private final List<List<MocCourseCardDto>> results = new ArrayList<List<MocCourseCardDto>>();
    private final SparseArray<PageEntry> pageEntries = new SparseArray<PageEntry>();
    private final List<Integer> callbackIds = new ArrayList<Integer>();
    /**
     * Id of the pending suggestion request only, so a new edit can drop the previous one without
     * touching other requests.
     */
    private Integer suggestionCallbackId;

    public SearchPresenter(ActivitySearch activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        for (int i = 0; i < TAB_STATUS.length; i++) {
            results.add(new ArrayList<MocCourseCardDto>());
        }
    }

    public void init() {
        // Both codes passed are MSG_HOT_WORDS; hotWords is set only in the success path.
        RequestCallback callback = new MessageCallback(handler, MSG_HOT_WORDS, MSG_HOT_WORDS) {
            @Override
            public void onSucceed(Object result) {
                hotWords = (SearchHotWords) result;
                super.onSucceed(result);
            }
        };
        callbackIds.add(callback.getId());
        RequestManager.getInstance().doGetSearchHotWords(callback);
    }

    public void destroy() {
        for (int id : callbackIds) {
            RequestManager.getInstance().removeCallback(id);
        }
        // The registered result pages are dropped as well as the pending callbacks.
        pageEntries.clear();
    }

    /**
     * @param status the course status to keep (30 keeps every status)
     */
    public void loadSearchResult(int pageSize, int pageNo, boolean exact, int sortBy, final int status) {
        RequestCallback callback = new MessageCallback(handler, MSG_RESULT, MSG_RESULT_ERROR) {
            @Override
            public void onSucceed(Object result) {
                // The lists are filled before super reports MSG_RESULT, so the screen reads
                // complete lists.
                fillResults((SearchResultPackage) result, status);
                super.onSucceed(result);
            }
        };
        callbackIds.add(callback.getId());
        // Category.ID_ALL is passed, so the search is not narrowed by category; status filtering
        // happens only locally, in fillResults.
        RequestManager.getInstance().doGetCourseSearch(keyword, pageNo, pageSize, exact, sortBy,
                Category.ID_ALL, callback);
    }

    private void fillResults(SearchResultPackage pkg, int status) {
        // All four lists are emptied first, so each answer replaces the previous results rather
        // than adding to them.
        for (List<MocCourseCardDto> list : results) {
            list.clear();
        }
        for (MocCourseCardDto card : pkg.getCourseCardList()) {
            int cardStatus = getStatus(card);
            // With status 30 every card passes; otherwise only cards whose current status equals
            // it pass. Example: status 10 keeps only ongoing cards, which then land in tab 0 and
            // tab 1.
            if (status != TAB_STATUS[0] && status != cardStatus) {
                continue;
            }
            results.get(0).add(card);
            // A card goes into tab 0 and into the one tab whose status matches; a card without a
            // term (-1) matches none and appears only under all.
            for (int tab = 1; tab < TAB_STATUS.length; tab++) {
                if (TAB_STATUS[tab] == cardStatus) {
                    results.get(tab).add(card);
                }
            }
        }
    }

    /** 20 not started, 10 ongoing, 0 finished, -1 without a term. */
    private static int getStatus(MocCourseCardDto card) {
        MocTermCardDto term = card.getTermPanel();
        if (term == null) {
            return -1;
        }
        long now = System.currentTimeMillis();
        // At the boundaries, a start time equal to now already counts as ongoing, and an end time
        // equal to now as finished.
        if (now < term.getStartTime()) {
            return 20;
        }
        return now < term.getEndTime() ? 10 : 0;
    }

    public List<MocCourseCardDto> getResults(int tab) {
        return results.get(tab);
    }

    public SparseArray<PageEntry> getPageEntries() {
        return pageEntries;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int tab) {
        currentTab = tab;
    }

    public String getKeyword() {
        return keyword;
    }

    public SearchHotWords getHotWords() {
        return hotWords;
    }

    public SearchSuggestionsPackage getSuggestions() {
        return suggestions;
    }

    private void cancelSuggestions() {
        if (suggestionCallbackId != null) {
            RequestManager.getInstance().removeCallback(suggestionCallbackId);
            suggestionCallbackId = null;
        }
    }

    public boolean hasSuggestions() {
        return suggestions != null && suggestions.result != null && !suggestions.result.isEmpty();
    }

    /**
     * Colours every occurrence of keyword in text.
     */
    public SpannableString getHighlightText(String text, String keyword, int colorRes, boolean ignoreCase) {
        // A null text gives an empty span, so the result is never null.
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return span;
        }
        int color = activity.getResources().getColor(colorRes);
        int length = keyword.length();
        // Scans left to right and jumps past each match, so matches do not overlap: keyword "aa"
        // in "aaa" colours only the first two characters, while "ab" in "abab" colours both
        // occurrences.
        for (int i = 0; i + length <= text.length(); i++) {
            if (text.regionMatches(ignoreCase, i, keyword, 0, length)) {
                span.setSpan(new ForegroundColorSpan(color), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Adds length - 1 because the loop's i++ supplies the last step.
                i += length - 1;
            }
        }
        return span;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        keyword = s.toString().trim();
        // Any suggestion request for the previous text is detached first, so only the answer for
        // the current keyword can reach the screen.
        cancelSuggestions();
        if (TextUtils.isEmpty(keyword)) {
            suggestions = null;
            // Clearing the box brings back the hot words in place of stale suggestions.
            handler.sendEmptyMessage(MSG_HOT_WORDS);
            return;
        }
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object result) {
                suggestions = (SearchSuggestionsPackage) result;
                handler.sendEmptyMessage(MSG_SUGGESTIONS);
            }
        };
        callbackIds.add(callback.getId());
        // Remembered separately so the next edit or a search can cancel just this request.
        suggestionCallbackId = callback.getId();
        RequestManager.getInstance().doGetSearchSuggestions(keyword, callback);
    }

    /**
     * The keyboard's search key starts a search; an empty keyword is refused with a hint.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            // Other actions return false so the editor handles them itself.
            return false;
        }
        keyword = v.getText().toString().trim();
        cancelSuggestions();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(R.string.search_keyword_empty);
            // Returning true consumes the key even when the empty keyword is refused.
            return true;
        }
        handler.sendEmptyMessage(MSG_SEARCH_START);
        // A new search always asks for page 1 of 20 results, with exact set and sort 0, keeping
        // every status, and the screen goes back to the all tab.
        loadSearchResult(20, 1, true, 0, TAB_STATUS[0]);
        setCurrentTab(0);
        return true;
    }
}
