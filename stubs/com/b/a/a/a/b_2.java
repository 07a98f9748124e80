package com.b.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stands in for BaseRecyclerViewAdapterHelper's BaseViewHolder (CymChad, not served) under its
 * ProGuard-shrunk name. Working replacement with the members the app calls.
 */
public class b_2 extends RecyclerView.ViewHolder {

    public b_2(View view) {
        super(view);
    }

    /** getView: the view with the given id inside the item. */
    public View c(int viewId) {
        return itemView.findViewById(viewId);
    }

    /** The holder's position in the list (getLayoutPosition). */
    public int e() {
        return getLayoutPosition();
    }

    /** The item view. */
    public View A() {
        return itemView;
    }

    /** The item view. */
    public View B() {
        return itemView;
    }
}
