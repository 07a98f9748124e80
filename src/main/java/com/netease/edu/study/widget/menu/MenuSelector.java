/*
 * A bottom-anchored dialog fragment that lists string choices, with an optional title and cancel
 * row. Callers store choices through setParams before showing. When the content view is built,
 * initContentView looks up the views and applyParams copies the stored values onto them, hiding
 * the title or cancel row when its text is empty. Tapping an item forwards the click to the
 * caller's listener and then dismisses. Tapping the cancel row or the outer container also
 * dismisses, and each dismissal calls the dismiss callback, if set, with null.
 */
package com.netease.edu.study.widget.menu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.edu.study.res.R;
import com.netease.framework.ui.adapter.ViewHolder;
import com.netease.framework.util.NoProguard;

import java.util.List;

public class MenuSelector extends BaseMenuDialog implements View.OnClickListener{
    private LinearLayout titleContainer;
    private TextView titleView;
    private LinearLayout cancelContainer;
    private TextView cancelView;
    private ListView listView;

    private List<String> menuItems;
    private MenuParams params;

    /**
     * Sets what the menu shows; call it before show.
     */
    public void setParams(List<String> menus, String title, String cancel,
                          AdapterView.OnItemClickListener itemClickListener, int menusHeight) {
        // Each call replaces the whole params object, so values from an earlier call are dropped.
        // They take effect only when applyParams runs during content view setup.
        params = new MenuParams();
        params.menus = menus;
        params.title = title;
        params.cancel = cancel;
        params.itemClickListener = itemClickListener;
        params.menusHeight = menusHeight;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.menu_selector_layout, container);
    }

    @Override
    protected void initContentView(View contentView) {
        // The root gets this listener, but onClick dismisses only for the cancel container id or
        // menu_selector_container.
        contentView.setOnClickListener(this);
        listView = (ListView) contentView.findViewById(R.id.menu_selector_listview);
        titleContainer = (LinearLayout) contentView.findViewById(R.id.menu_title_container);
        titleView = (TextView) contentView.findViewById(R.id.menu_title);
        cancelContainer = (LinearLayout) contentView.findViewById(R.id.menu_cancel_container);
        cancelView = (TextView) contentView.findViewById(R.id.menu_cancel);
        cancelContainer.setOnClickListener(this);
        // applyParams needs the views found above, so it must run last.
        applyParams();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dims what is behind the dialog to 40%, uses the dialog animation style and anchors the
        // window to the bottom of the screen. FLAG_DIM_BEHIND is needed for dimAmount to apply.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss means show does not throw when called after the host saved
        // its state. The added dialog may then be lost if that state is restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_cancel_container || v.getId() == R.id.menu_selector_container){
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null){
            dismissCallback.onMenuDismissed(null);
        }
    }

    private void applyParams(){
        // If setParams was not called before the view was built, nothing is applied and the layout
        // keeps its defaults.
        if (params != null){
            if (!TextUtils.isEmpty(params.title)){
                setTitle(params.title);
            }else{
                hideTitle();
            }

            if (!TextUtils.isEmpty(params.cancel)){
                setCancel(params.cancel);
            }else{
                hideCancel();
            }

            // A null or empty list sets no adapter, so no rows appear.
            if (params.menus != null && !params.menus.isEmpty()){
                menuItems = params.menus;
                listView.setAdapter(new MenuItemAdapter());
            }

            if (params.itemClickListener != null){
                setItemClickListener(params.itemClickListener);
            }

            // Zero or negative keeps the layout's own height. A positive value is taken in pixels.
            if (params.menusHeight > 0){
                setListHeight(params.menusHeight);
            }
        }
    }

    private void setItemClickListener(final AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null){
                    listener.onItemClick(parent, view, position, id);
                }
                // Dismisses after every item click, whether or not a listener was given, and only
                // after the listener has run.
                dismiss();
            }
        });
    }

    private void setTitle(String title){
        titleContainer.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    private void hideTitle(){
        titleContainer.setVisibility(View.GONE);
    }

    private void setCancel(String cancel){
        cancelContainer.setVisibility(View.VISIBLE);
        cancelView.setText(cancel);
    }

    private void hideCancel(){
        cancelContainer.setVisibility(View.GONE);
    }

    private void setListHeight(int height){
        // The cast requires the list's parent to be a LinearLayout. The height is changed on the
        // existing LayoutParams object in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.height = height;
    }

    private class MenuItemAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row only when the list passes no recycled view.
            if (convertView == null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.menu_selector_item_view, null);
            }
            TextView textView = (TextView) ViewHolder.get(convertView, R.id.menu_item_textview);
            View bottomSplitLine = ViewHolder.get(convertView, R.id.menu_item_divideline);
            textView.setText(menuItems.get(position));
            // The last row hides its divider, so a three-item menu shows dividers under items 0
            // and 1 only. The else branch is needed because a recycled row may arrive with its
            // divider hidden.
            if (position == menuItems.size()-1){
                bottomSplitLine.setVisibility(View.GONE);
            }else{
                bottomSplitLine.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Holds the values from setParams until applyParams reads them.
     */
    private static class MenuParams implements NoProguard{
        private List<String> menus;
        private String title, cancel;
        private AdapterView.OnItemClickListener itemClickListener;
        private int menusHeight;
    }
}
