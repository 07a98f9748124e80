/*
 * Categories tab that loads the full category tree once its view is created and lists it flat,
 * each top category followed by its sub-categories. The LoadingView drives loading with this
 * fragment as its listener. onLoading requests the tree and, on reply, fills rows and hides the
 * loading view, or shows a load-error or no-network state. rows is shared by the inner adapter and
 * the click handler, so a tapped position maps straight to its category, whose id opens the
 * category screen.
 */
package com.netease.edu.ucmooc.category.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.category.activity.ActivityCategory;
import com.netease.edu.ucmooc.category.model.Category;
import com.netease.edu.ucmooc.category.model.request.AllCategoryPackage;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.framework.fragment.BaseFragment;
import com.netease.framework.network.NetworkMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories tab: every top category followed by its sub-categories; one opens the category
 * screen.
 */
public class CategoryFragment extends BaseFragment implements LoadingView.OnLoadingListener {
    /**
     * The flat list read by both the adapter and the item click; its positions match the
     * ListView's.
     */
    private final List<Category> rows = new ArrayList<Category>();
    private final CategoryAdapter adapter = new CategoryAdapter();
    private LoadingView loadingView;
    /**
     * Id of the callback of the latest request, or -1 before any. It is kept so onDestroyView can
     * remove that callback.
     */
    private int requestId = -1;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_category, container, false);
        loadingView = (LoadingView) root.findViewById(R.id.loading_view);
        loadingView.setOnLoadingListener(this);
        ListView listView = (ListView) root.findViewById(R.id.category_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Top and sub categories alike open the category screen with their own id.
                ActivityCategory.launch(getActivity(), rows.get(position).getId());
            }
        });
        // Starts the first load through the loading view, whose listener is this fragment.
        loadingView.reload();
        return root;
    }

    @Override
    public void onDestroyView() {
        RequestManager.getInstance().removeCallback(requestId);
        super.onDestroyView();
    }

    @Override
    public void onLoading() {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                // Cleared first, so a retry replaces the list rather than adding to it. A reply of
                // any other type leaves the list empty.
                rows.clear();
                if (data instanceof AllCategoryPackage) {
                    for (Category category : ((AllCategoryPackage) data).getCategoryList()) {
                        rows.add(category);
                        rows.addAll(category.getChildren());
                    }
                }
                adapter.notifyDataSetChanged();
                loadingView.hideView();
            }

            @Override
            public boolean onFailed(VolleyError error, boolean isRefresh) {
                // With a network, the failure shows as a load error; without one, as the
                // no-network state.
                if (NetworkMonitor.getInstance().isNetworkAvailable()) {
                    loadingView.showLoadError();
                } else {
                    loadingView.showNoNetwork();
                }
                // The base handling is returned with its flag set to true, whatever was passed in.
                return super.onFailed(error, true);
            }
        };
        // The id is taken before the request is sent, so it is known even if the view is destroyed
        // before the reply.
        requestId = callback.getId();
        RequestManager.getInstance().doGetAllCategoryList(callback);
    }

    private class CategoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return rows.get(position).getId();
        }

        @Override
        public int getViewTypeCount() {
            // Two view types make ListView hand parent rows only to parent rows and child rows
            // only to child rows.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // 0 is a parent and 1 is a child; both must stay below getViewTypeCount().
            return rows.get(position).isParent() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Category category = rows.get(position);
            // A recycled view is reused as it is, which relies on the view types above to give it
            // the right layout.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(category.isParent()
                        ? R.layout.item_category_parent : R.layout.item_category_child, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.category_name)).setText(category.getName());
            ImageView icon = (ImageView) convertView.findViewById(R.id.category_icon);
            // A layout without a category_icon view returns null here and gets no image.
            if (icon != null) {
                ImageLoader.getInstance().displayImage(category.getImageUrl(), icon);
            }
            return convertView;
        }
    }
}
