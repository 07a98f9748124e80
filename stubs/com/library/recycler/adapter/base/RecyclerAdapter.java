package com.library.recycler.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the adapter base of an unidentified RecyclerView helper library (package
 * com.library.recycler, not served). Working replacement: the rows are header views, then the data
 * items (or the empty view while there are none), then a load-more row while load-more is enabled.
 * Subclasses create and bind the data items.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_LOAD_MORE = -2;
    private static final int TYPE_HEADER = 0x10000;

    private static final int LOAD_MORE_IDLE = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_FAIL = 2;
    private static final int LOAD_MORE_END = 3;

    private final List<T> data = new ArrayList<T>();
    private final List<View> headers = new ArrayList<View>();
    private View emptyView;
    private boolean loadMoreEnabled;
    private int loadMoreStatus = LOAD_MORE_IDLE;
    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView.ItemAnimator itemAnimator;
    private RecyclerView recyclerView;

    public RecyclerAdapter(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        loadMoreStatus = LOAD_MORE_IDLE;
        notifyDataSetChanged();
    }

    public void addData(List<T> moreData) {
        if (moreData == null || moreData.isEmpty()) {
            return;
        }
        boolean wasEmpty = data.isEmpty();
        int start = headers.size() + data.size();
        data.addAll(moreData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, moreData.size());
        }
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headers.size();
    }

    /** Footer views other than the load-more row: this replacement has none. */
    public int getFooterLayoutCount() {
        return 0;
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        loadMoreStatus = LOAD_MORE_IDLE;
        notifyDataSetChanged();
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** The page asked for has been added; the load-more row may ask again. */
    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_MORE_IDLE);
    }

    /** There is nothing more to load; the load-more row stops asking. */
    public void loadMoreEnd() {
        setLoadMoreStatus(LOAD_MORE_END);
    }

    /** Loading failed; the load-more row offers a retry. */
    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_MORE_FAIL);
    }

    /** The animator of item changes, set on the RecyclerView that shows this adapter. */
    public void setItemAnimation(RecyclerView.ItemAnimator animator) {
        itemAnimator = animator;
        if (recyclerView != null) {
            recyclerView.setItemAnimator(animator);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
        if (itemAnimator != null) {
            view.setItemAnimator(itemAnimator);
        }
    }

    private boolean showsEmptyView() {
        return emptyView != null && data.isEmpty();
    }

    private boolean showsLoadMore() {
        return loadMoreEnabled && !data.isEmpty();
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        if (showsLoadMore()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + (showsEmptyView() ? 1 : data.size()) + (showsLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        return position - headers.size() < data.size() ? 0 : TYPE_LOAD_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER) {
            return new ViewHolder(detach(headers.get(viewType - TYPE_HEADER)));
        }
        if (viewType == TYPE_EMPTY) {
            return new ViewHolder(detach(emptyView));
        }
        if (viewType == TYPE_LOAD_MORE) {
            return new LoadMoreHolder(parent);
        }
        return onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_LOAD_MORE) {
            ((LoadMoreHolder) holder).show(loadMoreStatus);
            if (loadMoreStatus == LOAD_MORE_IDLE && onLoadMoreListener != null) {
                loadMoreStatus = LOAD_MORE_LOADING;
                onLoadMoreListener.onLoadMore();
            }
        } else if (type == 0) {
            onBindItemViewHolder(holder, data.get(position - headers.size()), position - headers.size());
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }

    private class LoadMoreHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progress;
        private final TextView retry;

        LoadMoreHolder(ViewGroup parent) {
            super(new FrameLayout(parent.getContext()));
            FrameLayout layout = (FrameLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            progress = new ProgressBar(parent.getContext());
            retry = new TextView(parent.getContext());
            retry.setText("加载失败，点击重试");
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLoadMoreStatus(LOAD_MORE_IDLE);
                }
            });
            layout.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            layout.addView(retry, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        void show(int status) {
            progress.setVisibility(status == LOAD_MORE_IDLE || status == LOAD_MORE_LOADING ? View.VISIBLE : View.GONE);
            retry.setVisibility(status == LOAD_MORE_FAIL ? View.VISIBLE : View.GONE);
        }
    }
}
