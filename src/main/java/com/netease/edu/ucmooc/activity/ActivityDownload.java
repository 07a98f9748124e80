/*
 * Shows downloads as an expandable list with a floating copy of the current group's header pinned
 * at the top. onCreate builds a Handler and gives it to a DownloadManager, and the adapter reads
 * from that manager. Data-refresh messages on the handler switch between the empty page and the
 * data page. The manager is resumed and paused along with the activity. While the list scrolls,
 * onScroll finds the group at the top edge, binds the floating header to it, and pushes the header
 * up as the next group's row approaches.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.adapter.DownloadAdapter;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.logic.DownloadManager;
import com.netease.edu.ucmooc.logic.DownloadData.DownloadGroupInfo;

public class ActivityDownload extends BaseActivity implements AbsListView.OnScrollListener {
    ExpandableListView listView;
    TextView diskInfoView;
    DownloadAdapter adapter;
    DownloadManager downloadManager;
    private View emptyView;
    private View dataView;

    private View headerView;
    private View floatHeaderView;
    /**
     * Height of a group row, taken in onScroll from a group row seen at the top edge; while it is
     * 0, onScroll does not pin or bind the floating header.
     */
    private int headerHeight;
    /**
     * Group shown in the floating header, or -1 until a group row has reached the top.
     */
    private int pinnedGroup = -1;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ActivityDownload.class);
        context.startActivity(intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // data refresh
            case 65281: {
                // With no groups the empty tips page is shown; otherwise the data page is shown
                // and a refresh is queued.
                if (downloadManager.getGroupCount() == 0) {
                    dataView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    dataView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    scheduleRefresh();
                }
                break;
            }
        }
        return true;
    }

    private void initViews() {
        listView = (ExpandableListView) findViewById(R.id.list_view);
        floatHeaderView = findViewById(R.id.float_item);

        headerView = layoutInflater.inflate(R.layout.view_download_list_header, null);
        diskInfoView = (TextView) headerView.findViewById(R.id.disk_info);
        emptyView = findViewById(R.id.page_empty_tips);
        dataView = findViewById(R.id.page_data);

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        View view = layoutInflater.inflate(R.layout.view_empty_spacing, null);
        // Setting a click listener, even null, marks the footer spacer clickable.
        view.setOnClickListener(null);
        listView.addFooterView(view);

        adapter = new DownloadAdapter(this, downloadManager);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new GroupClickListener(this));
        listView.setOnScrollListener(this);

    }

    private void scheduleRefresh() {
        // Posted rather than run directly, so it runs on the handler's thread after the current
        // message.
        handler.post(new RefreshRunnable(this));
    }

    private void bindFloatHeader(int i) {
        DownloadGroupInfo groupData = downloadManager.getGroup(i);
        // An index with no group leaves the floating header's previous content in place.
        if (groupData!=null) {
            TextView titleView = (TextView) floatHeaderView.findViewById(R.id.title_text);
            TextView actionView = (TextView) floatHeaderView.findViewById(R.id.action_text);
            titleView.setText(groupData.getTitle());
            actionView.setText(groupData.getActionText());
            actionView.setTag(i);
            actionView.setOnClickListener(new ActionClickListener(this));
        }
    }

    /**
     * Finds the row under the floating header's bottom edge (y = headerHeight). If that row
     * belongs to another group, its top is the offset. Otherwise, or when no row is there, the
     * result is headerHeight, which means no shift.
     */
    private int getPinnedHeaderOffset() {
        int offset = headerHeight;
        int pos = listView.pointToPosition(0, headerHeight);
        if (pos != AdapterView.INVALID_POSITION) {
            long elp = listView.getExpandableListPosition(pos);
            int group = ExpandableListView.getPackedPositionGroup(elp);
            if (group != pinnedGroup) {
                View v = listView.getChildAt(pos - listView.getFirstVisiblePosition());
                offset = v.getTop();
            }
        }
        return offset;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download);
        // The handler must exist before the manager that receives it, and the manager before
        // initViews, whose adapter takes it.
        handler = new Handler(new MessageCallback(this));
        downloadManager = new DownloadManager(this, handler);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        downloadManager.resume();
    }

    @Override
    protected void onPause() {
        downloadManager.pause();
        super.onPause();
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


    @Override
    public boolean isSlidingEnabled() {
        return true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            floatHeaderView.setVisibility(View.GONE);
        }
        // Finds the row crossing the list's top edge; its packed position gives the group and, for
        // a child row, the child index.
        int pos = view.pointToPosition(0, 0);
        if (pos != AdapterView.INVALID_POSITION) {
            long elp = listView.getExpandableListPosition(pos);
            int childPos = ExpandableListView.getPackedPositionChild(elp);
            int groupPos = ExpandableListView.getPackedPositionGroup(elp);
            // The list's own header or footer row belongs to no group.
            if (groupPos == -1)
                return;
            // A group row has no child index, so its height becomes the header height.
            if (childPos == AdapterView.INVALID_POSITION) {
                View view2 = listView.getChildAt(pos - listView.getFirstVisiblePosition());
                headerHeight = view2.getHeight();
            }

            if (headerHeight == 0)
                return;

            pinnedGroup = groupPos;
            bindFloatHeader(groupPos);
            // A collapsed group gets no floating header.
            if (pinnedGroup == groupPos && listView.isGroupExpanded(groupPos)) {
                floatHeaderView.setVisibility(View.VISIBLE);
            } else {
                floatHeaderView.setVisibility(View.GONE);
            }
        }
        if (pinnedGroup != -1) {
            int offset = getPinnedHeaderOffset();
            ViewGroup.MarginLayoutParams mlp =
                    (ViewGroup.MarginLayoutParams) floatHeaderView.getLayoutParams();
            // Example: headerHeight 60 and the next group's row top at 45 give topMargin -15, so
            // the header rises 15 pixels. An offset equal to headerHeight gives 0.
            mlp.topMargin = -(headerHeight - offset);
            floatHeaderView.setLayoutParams(mlp);
        }
    }


}
