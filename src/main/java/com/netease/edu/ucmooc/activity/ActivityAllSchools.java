/*
 * Shows a list of schools under a header line that reports two counts. onCreate sends the
 * Handler's messages to handleMessage, builds the loader around that handler, gives the adapter
 * the same loader, then calls loadingView.reload(), which reaches onLoading and starts the
 * loader's fetch. When the loader posts message 1, a successful load refreshes the rows and the
 * header text, and a failed one makes the loading view show a no-network or load-error state.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.adapter.SchoolListAdapter;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.logic.SchoolListLoader;
import com.netease.edu.ucmooc.widget.LoadingView;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;

public class ActivityAllSchools extends BaseActivity implements LoadingView.OnLoadingListener {
    private TextView tipView;
    private ListView listView;
    private LoadingView loadingView;

    private RelativeLayout headerView;

    private SchoolListLoader schoolListLoader;
    private SchoolListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityAllSchools.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_schools);

        // The handler has to exist before the loader is built, because the loader is given it to
        // report back.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                return ActivityAllSchools.this.handleMessage(msg);
            }
        });
        schoolListLoader = new SchoolListLoader(this, handler);
        initViews();
        // Reaches onLoading through the listener set in initViews, so initViews must run first.
        loadingView.reload();
    }

    private void initViews(){
        // Inflated with no parent and then added as a list header, so the tip scrolls with the
        // rows.
        headerView = (RelativeLayout) inflater.inflate(R.layout.item_all_school_header, null);
        tipView = (TextView) headerView.findViewById(R.id.all_schools_tip);
        listView = (ListView) findViewById(R.id.all_schools_list);
        loadingView = (LoadingView) findViewById(R.id.loading_page);

        listView.addHeaderView(headerView);
        adapter = new SchoolListAdapter(this, schoolListLoader);
        listView.setAdapter(adapter);
        loadingView.setOnLoadingListener(this);

    }

    /**
     * Formats the tip string with the school count and the total count, then enlarges and bolds
     * both numbers in the result.
     */
    private void updateTipText(){
        tipView.setText(getString(R.string.all_schools_tip, schoolListLoader.getSchoolCount(), schoolListLoader.getTotalCount()));
        SpannableString span = new SpannableString(tipView.getText());
        span = highlightText(span, String.valueOf(schoolListLoader.getSchoolCount()), 17);
        span = highlightText(span, String.valueOf(schoolListLoader.getTotalCount()), 17);
        tipView.setText(span);
    }

    // Enlarges and bolds every occurrence of str in span
    private SpannableString highlightText(SpannableString span, String str, int size) {
        if (TextUtils.isEmpty(str)) {
            return span;
        }

        int index = 0;
        int start;
        // Each match moves index past itself, and the empty-string guard keeps that step above
        // zero so the loop ends. Matches inside longer numbers count too: with counts 12 and 120,
        // the first pass also marks the "12" at the start of "120", and the second pass then spans
        // all of "120". The size is in dip because the span's second argument is true.
        while (index < span.length()) {
            start = span.toString().indexOf(str, index);
            if (start == -1) {
                break;
            } else {
                index = start + str.length();
                span.setSpan(new AbsoluteSizeSpan(size, true), start, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.BOLD), start, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        return span;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Logger.debug(ActivityAllSchools.class.getSimpleName(), "handleMessage msg what = " + msg.what);
        switch(msg.what) {
            case 1:
                // Only message 1 is acted on. Any other code is ignored but still returned as
                // handled.
                if(schoolListLoader.isLoadSuccess()) {
                    adapter.notifyDataSetChanged();
                    updateTipText();
                    loadingView.hideView();
                }else{
                    // The failure state is chosen from the current network state alone, not from
                    // anything the loader reports.
                    if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
                        loadingView.showNoNetwork();
                    }else{
                        loadingView.showLoadError();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onLoading() {
        // Runs each time the loading view asks for data, including the reload() call at the end of
        // onCreate.
        schoolListLoader.loadData();
    }
}
