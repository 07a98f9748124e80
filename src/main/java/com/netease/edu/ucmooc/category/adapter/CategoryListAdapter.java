/*
 * Shows the category tree as one flat recycler list, each first-level category followed by its
 * children, and reports clicks to a listener. The constructor flattens the tree for the base
 * adapter and keeps the top level, so a clicked child's parent can be found. Each row is a bare
 * FrameLayout into which the parent or the child layout is inflated on bind. selectedId decides
 * which row is drawn green.
 */
package com.netease.edu.ucmooc.category.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.recycler.adapter.base.RecyclerAdapter;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.category.model.Category;
import com.netease.edu.ucmooc.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of the drawer: each first-level category followed by its children, the selected
 * one in green.
 */
public class CategoryListAdapter extends RecyclerAdapter<Category> {

    public interface OnCategoryClickListener {
        /** parent is null when a first-level category is clicked. */
        void onCategoryClick(Category parent, Category child);
    }

    /**
     * The top-level categories as given, searched only by findParent.
     */
    private final List<Category> parents;

    private long selectedId;

    private OnCategoryClickListener listener;

    public CategoryListAdapter(List<Category> categories, long selectedId) {
        super(flatten(categories));
        this.parents = categories;
        this.selectedId = selectedId;
    }

    /**
     * Order is each parent, then its direct children. Parents A (children a1, a2) and B (none)
     * give A, a1, a2, B. Grandchildren are not added, and the list is built once, in the
     * constructor.
     */
    private static List<Category> flatten(List<Category> categories) {
        List<Category> rows = new ArrayList<Category>();
        for (Category parent : categories) {
            rows.add(parent);
            rows.addAll(parent.getChildren());
        }
        return rows;
    }

    /**
     * Every row is redrawn, because both the old and the new selected rows change colour.
     */
    public void setSelectedId(long id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Linear scan of the top level for the id equal to the child's parentId; null when none
     * matches.
     */
    private Category findParent(Category child) {
        for (Category parent : parents) {
            if (parent.getId() == child.getParentId()) {
                return parent;
            }
        }
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // A plain container, so a recycled holder can carry either kind of row. The tag set on
        // bind records which layout it currently holds.
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final Category item, int position) {
        FrameLayout row = (FrameLayout) holder.itemView;
        // A row holds the parent or the child layout, whichever this category needs.
        int layout = item.isParent() ? R.layout.item_category_parent : R.layout.item_category_child;
        // The tag is the inflated layout id. The row is cleared and re-inflated only when a
        // recycled row held the other kind, for example a child category bound into a row that
        // last showed a parent.
        if (!Integer.valueOf(layout).equals(row.getTag())) {
            row.removeAllViews();
            LayoutInflater.from(row.getContext()).inflate(layout, row, true);
            row.setTag(layout);
        }
        TextView name = (TextView) row.findViewById(R.id.category_name);
        name.setText(item.getName());
        // The selected row is green at either level. Otherwise parents use colour 333333 and
        // children 666666.
        name.setTextColor(row.getResources().getColor(item.getId() == selectedId ? R.color.color_main_green
                : item.isParent() ? R.color.color_333333 : R.color.color_666666));
        // Only parent rows have their icon loaded here.
        if (item.isParent()) {
            ImageLoader.getInstance().displayImage(item.getImageUrl(), (ImageView) row.findViewById(R.id.category_icon));
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Clicks made before a listener is set are dropped. A child's parent is looked
                    // up on each click, and a parent reports null as its parent.
                    listener.onCategoryClick(item.isParent() ? null : findParent(item), item);
                }
            }
        });
    }
}
