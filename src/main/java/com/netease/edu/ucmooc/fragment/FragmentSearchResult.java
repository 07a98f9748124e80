/*
 * Shows one results tab from the SearchPresenter of the hosting ActivitySearch. onCreate registers
 * a PageEntry whose Handler calls back into this fragment, keyed by the tab index, and onDestroy
 * removes it, so the presenter can only reach live tabs. The adapter pulls this tab's results from
 * the presenter when notified, and handleMessage notifies it on MSG_PAGE_REFRESH. A tapped course
 * opens its detail page at its current term with the introduction forced.
 */
package com.netease.edu.ucmooc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.activity.ActivitySearch;
import com.netease.edu.ucmooc.adapter.BaseListAdapter;
import com.netease.edu.ucmooc.category.widget.CourseCardCategory;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.edu.ucmooc.presenter.SearchPresenter;
import com.netease.framework.fragment.BaseFragment;

/**
 * One tab of the search results (0 all, 1 learning, 2 upcoming, 3 finished); a course opens its
 * detail page.
 */
public class FragmentSearchResult extends BaseFragment {

    private static final String KEY_TAB = "key_tab";

    private int tab;
    private SearchPresenter presenter;
    private BaseListAdapter<SearchPresenter> adapter;

    public static FragmentSearchResult newInstance(int tab) {
        FragmentSearchResult fragment = new FragmentSearchResult();
        Bundle args = new Bundle();
        args.putInt(KEY_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab comes only from arguments, so the fragment must be built with newInstance.
        tab = getArguments().getInt(KEY_TAB);
        presenter = ((ActivitySearch) getActivity()).getPresenter();
        SearchPresenter.PageEntry entry = new SearchPresenter.PageEntry();
        // Messages posted to this handler arrive at handleMessage below.
        entry.handler = new Handler(this);
        // One entry per tab index; a second fragment for the same tab replaces the first one's
        // entry.
        presenter.getPageEntries().put(tab, entry);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new BaseListAdapter<SearchPresenter>(getActivity(), presenter) {
            @Override
            protected void loadItems() {
                // Fills the adapter's items with the presenter's current results for this tab.
                items.addAll(dataProvider.getResults(tab));
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MocCourseCardDto card = (MocCourseCardDto) items.get(position);
                // A recycled row is reused and every field is set again below.
                CourseCardCategory view = convertView == null
                        ? new CourseCardCategory(parent.getContext()) : (CourseCardCategory) convertView;
                view.setCourseName(card.getName());
                view.setSchoolName(card.getSchoolName());
                view.setCourseImage(card.getImgUrl());
                view.setStatusText(card);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MocCourseCardDto card = (MocCourseCardDto) adapter.getItem(position);
                // The card's current term is passed and the introduction is forced, whether or not
                // the user has joined the course.
                ActivityCourseDetail.start(getActivity(), new ActivityCourseDetail.BundleParam(
                        card.getId(), card.getCurrentTermId()).setMustShowIntro(true));
            }
        });
        // Shows whatever results the presenter already holds, since a refresh message may have
        // come before this view existed.
        adapter.notifyDataSetChanged();
        return listView;
    }

    @Override
    public void onDestroy() {
        // Removed before the fragment is destroyed, so later refresh messages cannot reach it.
        presenter.getPageEntries().remove(tab);
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A refresh can arrive between onCreate, which registers the handler, and onCreateView,
        // which builds the adapter; it is ignored then.
        if (msg.what == SearchPresenter.MSG_PAGE_REFRESH && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return true;
    }
}
