package com.b.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (CymChad, not served) under its
 * ProGuard-shrunk name. Working replacement with the members the app calls: one item layout bound
 * by a(holder, item), and footer views after the items.
 */
public abstract class a_2<T, K extends b_2> extends RecyclerView.Adapter<K> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final int layoutResId;
    private final List<T> data;
    private LinearLayout footerLayout;

    public a_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** convert: binds one item to its holder. */
    protected abstract void a(K helper, T item);

    /** getItemCount */
    public int a() {
        return getItemCount();
    }

    /** notifyDataSetChanged */
    public void e() {
        notifyDataSetChanged();
    }

    /** addFooterView: adds a footer view at index (-1: at the end) of a footer laid out in orientation. */
    public void b(View footer, int index, int orientation) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(orientation);
            footerLayout.setLayoutParams(orientation == LinearLayout.VERTICAL
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (index < 0 || index > footerLayout.getChildCount()) {
            index = footerLayout.getChildCount();
        }
        footerLayout.addView(footer, index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size() + (footerLayout != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (footerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
            }
            return (K) new b_2(footerLayout);
        }
        return (K) new b_2(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            a(holder, data.get(position));
        }
    }
}
