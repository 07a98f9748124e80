/*
 * Base of the school and lecturer lists. Subclasses supply the items, which are read again on
 * every count and position lookup, plus three strings per item. This class binds them into one
 * shared row layout and forwards taps to onItemClick, which does nothing unless overridden.
 */
package com.netease.edu.ucmooc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.util.ImageLoader;

import java.util.List;

/**
 * Rows of a picture, a title and a line under it, for the school and lecturer lists.
 */
abstract class ListRowAdapter<T> extends BaseAdapter {
    protected final Context context;

    ListRowAdapter(Context context) {
        this.context = context;
    }

    abstract List<T> getItems();

    /**
     * @return the row's picture, title and line under the title, in this order
     */
    abstract String[] getTexts(T item);

    void onItemClick(T item) {
    }

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public T getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_school_list_row, parent, false);
        final T item = getItem(position);
        String[] texts = getTexts(item);
        ImageView image = (ImageView) view.findViewById(R.id.row_image);
        // An empty or null picture URL hides the image; otherwise the image is shown and loaded.
        // Visibility is set on every bind, so a recycled row never keeps the last row's state.
        image.setVisibility(TextUtils.isEmpty(texts[0]) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(texts[0])) {
            ImageLoader.getInstance().displayImage(texts[0], image);
        }
        ((TextView) view.findViewById(R.id.row_title)).setText(texts[1]);
        ((TextView) view.findViewById(R.id.row_subtitle)).setText(texts[2]);
        // The listener captures this bind's item, so a tap on a recycled row reaches what the row
        // now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
        return view;
    }
}
