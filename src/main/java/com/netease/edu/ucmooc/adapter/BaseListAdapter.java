package com.netease.edu.ucmooc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows come from a data provider (usually the screen's presenter): each
 * notifyDataSetChanged() reloads the items through loadItems().
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;

    protected T dataProvider;

    protected List<Object> items = new ArrayList<Object>();

    public BaseListAdapter(Context context, T dataProvider) {
        this.inflater = LayoutInflater.from(context);
        this.dataProvider = dataProvider;
    }

    /** Fills items from the data provider; items is empty when this is called. */
    protected abstract void loadItems();

    @Override
    public void notifyDataSetChanged() {
        items.clear();
        loadItems();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
